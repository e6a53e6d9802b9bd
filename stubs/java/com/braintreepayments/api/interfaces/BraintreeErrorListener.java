// Stand-in for the Braintree Android SDK 2.x BraintreeErrorListener (billing service, not rebuilt).
package com.braintreepayments.api.interfaces;

public interface BraintreeErrorListener extends BraintreeListener {

    void onError(Exception error);
}
