/*
 * Presenter for the capture screen; both result callbacks have empty bodies, so device and
 * platform results are ignored here.
 */
package com.zaldefen.ulifeplus.ui.devadd.capture;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;

public class CapturePresenter extends BasePresenter<Object> implements CaptureView {
    @Override
    public void onResult(String type, DevResult result) {

    }

    @Override
    public void onResult(PlatResult result) {

    }
}
