// Stand-in for the Braintree Android SDK 2.x BraintreeCancelListener (billing service, not rebuilt).
package com.braintreepayments.api.interfaces;

public interface BraintreeCancelListener extends BraintreeListener {

    void onCancel(int requestCode);
}
