/*
 * Single-method callback that receives a ReplaceUrl value.
 */
package com.evmemex.urenox.socket.observer

import com.evmemex.urenox.model.ReplaceUrl

interface ReplaceUrlInterface {
  fun onReplaceUrl(replaceUrl: ReplaceUrl)
}
