package com.evmemex.urenox.payment

import android.content.Context
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentSessionConfig
import com.stripe.android.Stripe

object StripeUtil {

    /**
     * The publishable key PaymentConfiguration starts with. No key is in the sources, so it is
     * empty.
     */
    const val STRIPE_PUBLISHER_KEY = ""

    /**
     * The checkout as PaymentSessionHandler opens it, with no shipping details asked for.
     */
    @JvmStatic
    fun defaultPaymentSessionConfig(): PaymentSessionConfig {
        return PaymentSessionConfig.Builder().build()
    }

    /**
     * A Stripe client on the configured publishable key, acting for the connected account when one
     * is given.
     */
    @JvmStatic
    fun getStripe(context: Context, stripeAccountId: String?): Stripe {
        return Stripe(context, PaymentConfiguration.getInstance(context).publishableKey, stripeAccountId)
    }
}
