/*
 * Stand-in for the Stripe Android SDK, the billing service, which
 * can't be had here: no run of this project may reach a payment service. Every payment answers
 * unpaid (declined) unless a test calls Stripe.setPaymentsSucceedForTest(true). Only what the app
 * calls is here.
 */
package com.stripe.android;

import com.stripe.android.model.PaymentMethod;

/** What the customer has chosen so far in a checkout. */
public class PaymentSessionData {

    private final PaymentMethod paymentMethod;
    private final long cartTotal;

    PaymentSessionData(PaymentMethod paymentMethod, long cartTotal) {
        this.paymentMethod = paymentMethod;
        this.cartTotal = cartTotal;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    /** A payment method is chosen and there is something to pay. */
    public boolean isPaymentReadyToCharge() {
        return paymentMethod != null && cartTotal > 0;
    }

    @Override
    public String toString() {
        return "PaymentSessionData(paymentMethod=" + (paymentMethod != null ? paymentMethod.id : null)
                + ", cartTotal=" + cartTotal + ")";
    }
}
