// Stand-in for the Braintree Android SDK 2.x PayPalRequest (billing service, not rebuilt).
package com.braintreepayments.api.models;

public class PayPalRequest {

    private String amount;
    private String currencyCode;
    private String intent = "authorize";

    public PayPalRequest(String amount) {
        this.amount = amount;
    }

    public PayPalRequest currencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public PayPalRequest intent(String intent) {
        this.intent = intent;
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getIntent() {
        return intent;
    }
}
