/*
 * The three connection states that SocketIO's connect(), disconnect() and emit() read and set.
 */
package com.evmemex.urenox.socket

enum class SocketStatus {
  DISCONNECTED,
  CONNECTING,
  CONNECTED
}
