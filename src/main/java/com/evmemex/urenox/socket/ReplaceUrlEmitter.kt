/*
 * Turns URL-replacement socket messages into ReplaceUrl objects with Gson and passes each one to
 * every registered ReplaceUrlInterface on the main thread.
 */
package com.evmemex.urenox.socket

import com.evmemex.urenox.model.ReplaceUrl
import com.evmemex.urenox.socket.observer.ReplaceUrlInterface
import com.evmemex.urenox.utility.Log
import com.evmemex.urenox.utility.Utils
import com.google.gson.Gson

class ReplaceUrlEmitter : SocketEmitter() {

    private val callbackMap = HashMap<String, ReplaceUrlInterface>()

    override fun onResponse(value: String) {
        Log.e("Socket -> ReplaceUrlEmitter : $value")
        val call = Gson().fromJson(value, ReplaceUrl::class.java)
        // Parsing happens on the calling thread, and only the callback loop is moved to the main
        // thread.
        Utils.executeOnMain { callbackMap.values.forEach { it.onReplaceUrl(call) } }
    }

    /**
     * Registering again under an existing tag replaces the earlier callback.
     */
    fun setCallback(tag: String, callback: ReplaceUrlInterface) {
        callbackMap[tag] = callback
    }

    fun removeCallback(tag: String) {
        callbackMap.remove(tag)
    }
}
