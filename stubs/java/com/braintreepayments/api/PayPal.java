// Stand-in for the Braintree Android SDK 2.x PayPal entry point (billing service, not rebuilt).
// No PayPal flow is started: every request ends as cancelled ("not paid").
package com.braintreepayments.api;

import com.braintreepayments.api.models.PayPalRequest;

public class PayPal {

    public static final int PAYPAL_REQUEST_CODE = 13591;

    public static void requestOneTimePayment(BraintreeFragment fragment, PayPalRequest request) {
        fragment.postCancelCallback(PAYPAL_REQUEST_CODE);
    }
}
