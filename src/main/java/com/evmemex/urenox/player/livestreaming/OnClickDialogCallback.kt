/*
 * A (Boolean) -> Unit callback that ignores its argument and does nothing.
 */
package com.evmemex.urenox.player.livestreaming

internal object OnClickDialogCallback : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean): Unit {
    }
}
