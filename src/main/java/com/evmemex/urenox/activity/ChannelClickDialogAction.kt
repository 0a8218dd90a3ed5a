/*
 * Dialog callback: on true it requests data for the channel's id, or an empty id if it is null,
 * and a ChannelClickDataListener then opens live TV with the stored type.
 */
package com.evmemex.urenox.activity

import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.network.NetworkCall

internal class ChannelClickDialogAction(private val channel: ChannelData, private val dashboard: DashboardActivity, private val type: Int) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        if (isVisible) NetworkCall.getChannelData(channel.id.orEmpty(), ChannelClickDataListener(dashboard, type))
    }
}
