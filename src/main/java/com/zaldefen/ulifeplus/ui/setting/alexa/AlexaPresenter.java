/*
 * Presenter for the Alexa screen that receives platform and device results and ignores both,
 * leaving the screen's button as its only behavior.
 */
package com.zaldefen.ulifeplus.ui.setting.alexa;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;

public class AlexaPresenter extends BasePresenter<Object> implements AlexaView {

	@Override
    public void onResult(PlatResult result) {

    }

    @Override
    public void onResult(String did, DevResult result) {

    }
}
