// Stand-in for the Braintree Android SDK 2.x BraintreeFragment (billing service, not rebuilt).
// It holds the listeners only; no payment is ever made. PayPal requests end as cancelled unless a
// test itself calls postCallback(PaymentMethodNonce).
package com.braintreepayments.api;

import android.app.Activity;

import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.BraintreeListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;

import java.util.ArrayList;
import java.util.List;

public class BraintreeFragment {

    private final List<BraintreeListener> listeners = new ArrayList<>();

    protected BraintreeFragment() {
    }

    public static BraintreeFragment newInstance(Activity activity, String authorization) throws InvalidArgumentException {
        // Only a null or empty authorization is rejected here; the SDK also rejects a string that
        // is neither a tokenization key nor a client token.
        if (activity == null || authorization == null || authorization.length() == 0) {
            throw new InvalidArgumentException("Activity and authorization are required");
        }
        return new BraintreeFragment();
    }

    public <T extends BraintreeListener> void addListener(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public <T extends BraintreeListener> void removeListener(T listener) {
        listeners.remove(listener);
    }

    /** Only a test calls this: it hands a nonce to the listeners as a completed PayPal approval. */
    public void postCallback(PaymentMethodNonce nonce) {
        for (BraintreeListener l : new ArrayList<>(listeners)) {
            if (l instanceof PaymentMethodNonceCreatedListener) {
                ((PaymentMethodNonceCreatedListener) l).onPaymentMethodNonceCreated(nonce);
            }
        }
    }

    public void postCancelCallback(int requestCode) {
        for (BraintreeListener l : new ArrayList<>(listeners)) {
            if (l instanceof BraintreeCancelListener) {
                ((BraintreeCancelListener) l).onCancel(requestCode);
            }
        }
    }

    public void postCallback(Exception error) {
        for (BraintreeListener l : new ArrayList<>(listeners)) {
            if (l instanceof BraintreeErrorListener) {
                ((BraintreeErrorListener) l).onError(error);
            }
        }
    }

    public void onDestroy() {
        listeners.clear();
    }
}
