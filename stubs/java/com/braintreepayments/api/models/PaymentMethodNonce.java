// Stand-in for the Braintree Android SDK 2.x PaymentMethodNonce (billing service, not rebuilt).
package com.braintreepayments.api.models;

public class PaymentMethodNonce {

    protected String nonce;

    public PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }
}
