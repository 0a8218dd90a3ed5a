/*
 * Turns each video_series socket message into a VideoData and hands it, through
 * Utils.executeOnMain, to every callback registered under a tag.
 */
package com.evmemex.urenox.socket

import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.socket.observer.VideoSocketInterface
import com.evmemex.urenox.utility.Log
import com.evmemex.urenox.utility.Utils
import com.google.gson.Gson

class VideoEmitter : SocketEmitter() {
  /**
   * Keyed by tag, so registering a second callback under the same tag replaces the first one.
   */
  private val callbackMap = hashMapOf<String, VideoSocketInterface>()

  override fun onResponse(value: String) {
    Log.e("Socket -> VideoEmitter : $value")
    val gson = Gson()
    val videoData = gson.fromJson(value, VideoData::class.java)
    Utils.executeOnMain {
      for (callback in callbackMap.values) {
        callback.onSocketVideoUpdate(videoData)
      }
    }

  }

  fun setCallback(tag: String, callback: VideoSocketInterface) {
    callbackMap[tag] = callback
  }

  fun removeCallback(tag: String) {
    callbackMap.remove(tag)
  }

}
