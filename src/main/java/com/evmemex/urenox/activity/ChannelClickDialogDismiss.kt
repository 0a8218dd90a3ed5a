/*
 * Singleton no-argument callback; its empty invoke body makes calls do nothing.
 */
package com.evmemex.urenox.activity

internal object ChannelClickDialogDismiss : () -> Unit {
    override fun invoke() {}
}
