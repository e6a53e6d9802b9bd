// Stand-in for the Braintree Android SDK 2.x InvalidArgumentException (billing service, not rebuilt).
package com.braintreepayments.api.exceptions;

public class InvalidArgumentException extends Exception {

    public InvalidArgumentException(String message) {
        super(message);
    }
}
