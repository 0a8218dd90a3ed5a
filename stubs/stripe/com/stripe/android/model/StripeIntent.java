/*
 * Stand-in for the Stripe Android SDK, the billing service, which
 * can't be had here: no run of this project may reach a payment service. Every payment answers
 * unpaid (declined) unless a test calls Stripe.setPaymentsSucceedForTest(true). Only what the app
 * calls is here.
 */
package com.stripe.android.model;

/** A payment or a card set-up, as the billing service sees it. */
public interface StripeIntent {

    enum Status { Succeeded, RequiresPaymentMethod, RequiresCapture }

    String getId();

    String getClientSecret();

    Status getStatus();

    /** Whether the card holder must do something more; the stand-in service never asks. */
    boolean requiresAction();

    /** Whether the intent waits for the app's server to confirm it; the stand-in service never waits. */
    boolean requiresConfirmation();
}
