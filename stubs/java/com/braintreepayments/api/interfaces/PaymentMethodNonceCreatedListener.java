// Stand-in for the Braintree Android SDK 2.x PaymentMethodNonceCreatedListener (billing service, not rebuilt).
package com.braintreepayments.api.interfaces;

import com.braintreepayments.api.models.PaymentMethodNonce;

public interface PaymentMethodNonceCreatedListener extends BraintreeListener {

    void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce);
}
