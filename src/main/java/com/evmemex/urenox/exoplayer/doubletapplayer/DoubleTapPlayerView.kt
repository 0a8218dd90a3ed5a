package com.evmemex.urenox.exoplayer.doubletapplayer

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.evmemex.urenox.R
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Player view that turns double taps into [PlayerDoubleTapListener] calls. A double tap starts a
 * run; each further tap within [doubleTapDelay] ms of the last one continues it (progress down and
 * up), and the run finishes once the taps stop. Single taps still show or hide the controller.
 * Without a listener the view behaves as a plain StyledPlayerView.
 */
open class DoubleTapPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StyledPlayerView(context, attrs, defStyleAttr) {

    /**
     * Receives the double taps. Taken from the layout attribute app:doubleTapListener when the
     * view is attached, unless set before.
     */
    var doubleTapListener: PlayerDoubleTapListener? = null

    var doubleTapDelay = 650L

    private val listenerId: Int
    private var isDoubleTapping = false
    private val finishDoubleTap = Runnable {
        isDoubleTapping = false
        doubleTapListener?.onDoubleTapFinished()
    }

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (!isDoubleTapping) performClick()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!isDoubleTapping) {
                isDoubleTapping = true
                doubleTapListener?.onDoubleTapStarted(e.x, e.y)
            }
            keepDoubleTapping()
            return true
        }
    })

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DoubleTapPlayerView)
        listenerId = a.getResourceId(R.styleable.DoubleTapPlayerView_doubleTapListener, View.NO_ID)
        a.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (doubleTapListener == null && listenerId != View.NO_ID) {
            doubleTapListener = (parent as? View)?.findViewById<View>(listenerId) as? PlayerDoubleTapListener
        }
    }

    private fun keepDoubleTapping() {
        removeCallbacks(finishDoubleTap)
        postDelayed(finishDoubleTap, doubleTapDelay)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = doubleTapListener ?: return super.onTouchEvent(event)
        // The tap that starts a run is reported as started only; later taps are progress.
        val continuing = isDoubleTapping
        detector.onTouchEvent(event)
        if (continuing) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> listener.onDoubleTapProgressDown(event.x, event.y)
                MotionEvent.ACTION_UP -> listener.onDoubleTapProgressUp(event.x, event.y)
            }
            keepDoubleTapping()
        }
        return true
    }
}
