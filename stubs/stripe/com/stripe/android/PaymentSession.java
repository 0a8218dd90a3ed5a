/*
 * Stand-in for the Stripe Android SDK, the billing service, which
 * can't be had here: no run of this project may reach a payment service. Every payment answers
 * unpaid (declined) unless a test calls Stripe.setPaymentsSucceedForTest(true). Only what the app
 * calls is here.
 */
package com.stripe.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.PaymentMethod;

/**
 * One checkout: the customer chooses how to pay and the listener hears of each change. There is
 * no card form here: choosing takes the customer's card on file with the billing service, which
 * the stand-in keeps as {@link #CARD_ON_FILE}.
 */
public class PaymentSession {

    /** The card on file of every customer of the stand-in billing service. */
    public static final String CARD_ON_FILE = "pm_card_on_file";

    public interface PaymentSessionListener {
        void onCommunicatingStateChanged(boolean isCommunicating);

        void onError(int errorCode, String errorMessage);

        void onPaymentSessionDataChanged(PaymentSessionData data);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private PaymentSessionListener listener;
    private PaymentMethod paymentMethod;
    private long cartTotal;

    public PaymentSession(Activity activity, PaymentSessionConfig config) {
    }

    public void init(PaymentSessionListener listener) {
        this.listener = listener;
    }

    public void clearPaymentMethod() {
        paymentMethod = null;
    }

    public void setCartTotal(long cartTotal) {
        this.cartTotal = cartTotal;
    }

    /** Chooses the customer's card on file; without a customer key there is no customer to ask. */
    public void presentPaymentMethodSelection(String selectedPaymentMethodId) {
        main.post(() -> {
            if (listener == null) return;
            if (!CustomerSession.hasKey()) {
                listener.onError(0, "No customer session");
                return;
            }
            paymentMethod = new PaymentMethod(CARD_ON_FILE);
            listener.onPaymentSessionDataChanged(new PaymentSessionData(paymentMethod, cartTotal));
        });
    }

    /** There is no selection screen whose result could come back, so nothing is handled here. */
    public boolean handlePaymentData(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Ends the checkout: the choice is forgotten. */
    public void onCompleted() {
        paymentMethod = null;
        cartTotal = 0;
    }
}
