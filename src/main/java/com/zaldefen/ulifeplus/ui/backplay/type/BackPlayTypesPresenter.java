/*
 * Presenter for the photo or video choice screen; both result callbacks are empty, so it reacts to
 * no device or platform result.
 */
package com.zaldefen.ulifeplus.ui.backplay.type;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;

public class BackPlayTypesPresenter extends BasePresenter<Object> implements BackPlayTypesView {
    @Override
    public void onResult(String uid, DevResult result) {

    }

    @Override
    public void onResult(PlatResult result) {

    }
}
