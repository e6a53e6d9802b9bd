/*
 * Presenter for the About screen; both result callbacks are empty, so any platform or device
 * result delivered to it is dropped.
 */
package com.zaldefen.ulifeplus.ui.about;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;

public class AboutPresenter extends BasePresenter<Object> implements AboutListener {

    @Override
    public void onResult(PlatResult result) {

    }

    @Override
    public void onResult(String deviceId, DevResult result) {

    }

}
