/*
 * Stand-in for the Stripe Android SDK, the billing service, which
 * can't be had here: no run of this project may reach a payment service. Every payment answers
 * unpaid (declined) unless a test calls Stripe.setPaymentsSucceedForTest(true). Only what the app
 * calls is here.
 */
package com.stripe.android.model;

/** A card set up for later payments. */
public class SetupIntent implements StripeIntent {

    private final String id;
    private final String clientSecret;
    private final Status status;

    public SetupIntent(String id, String clientSecret, Status status) {
        this.id = id;
        this.clientSecret = clientSecret;
        this.status = status;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getClientSecret() {
        return clientSecret;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public boolean requiresAction() {
        return false;
    }

    @Override
    public boolean requiresConfirmation() {
        return false;
    }
}
