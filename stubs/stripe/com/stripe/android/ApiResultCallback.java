/*
 * Stand-in for the Stripe Android SDK, the billing service, which
 * can't be had here: no run of this project may reach a payment service. Every payment answers
 * unpaid (declined) unless a test calls Stripe.setPaymentsSucceedForTest(true). Only what the app
 * calls is here.
 */
package com.stripe.android;

/** Takes the result of a call to the billing service, or what went wrong. */
public interface ApiResultCallback<ResultType> {

    void onSuccess(ResultType result);

    void onError(Exception e);
}
