/*
 * Callback that resets the live TV view and reloads its data.
 */
package com.evmemex.urenox.activity

class ChannelRunnableAction(private val activity: LiveTVActivity) : () -> Unit {
    override fun invoke() {
        activity.resetViewAndGetData()
    }
}
