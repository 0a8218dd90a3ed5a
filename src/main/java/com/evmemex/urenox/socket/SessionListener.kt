/*
 * Receives session socket events and ignores them, because call has an empty body.
 */
package com.evmemex.urenox.socket

import io.socket.emitter.Emitter

class SessionListener : Emitter.Listener {

    override fun call(vararg arg: Any?) {
    }

}
