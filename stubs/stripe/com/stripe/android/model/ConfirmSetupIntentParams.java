/*
 * Stand-in for the Stripe Android SDK, the billing service, which
 * can't be had here: no run of this project may reach a payment service. Every payment answers
 * unpaid (declined) unless a test calls Stripe.setPaymentsSucceedForTest(true). Only what the app
 * calls is here.
 */
package com.stripe.android.model;

/**
 * What confirms a card set-up. The stand-in service answers the same whatever the card, so only
 * the set-up's client secret is kept.
 */
public class ConfirmSetupIntentParams {

    private final String clientSecret;

    private ConfirmSetupIntentParams(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public static ConfirmSetupIntentParams create(String paymentMethodId, String clientSecret) {
        return new ConfirmSetupIntentParams(clientSecret);
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
