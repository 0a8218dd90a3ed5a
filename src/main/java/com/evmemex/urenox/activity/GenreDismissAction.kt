/*
 * No-argument callback whose invocation has no effect.
 */
package com.evmemex.urenox.activity

object GenreDismissAction : () -> Unit {
    override fun invoke() {
        // no action
    }
}
