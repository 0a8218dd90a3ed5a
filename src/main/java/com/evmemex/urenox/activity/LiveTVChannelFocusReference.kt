/*
 * Adapts LiveTVActivity.onChannelFocusChanged to a function value, passing the focused channel,
 * which may be null.
 */
package com.evmemex.urenox.activity

import com.evmemex.urenox.model.ChannelData

internal class LiveTVChannelFocusReference(
    private val activity: LiveTVActivity
) : (ChannelData?) -> Unit {
    override fun invoke(channel: ChannelData?) =
        activity.onChannelFocusChanged(channel)
}
