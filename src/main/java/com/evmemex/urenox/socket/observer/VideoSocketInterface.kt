/*
 * Callback VideoEmitter invokes with each parsed VideoData.
 */
package com.evmemex.urenox.socket.observer

import com.evmemex.urenox.model.videoresponse.VideoData

interface VideoSocketInterface {
  fun onSocketVideoUpdate(videoData: VideoData)
}
