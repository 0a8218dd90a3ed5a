package com.evmemex.urenox.socket

import io.socket.emitter.Emitter

/**
 * An event listener that hands the event's first argument on as text: a JSON object's text, or
 * the string itself. An event with no argument gives "null".
 */
abstract class SocketEmitter : Emitter.Listener {

    abstract fun onResponse(value: String)

    override fun call(vararg args: Any?) {
        onResponse(args.firstOrNull().toString())
    }
}
