/*
 * On a socket connect event, logs it and sets the shared SocketIO status to CONNECTED.
 */
package com.evmemex.urenox.socket

import com.evmemex.urenox.utility.Log

import io.socket.emitter.Emitter

class ConnectedListener : Emitter.Listener {

    override fun call(vararg arg: Any?) {
        Log.e("Socket", "Connected")
        SocketIO.status = SocketStatus.CONNECTED
    }

}
