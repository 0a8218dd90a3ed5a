/*
 * Supplies a no-argument callback whose invocation has no effect.
 */
package com.evmemex.urenox.activity

object ChannelClickDismissAction : () -> Unit {
    override fun invoke() {
        // no action
    }
}
