/*
 * Drives a Stripe card payment or subscription for the hosting activity. The caller sets the
 * purchase details, and initTransaction then fetches an ephemeral key and opens Stripe's payment
 * method picker. Once a chargeable method is chosen, onPaymentSessionDataChanged asks the backend
 * for a renewal or a payment intent and confirms it with Stripe. The activity must forward
 * onActivityResult here, where the result is routed into processStripeIntent. That step runs
 * further actions, backend confirmation, or reports success or failure to the
 * PaymentSessionListener, and clearSession drops the PaymentSession after a terminal outcome.
 */
package com.evmemex.urenox.payment;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmemex.urenox.common.BaseActivity;
import com.google.gson.Gson;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.CustomerSession;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.PaymentSession;
import com.stripe.android.PaymentSessionData;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class PaymentSessionHandler implements PaymentSession.PaymentSessionListener {

    private static final String STRIPE_RETURN_URL = "payments-urenox://stripe-redirect";
    private PaymentSession paymentSession;

    public final static String TYPE_SUBSCRIPTION = "subscription";
    public final static String TYPE_PACKAGE = "package";

    private String payment_method_id;
    private double amount;
    private String description;
    private String destination_stripe_account_id = null;
    /**
     * One-charge guard: Stripe can report session data more than once, and this stops a second
     * backend request. It is reset each time a new session starts.
     */
    private boolean user_initiated = false;

    /**
     * clientSecret comes from a backend response and is reused when an intent that still needs a
     * payment method is confirmed again.
     */
    private String purchase_type, plan_id, price_id, server_price_id, promo_id, discount_amount, clientSecret;
    /**
     * Reset before each result is handled and set by the payment-result error callback. If it is
     * already true when the condition is evaluated, the result is also offered to the setup-result
     * handler.
     */
    boolean isResultFailure = false;
    private BaseActivity activity;

    /**
     * onPaymentSuccess receives the intent or the backend reply as JSON. isCaptured is false only
     * for an intent that is authorised and awaiting capture. onPaymentSubscriptionSuccess receives
     * the chosen payment method id.
     */
    public interface PaymentSessionListener {
        void onPaymentFailed(String message);

        void onPaymentSuccess(String charge, boolean isCaptured);

        void onPaymentSubscriptionSuccess(String paymentMethodId, boolean isCaptured);
    }

    /**
     * Needs to be set before a transaction starts, because every outcome path calls it without a
     * null check.
     */
    private PaymentSessionListener paymentSessionListener;

    public PaymentSessionHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setPaymentSessionListener(PaymentSessionListener paymentSessionListener) {
        this.paymentSessionListener = paymentSessionListener;
    }

    public void setDestination_stripe_account_id(String destination_stripe_account_id) {
        this.destination_stripe_account_id = destination_stripe_account_id;
    }

    public void setPurchaseType(String purchase_type) {
        this.purchase_type = purchase_type;
    }

    public void setPlanId(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setPriceId(String price_id) {
        this.price_id = price_id;
    }

    public void setServer_price_id(String server_price_id) {
        this.server_price_id = server_price_id;
    }

    public void setPromoId(String promo_id) {
        this.promo_id = promo_id;
    }

    public void setDiscountAmount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Entry point for a charge. It stores the amount, shows progress and clears any method left by
     * an earlier session before building a new one.
     */
    public void initTransaction(double amount) {
        this.amount = amount;
        activity.showProgressDialog();
        if (paymentSession != null) {
            paymentSession.clearPaymentMethod();
        }
        initPaymentSession();
    }

    /**
     * Resets the one-charge guard, then starts the customer session. When the key arrives, the
     * callback hides progress and either opens a fresh PaymentSession or reports the failure and
     * clears the session.
     */
    private void initPaymentSession() {
        user_initiated = false;
        CustomerSession.initCustomerSession(activity, new CustomerEphemeralKeyProvider((success, message) -> {
            activity.hideProgressDialog();
            if (success) {
                paymentSession = new PaymentSession(activity, StripeUtil.defaultPaymentSessionConfig());
                paymentSession.init(PaymentSessionHandler.this);
                paymentSession.clearPaymentMethod();
                // setCartTotal takes a long, so the fraction is truncated; for example, an amount
                // of 12.99 becomes 12.
                paymentSession.setCartTotal((long) amount);
                paymentSession.presentPaymentMethodSelection("");
            } else {
                paymentSessionListener.onPaymentFailed(message);
                clearSession();
            }
        }));
    }

    /**
     * A Stripe instance is fetched on every call, scoped by the destination account id, which may
     * still be null.
     */
    private Stripe getStripe() {
        return StripeUtil.getStripe(activity, destination_stripe_account_id);
    }

    /**
     * The activity has to forward its results here. Results with no data, or arriving when no
     * session is active, are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (data == null) {
            return;
        }
        if (paymentSession == null) {
            return;
        }
        isResultFailure = false;

        // The payment-result handler is tried first; Stripe returns false when the request code
        // does not belong to a payment confirmation.
        if (!getStripe().onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {

            @Override
            public void onSuccess(@NonNull PaymentIntentResult result) {
                activity.hideProgressDialog();
                processStripeIntent(result.getIntent(), true);
            }

            @Override
            public void onError(@NonNull Exception e) {
                e.printStackTrace();
                activity.hideProgressDialog();
                isResultFailure = true;
                paymentSessionListener.onPaymentFailed(e.getMessage());
            }

        }) || isResultFailure) {
            // If the setup-result handler does not claim the request code either, the data goes to
            // the PaymentSession, for example the picker's selection result.
            if (!getStripe().onSetupResult(requestCode, data, new ApiResultCallback<SetupIntentResult>() {

                @Override
                public void onSuccess(@NonNull SetupIntentResult result) {
                    activity.hideProgressDialog();
                    processStripeIntent(result.getIntent(), true);
                }

                @Override
                public void onError(@NonNull Exception e) {
                    e.printStackTrace();
                    activity.hideProgressDialog();
                    paymentSessionListener.onPaymentFailed(e.getMessage());
                }

            })) {
                paymentSession.handlePaymentData(requestCode, resultCode, data);
            }
        } else {
            // A payment result was claimed and its callback is still pending, so progress stays
            // visible until it arrives.
            activity.showProgressDialog();
        }
    }

    /**
     * Branches on intent state. An intent needing action goes to Stripe's authentication flow, and
     * one needing confirmation goes to the backend. Succeeded or awaiting-capture intents are
     * reported as success. An intent needing a payment method fails when fromResult is set;
     * otherwise it is confirmed again with the stored method and secret. Any other status is
     * reported as a failure naming that status.
     */
    private void processStripeIntent(@NonNull StripeIntent intent, boolean fromResult) {

        if (intent == null) {
            return;
        }

        if (intent.requiresAction()) {
            // requireNonNull throws if the intent carries no client secret, which the next action
            // needs.
            getStripe().handleNextActionForPayment(activity, Objects.requireNonNull(intent.getClientSecret()));
        } else if (intent.requiresConfirmation()) {
            confirmStripeIntent(intent.getId(), destination_stripe_account_id);
        } else if (intent.getStatus() == StripeIntent.Status.Succeeded) {
            if (intent instanceof PaymentIntent) {
                PaymentIntent paymentIntent = (PaymentIntent) intent;
                Log.e("Payment", new Gson().toJson(intent));
                paymentSessionListener.onPaymentSuccess(new Gson().toJson(intent), true);
                clearSession();
            } else if (intent instanceof SetupIntent) {
                SetupIntent setupIntent = (SetupIntent) intent;
                Log.e("Payment", new Gson().toJson(intent));
                paymentSessionListener.onPaymentSuccess(new Gson().toJson(intent), true);
                clearSession();
            }
        } else if (intent.getStatus() == StripeIntent.Status.RequiresPaymentMethod) {
            // Both callers in onActivityResult pass true, so an intent returned still needing a
            // method is reported as declined and the session ends.
            if (fromResult) {
                paymentSessionListener.onPaymentFailed("Payment method not authorised or payment has been declined, Please contact your payment bank for more info.");
                clearSession();
            } else {
                // Re-confirmation needs a method chosen in this session; without one, nothing is
                // reported.
                if (payment_method_id == null) return;
                if (intent instanceof PaymentIntent) {
                    getStripe().confirmPayment(activity, ConfirmPaymentIntentParams.createWithPaymentMethodId(payment_method_id, clientSecret));
                } else if (intent instanceof SetupIntent) {
                    getStripe().confirmSetupIntent(activity, ConfirmSetupIntentParams.create(payment_method_id, clientSecret));
                }
            }
        } else if (intent.getStatus() == StripeIntent.Status.RequiresCapture) {
            // The funds are authorised but not captured, so success is reported with isCaptured
            // false.
            Log.e("Payment", new Gson().toJson(intent));
            paymentSessionListener.onPaymentSuccess(new Gson().toJson(intent), false);
            clearSession();
        } else {
            // Unlike the other terminal branches, this one leaves the session in place.
            paymentSessionListener.onPaymentFailed("Unhandled payment intent, Status - " + intent.getStatus().toString());
        }
    }

    /**
     * Asks the backend to confirm the intent, adding the connected account only when its id is
     * non-empty. A reply carrying a success flag ends the session whatever the flag's value. A
     * reply without the flag reports nothing and keeps the session.
     */
    private void confirmStripeIntent(String intent_id, String destination_id) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("intent_id", intent_id);
        if (destination_id != null && !destination_id.isEmpty()) {
            map.put("stripe_account", destination_id);
        }
        activity.showProgressDialog();

        StripeCall.INSTANCE.confirmIntent(map, new AbstractCallback<ResponseBody>() {
            @Override
            public void result(ResponseBody body) {
                activity.hideProgressDialog();
                try {
                    JSONObject object = new JSONObject(body.string());
                    if (object.has("success")) {
                        if (object.getBoolean("success")) {
                            Log.e("Payment", new Gson().toJson(object));
                            paymentSessionListener.onPaymentSuccess(new Gson().toJson(object), true);
                        } else {
                            // The failure text is read from raw.message; if that is missing, the
                            // JSON exception leads to the generic failure below.
                            String message = object.getJSONObject("raw").getString("message");
                            paymentSessionListener.onPaymentFailed(message);
                        }
                        clearSession();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    paymentSessionListener.onPaymentFailed("Payment failed;");
                }
            }
        });
    }

    /**
     * A repeat call finds the field null and returns, so every terminal path can call this.
     */
    private void clearSession() {
        if (paymentSession == null) return;
        paymentSession.clearPaymentMethod();
        paymentSession = null;
    }

    @Override
    public void onCommunicatingStateChanged(boolean isCommunicating) {
        Log.e("PaymentSession", "onCommunicatingStateChanged : " + isCommunicating);
    }

    @Override
    public void onError(int errorCode, @Nullable String errorMessage) {
        Log.e("PaymentSession", "onError : " + errorMessage);
        // A session error is terminal: the caller is told and the session is dropped.
        paymentSessionListener.onPaymentFailed(errorMessage);
        clearSession();
    }

    @Override
    public void onPaymentSessionDataChanged(@NonNull PaymentSessionData data) {
        Log.e("PaymentSession", "onPaymentSessionDataChanged : " + data.toString());
        PaymentMethod paymentMethod = data.getPaymentMethod();
        // Waits until a method with an id is chosen.
        if (paymentMethod == null || paymentMethod.id == null) return;

        // Also waits until Stripe reports the session ready to charge.
        if (!data.isPaymentReadyToCharge()) return;

        // Only the first ready update in a session starts a backend request.
        if (user_initiated) return;
        user_initiated = true;
        activity.showProgressDialog();
        payment_method_id = paymentMethod.id;
        HashMap<String, Object> map = new HashMap<>();
        // Amount in the smallest currency unit, sent as a double; for example, 12.5 becomes
        // 1250.0.
        map.put("amount", this.amount * 100);
        map.put("card_id", payment_method_id);

        // purchase_type must be set by now. The match ignores case, and a subscription replaces
        // the card payload with the plan, price, promo and discount fields.
        if (!purchase_type.isEmpty() && purchase_type.equalsIgnoreCase(TYPE_SUBSCRIPTION)) {
            map.clear();
            map.put("stripe_price_id", price_id);
            map.put("plan_id", plan_id);
            map.put("stripe_card_id", payment_method_id);
            map.put("discount_amount", discount_amount);
            map.put("promo_id", promo_id);
            StripeCall.INSTANCE.createRenewal(map, new AbstractCallback<ResponseBody>() {
                @Override
                public void result(ResponseBody body) {
                    activity.hideProgressDialog();
                    try {
                        String json = body.string();
                        JSONObject object = new JSONObject(json);
                        // The renewal succeeded outright, so the caller receives the payment
                        // method id.
                        if (object.has("success") && object.getBoolean("success")) {
                            paymentSessionListener.onPaymentSubscriptionSuccess(payment_method_id, true);
                        } else {
                            // Otherwise data.client_secret means the card has to be confirmed on
                            // the device. The secret is kept, and Stripe's result returns through
                            // onActivityResult.
                            JSONObject jsonObject = object.getJSONObject("data");
                            if (jsonObject.has("client_secret")) {
                                clientSecret = jsonObject.getString("client_secret");
                                getStripe().confirmPayment(activity, ConfirmPaymentIntentParams.createWithPaymentMethodId(payment_method_id, clientSecret));
                            } else {
                                String message = jsonObject.getJSONObject("raw").getString("message");
                                paymentSessionListener.onPaymentFailed(message);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        paymentSessionListener.onPaymentFailed("Payment Failed");
                    }
                }
            });
        } else {
            // Non-subscription purchases create a payment intent from the amount and card id.
            StripeCall.INSTANCE.paymentIntent(map, new AbstractCallback<ResponseBody>() {
                @Override
                public void result(ResponseBody body) {
                    activity.hideProgressDialog();
                    try {
                        String json = body.string();
                        JSONObject object = new JSONObject(json);
                        Log.e("dataObject", "has client_secret : " + object.has("client_secret"));
                        if (object.has("client_secret")) {
                            clientSecret = object.getString("client_secret");
                            // The backend's payment_method replaces the chosen id before
                            // confirmation.
                            payment_method_id = object.getString("payment_method");
                            getStripe().confirmPayment(activity, ConfirmPaymentIntentParams.createWithPaymentMethodId(payment_method_id, clientSecret));
                        } else {
                            String message = object.getString("msg");
                            paymentSessionListener.onPaymentFailed(message);
                        }
                    } catch (Exception e) {
                        // A parsing error here is only logged, and the listener is not told.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Chooses the retrieval call by id prefix: pi_ for payment intents and seti_ for setup
     * intents. Any other id, or an exception, yields null, and these calls block the calling
     * thread.
     */
    private StripeIntent retrieveStripeIntent(String id) {
        StripeIntent intent = null;
        try {
            if (id.startsWith("pi_")) {
                intent = getStripe().retrievePaymentIntentSynchronous(id);
            } else if (id.startsWith("seti_")) {
                intent = getStripe().retrieveSetupIntentSynchronous(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;

    }

    /**
     * Marks the session completed in Stripe's flow before dropping it; unlike clearSession, it
     * requires a live session.
     */
    private void finishPayment() {
        paymentSession.onCompleted();
        paymentSession.clearPaymentMethod();
        paymentSession = null;
    }

    private void finishSetup() {
        paymentSession.onCompleted();
        paymentSession.clearPaymentMethod();
        paymentSession = null;
    }


}
