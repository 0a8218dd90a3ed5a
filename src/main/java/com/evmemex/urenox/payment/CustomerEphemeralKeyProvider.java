/*
 * Supplies Stripe's customer session with ephemeral keys fetched from the app backend.
 * createEphemeralKey sends the requested API version and the stored customer id, then reports the
 * outcome twice. Stripe's update listener gets the key or the error, and the caller's
 * EphemeralListener learns whether setup can continue, along with the key or the message.
 */
package com.evmemex.urenox.payment;

import androidx.annotation.NonNull;

import com.evmemex.urenox.model.ObjectBaseModel;
import com.evmemex.urenox.network.BaseResponseListener;
import com.evmemex.urenox.payment.model.EphemeralKeyModel;
import com.evmemex.urenox.utility.AppHelper;
import com.google.gson.Gson;
import com.stripe.android.EphemeralKeyProvider;
import com.stripe.android.EphemeralKeyUpdateListener;

import java.util.HashMap;

public class CustomerEphemeralKeyProvider implements EphemeralKeyProvider {

    /**
     * Last fetched key JSON. It is static, so every provider instance shares it, and each
     * successful fetch overwrites it.
     */
    private static String ephemeral;
    private EphemeralListener ephemeralListener;

    public CustomerEphemeralKeyProvider(EphemeralListener ephemeralListener) {
        this.ephemeralListener = ephemeralListener;
    }

    public interface EphemeralListener {
        void onEphemeralUpdate(boolean success, String text);
    }

    @Override
    public void createEphemeralKey(@NonNull String apiVersion,
                                   @NonNull EphemeralKeyUpdateListener keyUpdateListener) {
        // Backend request body: the Stripe API version the SDK asked for and the customer id the
        // app has stored.
        final HashMap<String, String> map = new HashMap<>();
        map.put("stripe_version", apiVersion);
        map.put("stripe_customer_id", AppHelper.INSTANCE.getStripeId());

        StripeCall.INSTANCE.createKey(map, new BaseResponseListener<ObjectBaseModel<EphemeralKeyModel>>() {
            @Override
            public void result(ObjectBaseModel<EphemeralKeyModel> object) {
                if (isSuccess() && object != null) {
                    // The model data is serialised back to JSON because the update listener takes
                    // the key as a raw JSON string.
                    ephemeral = new Gson().toJson(object.getData());
                    keyUpdateListener.onKeyUpdate(ephemeral);
                    ephemeralListener.onEphemeralUpdate(true, ephemeral);
                } else {
                    // A null body counts as failure as well; the listener's own code and message
                    // are forwarded to both receivers.
                    keyUpdateListener.onKeyUpdateFailure(getCode(), getMessage());
                    ephemeralListener.onEphemeralUpdate(false, getMessage());
                }
            }
        });
    }
}
