/*
 * Drives a custom overlay of controls (title toolbar, play/pause button, seek bar, progress
 * spinner) for an embedded YouTube player. Player callbacks reach it through onReady and
 * onStateChange. These update the icon and spinner, and they arm or cancel a delayed fade-out.
 * fade() animates controlsContainer's alpha and switches between the shown controls and a bare
 * panel that waits for a touch or key to bring them back. playerTracker keeps the latest player
 * state, which the play/pause click and fade() read.
 */
package com.evmemex.urenox.player.youtube

import android.animation.Animator
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.content.ContextCompat
import com.evmemex.urenox.R
import com.evmemex.urenox.common.BaseActivity
import com.evmemex.urenox.databinding.YoutubePlayerUiBinding
import com.evmemex.urenox.utility.Log
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBarListener

/**
 * title is shown as-is in the toolbar and may be null.
 */
class YtPlayerUiController(
    private val activity: BaseActivity,
    private val controller: YoutubePlayerUiBinding,
    private val youTubePlayer: YouTubePlayer,
    private val youTubePlayerView: YouTubePlayerView,
    val title: String?
) : AbstractYouTubePlayerListener(), YouTubePlayerFullScreenListener {
    /**
     * Records the state the player last reported, so this class reads state from here instead of
     * keeping its own copy.
     */
    private val playerTracker: YouTubePlayerTracker = YouTubePlayerTracker()

    /**
     * Stays false until the player reaches PLAYING, PAUSED or VIDEO_CUED; while false, fade()
     * returns at once and the controls keep their current look.
     */
    private var canFade = false
    private var fullscreen = false
    /**
     * Starts true after init because the controls are shown when built.
     */
    var isVisible = false
    /**
     * One shared Runnable instance, so removeCallbacks can cancel exactly the fade-out that
     * postDelayed queued.
     */
    private val fadeOut =
        Runnable { fade(0f) }
    /**
     * Milliseconds of playback before the controls hide; animationDuration is the length of each
     * alpha animation.
     */
    var fadeOutDelay = 4000L
    var animationDuration = 400L

    init {
        // The seek bar is registered as a player listener itself, so it gets the player's
        // callbacks directly rather than through this class.
        youTubePlayer.addListener(controller.youtubePlayerSeekbar as YouTubePlayerListener)
        youTubePlayer.addListener(playerTracker)
        this.setToolbar()
        val playerUi: View = controller.root
        initViews(playerUi)
        // Focus ends on the play/pause button, so D-pad navigation starts from it.
        controller.root.requestFocus()
        controller.playPauseButton.requestFocus()
        isVisible = true
    }

    private fun setToolbar(){
        controller.toolbar.txtToolbarTitle.text = title
        controller.toolbar.imgBack.setOnClickListener {
            activity.onBackPressed()
        }
    }

    private fun initViews(playerUi: View) {
        controller.playPauseButton.setOnClickListener { v ->
            val state: PlayerState = playerTracker.state
            // Any state other than PLAYING (paused, buffering, ended, cued) leads to play().
            if (state == PlayerState.PLAYING) youTubePlayer.pause() else youTubePlayer.play()
        }
        controller.youtubePlayerSeekbar.setYoutubePlayerSeekBarListener(object : YouTubePlayerSeekBarListener {
            // Restarts the hide timer only during playback; when paused, no timer is queued, so
            // nothing is restarted.
            override fun seekTo(time: Float) {
                // remove and re-add callback to reset fade out timer
                if (playerTracker.state == PlayerState.PLAYING) {
                    controller.controlsContainer.handler?.removeCallbacks(fadeOut)
                    controller.controlsContainer.handler?.postDelayed(fadeOut, fadeOutDelay)
                }
                youTubePlayer.seekTo(time)
            }
        })

        // The panel takes focus once the controls are hidden, so its key presses go to
        // onPanelKeyDown.
        controller.panel.setOnKeyListener { view, keyCode, event ->
            Log.e("controller.panel.setOnKeyListener")
            onPanelKeyDown(keyCode)
        }
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        controller.progress.visibility = View.GONE
    }

    private fun playPauseIcon(isPlaying: Boolean) {
        controller.playPauseButton.setImageResource(
            if (isPlaying) R.drawable.exo_ic_pause_circle_filled else R.drawable.exo_ic_play_circle_filled
        )
    }

    /**
     * The first when decides fading and the timer, and the second updates the visuals. For
     * PLAYING, canFade becomes true, the timer restarts at 4000 ms, the spinner hides and the
     * pause icon shows. For PAUSED, the timer is cancelled, so the controls stay on screen.
     */
    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        when (state) {
            PlayerState.PLAYING, PlayerState.PAUSED, PlayerState.VIDEO_CUED -> {
                canFade = true
                if (state == PlayerState.PLAYING) {
                    controller.controlsContainer.handler?.removeCallbacks(fadeOut)
                    controller.controlsContainer.handler?.postDelayed(fadeOut, fadeOutDelay)
                } else {
                    controller.controlsContainer.handler?.removeCallbacks(fadeOut)
                }
            }
            // fade(1f) runs while canFade still has its previous value, so controls already
            // allowed to fade are brought back before fading is locked.
            PlayerState.BUFFERING, PlayerState.UNSTARTED -> {
                fade(1f)
                canFade = false
            }
            else -> fade(1f)
        }
        when (state) {
            PlayerState.PLAYING -> {
                controller.panel.setBackgroundColor(
                    ContextCompat.getColor(activity, android.R.color.transparent)
                )
                controller.progress.visibility = View.GONE
                playPauseIcon(true)
            }
            PlayerState.PAUSED -> {
                controller.panel.setBackgroundColor(
                    ContextCompat.getColor(activity, android.R.color.transparent)
                )
                playPauseIcon(false)
            }
            PlayerState.VIDEO_CUED -> {
                controller.panel.setBackgroundColor(
                    ContextCompat.getColor(activity, android.R.color.transparent)
                )
            }
            PlayerState.BUFFERING -> {
                controller.panel.setBackgroundColor(
                    ContextCompat.getColor(activity, android.R.color.transparent)
                )
                controller.progress.visibility = View.VISIBLE
            }
            PlayerState.ENDED -> playPauseIcon(false)
            else -> {
            }
        }
    }

    override fun onYouTubePlayerEnterFullScreen() {
        val layoutParams = controller.root.layoutParams
        // The !! throws if root has no layout params yet.
        layoutParams!!.height = MATCH_PARENT
        layoutParams.width = MATCH_PARENT
        controller.root.layoutParams = layoutParams
    }

    override fun onYouTubePlayerExitFullScreen() {
        val layoutParams = controller.root.layoutParams
        // On leaving fullscreen, the height wraps its content again while the width keeps filling
        // the parent.
        layoutParams!!.height = WRAP_CONTENT
        layoutParams.width = MATCH_PARENT
        controller.root.layoutParams = layoutParams
    }

    fun addToggleClick() {
        // Installed only while the controls are hidden. Any touch brings them back and is
        // consumed.
        controller.panel.setOnTouchListener { v, event ->
            fade(1f)
            true
        }
    }

    fun removeToggleClick() {
        controller.panel.setOnTouchListener(null)
    }

    fun toggleVisibility() {
        fade(if(isVisible) 0f else 1f)
        controller.playPauseButton.requestFocus()
    }

    private fun fade(finalAlpha: Float) {
        // When fading is locked, isVisible is not updated either.
        if (!canFade) return
        isVisible = finalAlpha != 0f
        // A fade-in during playback schedules the next hide. Any other case cancels a pending
        // hide, so paused or already hidden controls are not faded out again.
        if (finalAlpha== 1f && playerTracker.state === PlayerState.PLAYING) {
            controller.controlsContainer.handler?.postDelayed(fadeOut, fadeOutDelay)
        } else {
            controller.controlsContainer.handler?.removeCallbacks(fadeOut)
        }
        controller.controlsContainer
            .animate()
            .alpha(finalAlpha)
            .setDuration(animationDuration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // A fade-out ended with GONE, so visibility must be restored before the alpha
                    // rises. Focus moves to play/pause unless the user is on the seek bar.
                    if (finalAlpha == 1f) {
                        controller.controlsContainer.visibility = View.VISIBLE
                        if (!controller.youtubePlayerSeekbar.seekBar.isFocused) controller.playPauseButton.requestFocus()
                        removeToggleClick()
                    }
                }

                override fun onAnimationEnd(animator: Animator) {
                    // GONE keeps hidden controls from taking focus. Focus moves to the panel, so
                    // later keys reach onPanelKeyDown and a touch can bring the controls back.
                    if (finalAlpha == 0f) {
                        controller.controlsContainer.visibility = View.GONE
                        controller.panel.requestFocus()
                        addToggleClick()
                    }
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            .start()
    }

    /**
     * Returns true when the key is consumed. DPAD_CENTER is always consumed and only reveals
     * hidden controls. Media keys act but return false. Any other key pressed while the controls
     * are hidden only reveals them and is consumed. When they are visible it returns false, so
     * normal focus navigation handles it.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> controller.youtubePlayerSeekbar.fastForward()
            KeyEvent.KEYCODE_MEDIA_REWIND -> controller.youtubePlayerSeekbar.rewind()
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (!isVisible) {
                    toggleVisibility()
                }
                return true
            }
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> controller.playPauseButton.performClick()
            else -> {
                if (!isVisible) {
                    toggleVisibility()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Follows the same rules as onKeyDown for DPAD_CENTER and other keys, without the media-key
     * handling.
     */
    private fun onPanelKeyDown(keyCode: Int): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (!isVisible) {
                    toggleVisibility()
                }
                return true
            }
            else -> {
                if (!isVisible) {
                    toggleVisibility()
                    return true
                }
            }
        }
        return false
    }
}
