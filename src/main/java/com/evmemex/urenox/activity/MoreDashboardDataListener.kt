/*
 * Feeds a VideoData list response into an optional pagination helper; if the helper is null, no
 * branch reaches it.
 */
package com.evmemex.urenox.activity

import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.pagination.BasePaginationHelper

class MoreDashboardDataListener(private val paginationHelper: BasePaginationHelper<VideoData>?) : BaseResponseListener<ListBaseModel<VideoData>>() {
    override fun result(result: ListBaseModel<VideoData>?) {
        // Success with a body passes data.isNotEmpty() and the list, so an empty list gives false;
        // otherwise no exception gives false and null, and an exception goes to
        // setFailureResponse.
        if (isSuccess && result != null) paginationHelper?.setSuccessResponse(result.data.isNotEmpty(), result.data) else if (exception == null) paginationHelper?.setSuccessResponse(false, null) else paginationHelper?.setFailureResponse(exception!!)
    }
}
