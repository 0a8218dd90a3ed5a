package com.evmemex.urenox.exoplayer.doubletapplayer.youtube

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evmemex.urenox.exoplayer.doubletapplayer.PlayerDoubleTapListener
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player

/**
 * Overlay of the player that seeks on double taps: a tap on the right half goes [seekSeconds]
 * forward, on the left half as far back, and each further tap of the run adds as much again. The
 * seconds of the run show on that side. [PerformListener] is told when a run starts and ends.
 */
class YouTubeOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PlayerDoubleTapListener {

    interface PerformListener {
        fun onAnimationStart()
        fun onAnimationEnd()
    }

    var seekSeconds = 10

    private var player: Player? = null
    private var performListener: PerformListener? = null
    private var runSeconds = 0
    private var forward = true

    private val label = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(0x99000000.toInt())
        textSize = 18f
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        visibility = View.INVISIBLE
    }

    init {
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
    }

    fun performListener(listener: PerformListener): YouTubeOverlay {
        performListener = listener
        return this
    }

    /**
     * The player that the double taps seek.
     */
    fun player(player: Player): YouTubeOverlay {
        this.player = player
        return this
    }

    override fun onDoubleTapStarted(posX: Float, posY: Float) {
        runSeconds = 0
        performListener?.onAnimationStart()
        seek(posX)
    }

    override fun onDoubleTapProgressDown(posX: Float, posY: Float) {
        seek(posX)
    }

    override fun onDoubleTapFinished() {
        label.visibility = View.INVISIBLE
        performListener?.onAnimationEnd()
    }

    private fun seek(posX: Float) {
        val player = player ?: return
        // posX is in the player view's coordinates; the overlay and the player share the parent.
        val width = (parent as? View)?.width ?: width
        val toForward = posX >= width / 2f
        // A tap on the other side starts the count again.
        if (toForward != forward) runSeconds = 0
        forward = toForward
        runSeconds += seekSeconds

        var target = player.currentPosition + (if (forward) 1000L else -1000L) * seekSeconds
        if (player.duration != C.TIME_UNSET) target = minOf(target, player.duration)
        player.seekTo(maxOf(target, 0L))

        label.text = (if (forward) "+" else "-") + runSeconds + " s"
        label.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_VERTICAL or if (forward) Gravity.END else Gravity.START
        )
        label.visibility = View.VISIBLE
    }
}
