/*
 * Stand-in for the Stripe Android SDK, the billing service, which
 * can't be had here: no run of this project may reach a payment service. Every payment answers
 * unpaid (declined) unless a test calls Stripe.setPaymentsSucceedForTest(true). Only what the app
 * calls is here.
 */
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;

import java.lang.reflect.Method;

/**
 * Confirms payments and card set-ups with the billing service. The service of this stand-in
 * declines every one: the intent comes back as {@link StripeIntent.Status#RequiresPaymentMethod}.
 * A confirmation answers as the real one does, through the host activity's onActivityResult
 * with {@link #PAYMENT_REQUEST_CODE} or {@link #SETUP_REQUEST_CODE}, which the host passes to
 * {@link #onPaymentResult} or {@link #onSetupResult}.
 */
public class Stripe {

    public static final int PAYMENT_REQUEST_CODE = 50000;
    public static final int SETUP_REQUEST_CODE = 50001;

    private static final String EXTRA_CLIENT_SECRET = "com.stripe.android.client_secret";
    private static final String EXTRA_STATUS = "com.stripe.android.status";

    private static volatile boolean paymentsSucceed;

    /**
     * For tests only: from now on the billing service accepts (true) or declines (false, the
     * default) every payment. The app never calls it.
     */
    public static void setPaymentsSucceedForTest(boolean succeed) {
        paymentsSucceed = succeed;
    }

    public Stripe(Context context, String publishableKey, String stripeAccountId) {
    }

    public void confirmPayment(Activity activity, ConfirmPaymentIntentParams params) {
        answer(activity, PAYMENT_REQUEST_CODE, params.getClientSecret());
    }

    /** Runs the extra step a payment asks for (card holder authentication) and then answers. */
    public void handleNextActionForPayment(Activity activity, String clientSecret) {
        answer(activity, PAYMENT_REQUEST_CODE, clientSecret);
    }

    public void confirmSetupIntent(Activity activity, ConfirmSetupIntentParams params) {
        answer(activity, SETUP_REQUEST_CODE, params.getClientSecret());
    }

    /** Handles the answer to a payment confirmation; false when data is not one. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null || !data.hasExtra(EXTRA_CLIENT_SECRET)) return false;
        String secret = data.getStringExtra(EXTRA_CLIENT_SECRET);
        StripeIntent.Status status = StripeIntent.Status.valueOf(data.getStringExtra(EXTRA_STATUS));
        // Answered later on the main thread, as the service's reply would be.
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onSuccess(new PaymentIntentResult(new PaymentIntent(idOf(secret), secret, status))));
        return true;
    }

    /** Handles the answer to a card set-up confirmation; false when data is not one. */
    public boolean onSetupResult(int requestCode, Intent data, ApiResultCallback<SetupIntentResult> callback) {
        if (requestCode != SETUP_REQUEST_CODE || data == null || !data.hasExtra(EXTRA_CLIENT_SECRET)) return false;
        String secret = data.getStringExtra(EXTRA_CLIENT_SECRET);
        StripeIntent.Status status = StripeIntent.Status.valueOf(data.getStringExtra(EXTRA_STATUS));
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onSuccess(new SetupIntentResult(new SetupIntent(idOf(secret), secret, status))));
        return true;
    }

    public PaymentIntent retrievePaymentIntentSynchronous(String clientSecret) {
        return new PaymentIntent(idOf(clientSecret), clientSecret, outcome());
    }

    public SetupIntent retrieveSetupIntentSynchronous(String clientSecret) {
        return new SetupIntent(idOf(clientSecret), clientSecret, outcome());
    }

    private static StripeIntent.Status outcome() {
        return paymentsSucceed ? StripeIntent.Status.Succeeded : StripeIntent.Status.RequiresPaymentMethod;
    }

    /** A client secret is the intent id, "_secret_" and a random part. */
    private static String idOf(String clientSecret) {
        int end = clientSecret.indexOf("_secret_");
        return end > 0 ? clientSecret.substring(0, end) : clientSecret;
    }

    /** Hands the service's answer to the host's onActivityResult, as the SDK's own screen would. */
    private static void answer(Activity activity, int requestCode, String clientSecret) {
        Intent data = new Intent()
                .putExtra(EXTRA_CLIENT_SECRET, clientSecret)
                .putExtra(EXTRA_STATUS, outcome().name());
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod(
                        "onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
