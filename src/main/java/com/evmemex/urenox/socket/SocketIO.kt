/*
 * Holds one process-wide Socket.IO client, tracks its state in status, and routes server events to
 * shared emitter objects. connect() passes its guards, registers listeners through on(), then
 * opens the socket, while disconnect() strips all listeners. The callback form of emit() waits up
 * to ten seconds for a reply on the same event and answers once, with the reply or with null.
 */
package com.evmemex.urenox.socket

import android.os.Handler
import android.os.Looper
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.Log
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

object SocketIO {

  /**
   * Created on first access; the URL comes from the app.server.url system property when it is set.
   */
  var socket: Socket = IO.socket(System.getProperty("app.server.url") ?: "https://socket.streaming.example/")
  var status = SocketStatus.DISCONNECTED
  var background: Boolean = false


  private fun getIoOptions(): IO.Options {
    val ioOptions = IO.Options.builder().build()
    ioOptions.reconnectionAttempts = Int.MAX_VALUE
    ioOptions.reconnection = true
    return ioOptions
  }

  fun connect(background: Boolean = false) {
    if (!AppHelper.isLogin) return
    if (socket.connected()) return
    if (status == SocketStatus.CONNECTING || status == SocketStatus.CONNECTED) return

    // A foreground request always wins; a background request only applies if already in background mode
    if (this.background || !background) {
      this.background = background
    }
    status = SocketStatus.CONNECTING
    setListener()
    socket.connect()
  }

  fun disconnect() {
    if (!socket.connected()) return
    // Removes every listener on the socket; setListener re-adds them on the next connect().
    socket.off()
    socket.disconnect()
    status = SocketStatus.DISCONNECTED
  }

  private fun setListener() {
    on("connect", ConnectedListener())
    on("session_expire", SessionListener())
    on("disconnect", DisconnectedListener())
    on("live_tv", liveTvSocketEmitter)
    on("video_series", videoSocketEmitter)
    on("replace_url", replaceUrlEmitter)
  }

  fun on(event: String, listener: Emitter.Listener) {
    // The same listener object is taken off the event first, so connect() after a dropped
    // connection does not add the emitters a second time.
    socket.off(event, listener)
    socket.on(event, listener)
  }

  fun emit(event: String, jsonObject: JSONObject) {
    if (status == SocketStatus.DISCONNECTED) {
      connect()
    }
    socket.emit(event, jsonObject)
    Log.e("Emitted - $event", jsonObject.toString())
  }

  fun emit(event: String, jsonObject: JSONObject, callback: ((String?) -> Unit)) {
    // The timeout and the reply both run on the caller's looper if it has one, else on the main
    // looper.
    val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    // Whichever of reply or timeout sets this first wins, so callback runs at most once.
    val done = AtomicBoolean(false)
    lateinit var listener: SocketEmitter
    val runnable = Runnable {
      if (done.compareAndSet(false, true)) {
        socket.off(event, listener)
        callback(null)
      }
    }

    listener = object : SocketEmitter() {
      override fun onResponse(value: String) {
        if (!done.compareAndSet(false, true)) return
        handler.removeCallbacks(runnable)
        callback(value)
      }
    }
    // once() drops the listener after a reply; the timeout path removes it itself with off().
    socket.once(event, listener)
    handler.postDelayed(runnable, TimeUnit.SECONDS.toMillis(10))
    emit(event, jsonObject)
  }

  /**
   * Shared instances let on() remove the same object before re-adding it.
   */
  val liveTvSocketEmitter = LiveTvEmitter()

  val videoSocketEmitter = VideoEmitter()

  val replaceUrlEmitter = ReplaceUrlEmitter()
}
