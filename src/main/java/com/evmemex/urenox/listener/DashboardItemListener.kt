package com.evmemex.urenox.listener

import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.DashboardDataModel
import com.evmemex.urenox.model.videoresponse.VideoData

interface DashboardItemListener {
    fun onVideoItemClick(videoData: VideoData)

    fun onChannelItemClick(channel: ChannelData)

    /**
     * Asks for more items for the row at position.
     */
    fun onGetMoreData(position: Int, data: DashboardDataModel, pageNumber: Int)
}
