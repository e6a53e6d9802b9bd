/*
 * Callbacks that PayPresenter uses to show order, WeChat and PayPal data and the payment outcome.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import org.json.JSONObject;

interface PayView {
    void showWeixinPayInfo(JSONObject data);

    void showOrderId(String orderNo);

    void showPaypalToken(String token);

    void showPaySuccess();

    void showPaymentPending();

    void showPayError();
}
