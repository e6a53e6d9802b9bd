// Stand-in for the Braintree Android SDK 2.x BraintreeListener (billing service, not rebuilt).
package com.braintreepayments.api.interfaces;

public interface BraintreeListener {
}
