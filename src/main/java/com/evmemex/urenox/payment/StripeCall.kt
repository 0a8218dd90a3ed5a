/*
 * Each method passes its parameter map to the matching call on RetroClient.apiService and enqueues
 * it. The request runs asynchronously and its result arrives only through the given callback;
 * nothing is returned or stored.
 */
package com.evmemex.urenox.payment

import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.RetroClient
import com.evmemex.urenox.payment.model.EphemeralKeyModel
import okhttp3.ResponseBody

/**
 * The payment calls to the app's own server, one request each.
 */
object StripeCall {

    /**
     * The response comes back parsed as an ObjectBaseModel wrapping EphemeralKeyModel.
     */
    fun createKey(
        params: HashMap<String, String>,
        callback: BaseResponseListener<ObjectBaseModel<EphemeralKeyModel>>
    ) {
        RetroClient.apiService.createKey(params).enqueue(callback)
    }

    /**
     * This call and the next two hand back the raw ResponseBody, leaving all parsing to the
     * AbstractCallback.
     */
    fun confirmIntent(params: HashMap<String, Any>, callback: AbstractCallback<ResponseBody>) {
        RetroClient.apiService.confirmIntent(params).enqueue(callback)
    }

    fun createRenewal(params: HashMap<String, Any>, callback: AbstractCallback<ResponseBody>) {
        RetroClient.apiService.createRenewal(params).enqueue(callback)
    }

    fun paymentIntent(params: HashMap<String, Any>, callback: AbstractCallback<ResponseBody>) {
        RetroClient.apiService.paymentIntent(params).enqueue(callback)
    }
}
