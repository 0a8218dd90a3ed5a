/*
 * Handles a failed channel-list request: hides progress, logs the response message and reports an
 * unsuccessful result with that message to the pagination helper, if one is set.
 */
package com.evmemex.urenox.activity

import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.network.Resource
import com.evmemex.urenox.utility.Log

class ChannelListErrorAction(
    private val activity: LiveTVActivity,
    private val response: Resource<ListBaseModel<ChannelData>>,
) : () -> Unit {
    override fun invoke() {
        activity.hideProgress()
        Log.e("API error", response.message)
        activity.paginationHelper?.setSuccessResponse(false, null, response.message)
    }
}
