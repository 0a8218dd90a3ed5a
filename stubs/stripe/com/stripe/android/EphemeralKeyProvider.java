/*
 * Stand-in for the Stripe Android SDK, the billing service, which
 * can't be had here: no run of this project may reach a payment service. Every payment answers
 * unpaid (declined) unless a test calls Stripe.setPaymentsSucceedForTest(true). Only what the app
 * calls is here.
 */
package com.stripe.android;

/** Gets a customer key, made by the app's own server for apiVersion, and hands it to keyUpdateListener. */
public interface EphemeralKeyProvider {

    void createEphemeralKey(String apiVersion, EphemeralKeyUpdateListener keyUpdateListener);
}
