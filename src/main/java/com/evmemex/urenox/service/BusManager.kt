/*
 * Keeps one lazily created TinyBus for the app, wired to deliver connectivity state events, and
 * gives access to register, unregister and post on it.
 */
package com.evmemex.urenox.service

import com.evmemex.urenox.Controller
import de.halfbit.tinybus.TinyBus
import de.halfbit.tinybus.wires.ConnectivityWire

object BusManager {
    private var tinyBus: TinyBus? = null

    private fun getTinyBus(): TinyBus {
        if (tinyBus == null) {
            init()
        }
        return tinyBus!!
    }

    fun register(obj: Any) {
        // A second register of the same object is skipped, as is unregistering an object that is
        // not on the bus.
        if (getTinyBus()!!.hasRegistered(obj)) return
        getTinyBus()!!.register(obj)
    }

    fun unregister(obj: Any) {
        if (!getTinyBus()!!.hasRegistered(obj)) return
        getTinyBus()!!.unregister(obj)
    }

    fun post(event: Any) {
        getTinyBus()!!.post(event)
    }

    fun init() {
        // The bus is built from Controller.getInstance(), and the wire posts ConnectionStateEvent
        // to subscribers such as ApkDownloadService.
        tinyBus = TinyBus.from(Controller.getInstance())
        getTinyBus()!!
            .wire(ConnectivityWire(ConnectivityWire.ConnectionStateEvent::class.java))
    }
}
