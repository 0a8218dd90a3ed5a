/*
 * A function object taking a position and a video item, which forwards each call to the
 * dashboard's onVideoItemClick.
 */
package com.evmemex.urenox.activity

import com.evmemex.urenox.model.videoresponse.VideoData

class VideoItemClickHandler(private val receiver: DashboardActivity) :
    (Int, VideoData) -> Unit {
    override fun invoke(position: Int, data: VideoData) {
        receiver.onVideoItemClick(position, data)
    }
}
