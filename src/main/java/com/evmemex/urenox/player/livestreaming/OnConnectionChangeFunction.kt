/*
 * Exposes LiveVlcStreamPlayer.onConnectionChange as a (Boolean) -> Unit, forwarding each value
 * unchanged.
 */
package com.evmemex.urenox.player.livestreaming

internal class OnConnectionChangeFunction(
    private val receiver: LiveVlcStreamPlayer
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        receiver.onConnectionChange(p1)
    }
}
