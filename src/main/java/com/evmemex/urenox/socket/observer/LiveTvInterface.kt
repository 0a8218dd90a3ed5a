/*
 * Single-method callback that receives a ChannelData update.
 */
package com.evmemex.urenox.socket.observer

import com.evmemex.urenox.model.ChannelData

interface LiveTvInterface {
  fun onSocketChannelUpdate(channelData: ChannelData)
}
