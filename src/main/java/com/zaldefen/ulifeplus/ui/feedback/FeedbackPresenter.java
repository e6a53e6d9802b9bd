/*
 * Presenter for the feedback screen that gives BasePresenter's platform and device result
 * callbacks empty bodies, so neither kind of result has any effect.
 */
package com.zaldefen.ulifeplus.ui.feedback;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;

public class FeedbackPresenter extends BasePresenter<Object> implements FeedbackContract {


    @Override
    public void onResult(PlatResult result) {

    }

    @Override
    public void onResult(String method, DevResult result) {

    }
}
