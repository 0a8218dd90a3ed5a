package com.evmemex.urenox.vlc

import android.os.Handler
import android.os.Looper

/**
 * This class keeps track of when video controllers should be hidden
 */
class AutoHideTracker(private val callback: () -> Unit) : Runnable {
    private val handler: Handler = Handler(Looper.getMainLooper())
    val HIDE_DURATION_MILLIS = 8000L

    init {
        // Countdown starts on construction, so the callback fires 8 s later unless toggle or
        // purgeHandler intervenes.
        handler.postDelayed(this, HIDE_DURATION_MILLIS)
    }

    override fun run() {
        callback.invoke()
    }

    /**
     * Removes all self instances
     */
    fun purgeHandler() {
        handler.removeCallbacks(this)
    }

    /**
     * Removed all self instances and executes it once
     */
    fun purgeHandlerWithCallBack() {
        callback.invoke()
        handler.removeCallbacks(this)
    }

    /**
     * Re initialize
     */
    fun toggle() {
        // Removing first leaves only one pending run, restarting the full 8 s.
        handler.removeCallbacks(this)
        handler.postDelayed(this, HIDE_DURATION_MILLIS)
    }
}
