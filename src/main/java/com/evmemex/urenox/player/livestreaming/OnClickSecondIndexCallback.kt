/*
 * An (Int) -> Unit callback that ignores its argument and does nothing.
 */
package com.evmemex.urenox.player.livestreaming

internal object OnClickSecondIndexCallback : Function1<Int, Unit> {
    override fun invoke(p1: Int) {

    }
}
