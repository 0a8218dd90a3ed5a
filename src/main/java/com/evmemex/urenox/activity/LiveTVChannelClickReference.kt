/*
 * Adapts LiveTVActivity.onChannelClick to a function value, passing the index and channel through
 * unchanged.
 */
package com.evmemex.urenox.activity

import com.evmemex.urenox.model.ChannelData

internal class LiveTVChannelClickReference(
    private val activity: LiveTVActivity
) : (Int, ChannelData) -> Unit {
    override fun invoke(index: Int, channel: ChannelData) =
        activity.onChannelClick(index, channel)
}
