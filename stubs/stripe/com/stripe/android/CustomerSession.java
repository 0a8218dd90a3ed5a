/*
 * Stand-in for the Stripe Android SDK, the billing service, which
 * can't be had here: no run of this project may reach a payment service. Every payment answers
 * unpaid (declined) unless a test calls Stripe.setPaymentsSucceedForTest(true). Only what the app
 * calls is here.
 */
package com.stripe.android;

import android.content.Context;

/** The signed-in customer: asks the app's key provider for a customer key as soon as it starts. */
public class CustomerSession {

    static final String API_VERSION = "2020-03-02";

    private static CustomerSession instance;

    private volatile String ephemeralKey;

    private CustomerSession() {
    }

    public static void initCustomerSession(Context context, EphemeralKeyProvider keyProvider) {
        CustomerSession session = new CustomerSession();
        instance = session;
        keyProvider.createEphemeralKey(API_VERSION, new EphemeralKeyUpdateListener() {
            @Override
            public void onKeyUpdate(String stripeResponseJson) {
                session.ephemeralKey = stripeResponseJson;
            }

            @Override
            public void onKeyUpdateFailure(int responseCode, String message) {
                session.ephemeralKey = null;
            }
        });
    }

    static boolean hasKey() {
        return instance != null && instance.ephemeralKey != null;
    }
}
