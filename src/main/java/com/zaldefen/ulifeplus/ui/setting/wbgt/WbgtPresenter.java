/*
 * Presenter for the wbgt screen that receives platform and device results and ignores both, so no
 * reply changes anything.
 */
package com.zaldefen.ulifeplus.ui.setting.wbgt;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;

public class WbgtPresenter extends BasePresenter<Object> implements WbgtCallback {
    @Override
    public void onResult(PlatResult result) {
    }

    @Override
    public void onResult(String deviceId, DevResult result) {
    }
}
