/*
 * Feeds a ChannelData list response into an optional pagination helper; if the helper is null,
 * every branch is skipped.
 */
package com.evmemex.urenox.activity

import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.pagination.BasePaginationHelper

class MoreTopChannelsListener(private val paginationHelper: BasePaginationHelper<ChannelData>?) : BaseResponseListener<ListBaseModel<ChannelData>>() {
    override fun result(result: ListBaseModel<ChannelData>?) {
        // A successful non-null result passes true only for a non-empty list; a failure with no
        // exception sends false and null; any exception goes to setFailureResponse.
        if (isSuccess && result != null) paginationHelper?.setSuccessResponse(result.data.isNotEmpty(), result.data) else if (exception == null) paginationHelper?.setSuccessResponse(false, null) else paginationHelper?.setFailureResponse(exception!!)
    }
}
