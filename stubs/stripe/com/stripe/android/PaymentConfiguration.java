/*
 * Stand-in for the Stripe Android SDK, the billing service, which
 * can't be had here: no run of this project may reach a payment service. Every payment answers
 * unpaid (declined) unless a test calls Stripe.setPaymentsSucceedForTest(true). Only what the app
 * calls is here.
 */
package com.stripe.android;

import android.content.Context;

/** Keeps the publishable key the app starts with. */
public class PaymentConfiguration {

    private static PaymentConfiguration instance;

    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static void init(Context context, String publishableKey) {
        instance = new PaymentConfiguration(publishableKey);
    }

    public static PaymentConfiguration getInstance(Context context) {
        if (instance == null) throw new IllegalStateException("PaymentConfiguration.init was not called");
        return instance;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
