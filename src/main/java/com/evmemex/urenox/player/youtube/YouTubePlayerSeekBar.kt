/*
 * Builds a horizontal row of elapsed time, seek bar and duration in code, with no layout file.
 * Progress and max are whole seconds: onVideoDuration sets max, onCurrentSecond moves progress,
 * and onProgressChanged redraws the elapsed text from progress. isDragging is shared state: it
 * keeps player updates from moving the thumb during a drag and holds the seek until the finger
 * lifts.
 */
package com.evmemex.urenox.player.youtube

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBarListener

/**
 * Elapsed time, seek bar and duration of the YouTube player, in seconds. Added to the player as a
 * listener it follows the playback; a seek made by the user (drag, D-pad, [fastForward],
 * [rewind]) goes to the [YouTubePlayerSeekBarListener], which seeks the player.
 */
class YouTubePlayerSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), YouTubePlayerListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Its max stays at the SeekBar default of 100 until onVideoDuration runs.
     */
    val seekBar = SeekBar(context)

    /**
     * Seconds that fastForward and rewind move.
     */
    var seekStep = 10

    /**
     * Both labels start as "0:00", from formatTime(0).
     */
    private val currentTime = timeView()
    private val duration = timeView()
    private var seekBarListener: YouTubePlayerSeekBarListener? = null
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch.
     */
    private var isDragging = false

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(currentTime)
        // Zero width with weight 1 gives the bar all the space left between the two labels.
        addView(seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(duration)
        seekBar.setOnSeekBarChangeListener(this)
    }

    private fun timeView() = TextView(context).apply {
        setTextColor(Color.WHITE)
        text = formatTime(0)
    }

    fun setYoutubePlayerSeekBarListener(listener: YouTubePlayerSeekBarListener) {
        seekBarListener = listener
    }

    fun fastForward() = seekBy(seekStep)

    fun rewind() = seekBy(-seekStep)

    private fun seekBy(seconds: Int) {
        // Clamped to the bar's range: with max 300 and progress 295, fastForward gives 300, not
        // 305. Setting progress in code reports fromUser false, so onProgressChanged does not
        // seek; the explicit seekTo below does.
        val to = (seekBar.progress + seconds).coerceIn(0, seekBar.max)
        seekBar.progress = to
        seekBarListener?.seekTo(to.toFloat())
    }

    /**
     * 75 gives "1:15", 3725 gives "1:02:05".
     */
    private fun formatTime(seconds: Int): String {
        val h = seconds / 3600
        // Minutes wrap at 60 so hours show on their own; without hours the minutes are not
        // zero-padded.
        val m = seconds / 60 % 60
        val s = seconds % 60
        return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        currentTime.text = formatTime(progress)
        // D-pad keys change the progress without a drag; a drag seeks once it stops.
        if (fromUser && !isDragging) seekBarListener?.seekTo(progress.toFloat())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        isDragging = true
    }

    /**
     * Seeks once, to the final position, because onProgressChanged skips seeking while isDragging
     * is set.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        isDragging = false
        seekBarListener?.seekTo(seekBar.progress.toFloat())
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        // Truncated to whole seconds, and skipped during a drag so the thumb stays under the
        // finger.
        if (!isDragging) seekBar.progress = second.toInt()
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        // A duration of 0 gives max 0, which keeps progress and secondary progress at 0.
        seekBar.max = duration.toInt()
        this.duration.text = formatTime(duration.toInt())
    }

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {
        // Scales the loaded fraction to seconds: 0.5 of a 600 s video gives 300.
        seekBar.secondaryProgress = (loadedFraction * seekBar.max).toInt()
    }

    /**
     * The remaining player events are not needed here and do nothing.
     */
    override fun onReady(youTubePlayer: YouTubePlayer) {}
    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {}
    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality) {}
    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate) {}
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {}
    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}
    override fun onApiChange(youTubePlayer: YouTubePlayer) {}
}
