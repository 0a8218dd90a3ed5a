/*
 * Stand-in for the Stripe Android SDK, the billing service, which
 * can't be had here: no run of this project may reach a payment service. Every payment answers
 * unpaid (declined) unless a test calls Stripe.setPaymentsSucceedForTest(true). Only what the app
 * calls is here.
 */
package com.stripe.android;

/** Takes the customer key as raw JSON, or why it could not be had. */
public interface EphemeralKeyUpdateListener {

    void onKeyUpdate(String stripeResponseJson);

    void onKeyUpdateFailure(int responseCode, String message);
}
