/*
 * On a socket disconnect event, logs it, clears SocketIO's background flag and sets the status to
 * DISCONNECTED.
 */
package com.evmemex.urenox.socket

import com.evmemex.urenox.utility.Log

import io.socket.emitter.Emitter

class DisconnectedListener : Emitter.Listener {

    override fun call(vararg arg: Any?) {
        Log.e("Socket", "Disconnected")
        SocketIO.background = false
        SocketIO.status = SocketStatus.DISCONNECTED
    }

}
