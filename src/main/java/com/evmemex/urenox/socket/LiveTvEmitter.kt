/*
 * Turns live TV socket messages into ChannelData with Gson and passes each one to every registered
 * LiveTvInterface on the main thread.
 */
package com.evmemex.urenox.socket

import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.socket.observer.LiveTvInterface
import com.evmemex.urenox.utility.Log
import com.evmemex.urenox.utility.Utils
import com.google.gson.Gson

class LiveTvEmitter : SocketEmitter() {

    private val callbackMap = HashMap<String, LiveTvInterface>()

    /**
     * Parsing happens on the calling thread, and only the callback loop is moved to the main
     * thread.
     */
    override fun onResponse(value: String) {
        Log.e("Socket -> LiveTvEmitter : $value")
        val call = Gson().fromJson(value, ChannelData::class.java)
        Utils.executeOnMain {
            callbackMap.values.forEach { it.onSocketChannelUpdate(call) }
        }
    }

    /**
     * Registering again under an existing tag replaces the earlier callback.
     */
    fun setCallback(tag: String, tvCallback: LiveTvInterface) {
        callbackMap[tag] = tvCallback
    }

    fun removeCallback(tag: String) {
        callbackMap.remove(tag)
    }
}
