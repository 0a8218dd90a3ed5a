/*
 * Adapts a Boolean callback so connection changes reach VlcBasePlayerActivity.onConnectionChange;
 * a receiver of another type throws ClassCastException.
 */
package com.evmemex.urenox.vlc

internal class ConnectionChangeListener(private val receiver: Any) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        (receiver as VlcBasePlayerActivity).onConnectionChange(p1)
    }

}
