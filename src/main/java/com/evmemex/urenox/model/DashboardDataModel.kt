/*
 * One titled dashboard section with an int type and an untyped item list, plus video and channel
 * pagination helpers that stay null until assigned.
 */
package com.evmemex.urenox.model

import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.pagination.HPaginationHelper

data class DashboardDataModel(
    val video_list: ArrayList<Any?> = ArrayList(),
    val title: String = "",
    val type: Int = 0
) {
    var videoPagination: HPaginationHelper<VideoData>? = null
    var channelPagination: HPaginationHelper<ChannelData>? = null
}
