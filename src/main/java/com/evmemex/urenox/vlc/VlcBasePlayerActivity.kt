/*
 * Runs a LibVLC video player inside an abstract Android activity, with a TV-remote-friendly
 * controller overlay on top of a SurfaceView. initPlayer builds LibVLC and its MediaPlayer and
 * attaches the surface. playMedia takes the playlist item at currentWindow, resolves its URL
 * (through a Flussonic request when the chosen source is flagged for it), and hands off to
 * playMediaPlayer, which may ask whether to resume before playing and seeking to playbackPosition.
 * Player events in onEvent drive the buffering indicator, the seek bar, the track buttons, source
 * fallback on errors and auto-advance at the end of an item. currentWindow, playbackPosition and
 * each Video's playingVideo and video_priority are shared state, changed by these paths and by the
 * dialogs. Subclasses must bind controller, rootView, videoView and playlist first, and they
 * supply favourites, buffering UI, play-state hooks, chapters and the saving of positions.
 */
package com.evmemex.urenox.vlc

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.method.KeyListener
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.evmemex.urenox.R
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ControllerVlcPlayerBinding
import com.evmemex.urenox.enumuration.VideoQuality
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.videoresponse.Video
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.player.ConnectivityLiveData
import com.evmemex.urenox.player.VideoLanguageDialog
import com.evmemex.urenox.player.youtube.PlayerHelper
import com.evmemex.urenox.utility.Utils
import com.evmemex.urenox.utility.isVisible
import com.evmemex.urenox.utility.toastMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.interfaces.IMedia
import org.videolan.libvlc.interfaces.IVLCVout

abstract class VlcBasePlayerActivity : NavigationActivity(), View.OnClickListener, MediaPlayer.EventListener,
    IVLCVout.Callback {
    /**
     * Window in milliseconds used by handleSeekProgress: a second left or right press within 300
     * ms of the stored press time counts as a double press.
     */
    private val DOUBLE_TAP_TIME_DELTA = 300
    /**
     * Index into playlist of the item now playing. playMedia, stopPlayer, nextMedia, previousMedia
     * and the EndReached handling all read it, so it must stay within playlist's bounds.
     */
    protected var currentWindow = 0
    var counter = 0
    protected var userAgent: String? = ""
    /**
     * Only startCountDown assigns this. The close and start-over buttons call
     * purgeHandlerWithCallBack on it, and while it is null they do nothing.
     */
    private var startOverTimer: AutoHideTracker? = null
    /**
     * isMuted and currentVolume work as a pair: muting stores the player volume in currentVolume
     * before setting 0, so unmute and the volume buttons can continue from the stored value.
     */
    private var isMuted = false
    private var currentVolume = 0

    /**
     * Position in milliseconds that playMediaPlayer seeks to 300 ms after play(). It is set before
     * every playMedia call and saved by stopPlayer, so an item reload resumes where it left off.
     */
    protected var playbackPosition: Long = 0L
    /**
     * Guards for the seek bar's own key listener, so a held D-pad key seeks once per physical
     * press instead of once per auto-repeat event.
     */
    private var isDpadLeftPressed = false
    private var isDpadRightPressed = false

    /**
     * Time of the last press that was taken as a single press. Left and right presses share it, so
     * a quick left then right also counts as a double press.
     */
    private var lastLeftKeyDownTime: Long = 0
    /**
     * Set by the second press of a double press, so the waiting single-press coroutine skips its
     * 15 s seek. manageSeekBar clears it.
     */
    private var isDoubleClicked = false

    protected var playlist = ArrayList<VlcMedia>()
    private var autoHideController: AutoHideTracker? = null
    /**
     * Series episodes passed to initPlayer. The entry with isSelected true is taken as the playing
     * one by the subtitle lookup, the report button and EndReached.
     */
    private var episodes = ArrayList<Video?>()
    /**
     * Built again on each Playing event by updateTracks. Until then it is null, and the audio and
     * subtitle buttons open nothing.
     */
    private var trackManager: VlcTrackManager? = null
    /**
     * A single position shared by the audio and subtitle selectors, filled in by whichever
     * selector reported last.
     */
    private var lastSelectedPosition = -1
    /**
     * Once true, manageLastPlayTimeLayout skips the resume prompt, so reloads of the same item
     * keep playbackPosition. nextMedia and previousMedia clear it so the next item can prompt.
     */
    protected var isContinueFlagManaged = false
    /**
     * Type of the last event that onEvent handled. It is compared with the incoming type to drop
     * repeated events.
     */
    var previousState: Int = MediaPlayer.Event.Opening

    protected var mediaPlayer: MediaPlayer? = null
    private var libVLC: LibVLC? = null
    private var surfaceRatioManager: SurfaceRatioManager? = null
    protected var videoData: VideoData? = null
    protected lateinit var controller: ControllerVlcPlayerBinding
    protected lateinit var rootView: View
    protected lateinit var videoView: SurfaceView
    /**
     * A timeout is posted here 20 s after each handled Buffering event. Playing, Paused,
     * TimeChanged, EndReached, errors and releasePlayer remove it.
     */
    private val bufferingTimeoutHandler = Handler(Looper.getMainLooper())
    private val bufferingTimeoutRunnable = Runnable {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Connectivity updates are observed for this activity's lifecycle and passed on to
        // onConnectionChange.
        ConnectivityLiveData.observe(this) { isConnected -> onConnectionChange(isConnected) }
    }


    /**
     * controller must be bound before this runs. Listeners are wired before focus is requested, so
     * the remote starts on the play/pause button with its handlers already in place.
     */
    override fun initUi() {
        keepScreenOn()
        hideSystemUi(this)
        setUpSeekChanged()
        controller.setClickListener(this)
        controller.root.requestFocus()
        controller.exoPlayPause.requestFocus()
        manageController()
    }

    private fun manageController() {
        controller.layoutTopBar.btnOption?.visibility = View.VISIBLE
        controller.layoutTopBar.btnOption?.setOnClickListener(this)
        // setOnKeyListener only calls onKey. The KeyListener methods on the same object return
        // neutral values.
        controller.vlcProgress.setOnKeyListener(object : View.OnKeyListener, KeyListener {
            override fun getInputType(): Int {
                return 0
            }

            override fun onKeyDown(view: View, content: Editable?, keyCode: Int, event: KeyEvent): Boolean {
                return false
            }

            override fun onKeyUp(view: View, content: Editable?, keyCode: Int, event: KeyEvent?): Boolean {
                return false
            }

            override fun onKeyOther(view: View, content: Editable?, event: KeyEvent?): Boolean {
                return false
            }

            override fun clearMetaKeyState(view: View, content: Editable, states: Int) {
            }

            // Left and right each seek 30 s on the first DOWN of a press and consume it. Further
            // DOWN events while the key is held are consumed without seeking. UP clears the guard
            // and returns false, and every other key is left to the SeekBar.
            override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (event?.action == KeyEvent.ACTION_DOWN && !isDpadLeftPressed) {
                            isDpadLeftPressed = true
                            rewind(30000)
                            return true
                        } else if (event?.action == KeyEvent.ACTION_UP) {
                            isDpadLeftPressed = false
                        } else if (event?.action == KeyEvent.ACTION_DOWN) {
                            return true
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (event?.action == KeyEvent.ACTION_DOWN && !isDpadRightPressed) {
                            isDpadRightPressed = true
                            fastForward(30000) // Seek forward action
                            return true
                        } else if (event?.action == KeyEvent.ACTION_UP) {
                            isDpadRightPressed = false
                        } else if (event?.action == KeyEvent.ACTION_DOWN) {
                            return true
                        }
                    }
                }
                return false
            }

        })
    }

    /**
     * Shows the selected icon only when is_favourite is exactly 1. A null videoData or any other
     * value shows the unselected icon.
     */
    protected fun updateFavoriteButton(videoData: VideoData?) {
        if (videoData != null && videoData.is_favourite == 1) {
            controller.btnFavourite.setImageResource(R.drawable.ic_favorite_selected)
        } else {
            controller.btnFavourite.setImageResource(R.drawable.ic_favorite_unselected)
        }
    }

    /**
     * Sets the toolbar title for the item being opened. playMediaPlayer calls it with the series
     * name prefixed for series.
     */
    fun onMediaItemTransition(title: String) {
        setUpToolBar(title, true)
    }

    fun onConnectionChange(connected: Boolean) {
    }

    /**
     * Order matters here. LibVLC (with the user agent when it is non-empty) comes first, then the
     * player with this activity as event listener, then the vout, which gets the surface, the
     * decor view size, this activity as callback and surfaceRatioManager as its layout listener.
     * The auto-hide tracker is also created here, so the show and hide helpers have no timer
     * before this runs.
     */
    protected fun initPlayer(episodes: ArrayList<Video?>) {
        val options = VlcHelper.getPlayerOptions()
        libVLC = LibVLC(applicationContext, options)
        if (!userAgent.isNullOrEmpty()) {
            libVLC?.setUserAgent(userAgent, userAgent)
        }
        mediaPlayer = MediaPlayer(libVLC)
        mediaPlayer?.setEventListener(this)
        surfaceRatioManager = SurfaceRatioManager(this, mediaPlayer, videoView, rootView)
        val vlcVout = mediaPlayer?.getVLCVout()
        vlcVout?.setVideoView(videoView)
        vlcVout?.setWindowSize(window.decorView.width, window.decorView.height)
        vlcVout?.addCallback(this)
        vlcVout?.attachViews(surfaceRatioManager)
        autoHideControllers()
        this.episodes = episodes
        updateFavoriteButton(videoData)
    }

    /**
     * Stops current playback, asks the VlcMedia at currentWindow for its URL, and works out
     * whether the active source is Flussonic. Flussonic sources with a URL are resolved through
     * NetworkCall and played from its callback; all others play at once. languageID above 0 adds
     * an external subtitle.
     */
    protected fun playMedia(
        episodes: ArrayList<Video?> = ArrayList(),
        isQualityChanged: Boolean = false,
        languageID: Int = 0
    ) {
        // The item at currentWindow is read again on every call, so nextMedia and previousMedia
        // only need to move the index before calling this.
        val media = playlist[currentWindow]
        mediaPlayer?.stop()
        val url = media.getVideoUrl(videoData, episodes, isQualityChanged)
        var isFlussonic = 0
        var flussonicStreamName = ""
        // Finds whether the active source is Flussonic and what its stream name is. The series
        // branch checks sd, hd, full_hd, u_hd in that order, the movie branch u_hd, full_hd, hd, sd;
        // a matched list without that link (none left to fall back to) counts as non-Flussonic with
        // an empty name. If priorities tie, the two branches can pick different lists.
        when {
            videoData?.isSeries == true -> {
                // Find the last selected episode by index
                var seasonIndex = 0
                for (i in episodes.indices) {
                    if (episodes[i]?.isSelected == true) {
                        seasonIndex = i
                    }
                }
                val playingVideo = episodes[seasonIndex]
                // Index inside the chosen quality's list. getOrNull turns an index past the end
                // into a non-Flussonic source with an empty name.
                val videoListIndex: Int = playingVideo?.playingVideo ?: 0
                when {
                    playingVideo?.video_priority == playingVideo?.sd_url_priority -> {
                        isFlussonic = if (playingVideo?.sd_url?.getOrNull(videoListIndex)?.is_flussonic == 1) 1 else 0
                        flussonicStreamName = playingVideo?.sd_url?.getOrNull(videoListIndex)?.flussonic_stream_name ?: ""
                    }

                    playingVideo?.video_priority == playingVideo?.hd_url_priority -> {
                        isFlussonic = if (playingVideo?.hd_url?.getOrNull(videoListIndex)?.is_flussonic == 1) 1 else 0
                        flussonicStreamName = playingVideo?.hd_url?.getOrNull(videoListIndex)?.flussonic_stream_name ?: ""
                    }

                    playingVideo?.video_priority == playingVideo?.full_hd_url_priority -> {
                        isFlussonic = if (playingVideo?.full_hd_url?.getOrNull(videoListIndex)?.is_flussonic == 1) 1 else 0
                        flussonicStreamName =
                            playingVideo?.full_hd_url?.getOrNull(videoListIndex)?.flussonic_stream_name ?: ""
                    }

                    playingVideo?.video_priority == playingVideo?.u_hd_url_priority -> {
                        isFlussonic = if (playingVideo?.u_hd_url?.getOrNull(videoListIndex)?.is_flussonic == 1) 1 else 0
                        flussonicStreamName = playingVideo?.u_hd_url?.getOrNull(videoListIndex)?.flussonic_stream_name ?: ""
                    }
                }
            }

            else -> {
                // Movies use only the first video. With no video the subject is null and matches
                // the first branch whose priority is also null, giving a non-Flussonic source.
                val video = videoData?.video?.get(0)
                val videoListIndex: Int = video?.playingVideo ?: 0
                when (video?.video_priority) {
                    video?.u_hd_url_priority -> {
                        isFlussonic = if (video?.u_hd_url?.getOrNull(videoListIndex)?.is_flussonic == 1) 1 else 0
                        flussonicStreamName = video?.u_hd_url?.getOrNull(videoListIndex)?.flussonic_stream_name ?: ""
                    }

                    video?.full_hd_url_priority -> {
                        isFlussonic = if (video?.full_hd_url?.getOrNull(videoListIndex)?.is_flussonic == 1) 1 else 0
                        flussonicStreamName = video?.full_hd_url?.getOrNull(videoListIndex)?.flussonic_stream_name ?: ""
                    }

                    video?.hd_url_priority -> {
                        isFlussonic = if (video?.hd_url?.getOrNull(videoListIndex)?.is_flussonic == 1) 1 else 0
                        flussonicStreamName = video?.hd_url?.getOrNull(videoListIndex)?.flussonic_stream_name ?: ""
                    }

                    video?.sd_url_priority -> {
                        isFlussonic = if (video?.sd_url?.getOrNull(videoListIndex)?.is_flussonic == 1) 1 else 0
                        flussonicStreamName = video?.sd_url?.getOrNull(videoListIndex)?.flussonic_stream_name ?: ""
                    }
                }
            }
        }
        // The request is made only for a Flussonic source with a non-empty URL, and playback
        // starts with the URL the callback returns. An empty URL goes straight to the player.
        if (isFlussonic == 1 && url.isNotEmpty()) {
            NetworkCall.getFlussonicData(
                url = url,
                ipaddress = Utils.getIPAddress(this),
                streamName = flussonicStreamName
            ) { newUrl ->
                playMediaPlayer(newUrl, languageID, media)
            }
        } else {
            playMediaPlayer(url, languageID, media)
        }
    }

    /**
     * Builds a LibVLC Media with the user agent as an HTTP option and, when languageID is above 0,
     * a subtitle slave at priority 4. It then sets the title and starts playback through the
     * resume check.
     */
    private fun playMediaPlayer(url: String, languageID: Int, currentMedia: VlcMedia) {
        val newMedia = Media(libVLC, Uri.parse(url))
        newMedia.addOption(":http-user-agent=$userAgent")
        if (languageID > 0) {
            val subtitleUrl = getSubTitleLink(languageID)
            val slave = IMedia.Slave(IMedia.Slave.Type.Subtitle, 4, subtitleUrl)
            newMedia.addSlave(slave)
        }
        mediaPlayer?.setMedia(newMedia)
        // setMedia keeps its own reference to the media, so the local one is released right away.
        newMedia.release()
        // For a series named Show and an item named Ep 1 the title becomes "Show: Ep 1". A movie
        // gets only the item name, or an empty title when that name is null.
        var title: String? = null
        if (videoData?.isSeries == true) {
            title = videoData?.name
        }
        onMediaItemTransition("${(if (title != null) "$title: " else "")}${currentMedia.name ?: ""}")
        try {
            // play() runs in the callback, which may wait for the resume dialog. Position, saved
            // volume and the volume label are applied 300 ms after play() starts, not before.
            manageLastPlayTimeLayout {
                mediaPlayer?.play()
                Utils.executeDelay({
                    mediaPlayer?.time = playbackPosition
                    mediaPlayer?.volume = VlcHelper.getVolume()
                    controller.txtCurrentVolume.text = mediaPlayer!!.volume.toString()
                }, 300L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * languageID counts from 1: languageID 1 reads srt_files[0] of the selected episode, or of the
     * movie's first video. A null str_url gives an empty link.
     */
    private fun getSubTitleLink(languageID: Int): String {
        var seasonIndex = 0
        val data = if (videoData?.isSeries == true) {
            // Find the last selected episode by index
            for (i in episodes.indices) {
                if (episodes[i]!!.isSelected) {
                    seasonIndex = i
                }
            }
            episodes[seasonIndex]?.srt_files
        } else {
            videoData?.video?.get(0)?.srt_files
        }
        return data!![languageID - 1].str_url ?: ""
    }

    fun stopPlayer() {
        // The autohide handler is purged and the position is read before the media is stopped,
        // then saved for the current item. The player is then released, so onResume builds a new
        // one that resumes at the saved position.
        try {
            autoHideController?.purgeHandler()
            // With no player the function returns here, so nothing is saved and releasePlayer is
            // not reached.
            playbackPosition = mediaPlayer?.time ?: return
            mediaPlayer?.stop()
            syncLastPlayTime(playbackPosition, playlist[currentWindow], currentWindow)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        releasePlayer()
    }

    /**
     * Detaches the vout callback and views before releasing the player and LibVLC, then nulls both
     * fields. A second call, as from stopPlayer followed by onDestroy, then finds nothing to
     * release.
     */
    private fun releasePlayer() {
        autoHideController?.purgeHandler()
        val vlcVout = mediaPlayer?.getVLCVout()
        vlcVout?.removeCallback(this)
        vlcVout?.detachViews()
        mediaPlayer?.release()
        libVLC?.release()
        mediaPlayer = null
        libVLC = null
        // Remove the scheduled timeout
        bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    /**
     * Only drags by the user (fromUser) seek the player. Progress set by setUpMediaTime,
     * updateCurrentTime or the seek helpers does not loop back into seeks. Progress is in
     * milliseconds.
     */
    fun setUpSeekChanged() {
        controller.vlcProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    controller.vlcPosition.text = PlayerHelper.formatTime(progress.toLong())
                    controller.vlcProgress.progress = progress
                    mediaPlayer?.time = progress.toLong()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    /**
     * The bar works in milliseconds, so a 90-minute item gives max 5400000 and both labels are
     * formatted from the same millisecond values.
     */
    fun setUpMediaTime(currentPosition: Long, maxLength: Long) {
        controller.vlcProgress.progress = currentPosition.toInt()
        controller.vlcProgress.max = maxLength.toInt()
        // Update SeekBar and TextView with current time and duration
        controller.vlcPosition.text = PlayerHelper.formatTime(currentPosition)
        controller.vlcDuration.text = PlayerHelper.formatTime(maxLength)
    }

    fun updateCurrentTime(currentPosition: Long) {
        controller.vlcProgress.progress = currentPosition.toInt()
        controller.vlcPosition.text = PlayerHelper.formatTime(currentPosition)
    }

    /**
     * Shows the controller, then seeks ahead and clamps at the length. Example: time 50000 and
     * length 60000 with a 30000 step gives 80000, clamped to 60000. Without a player it only shows
     * the controller.
     */
    private fun fastForward(duration: Int) {
        showController()
        val time = mediaPlayer?.time ?: return
        if (time <= mediaPlayer?.length!!) {
            var newTime = time + duration
            if (newTime > mediaPlayer?.length!!) {
                newTime = mediaPlayer?.length!!
            }
            mediaPlayer?.time = newTime
            controller.vlcPosition.text = PlayerHelper.formatTime(newTime)
            controller.vlcProgress.progress = newTime.toInt()
        }
    }

    /**
     * Does nothing at time 0 and clamps below zero. Example: time 20000 with a 30000 step gives
     * -10000, clamped to 0, and the label and bar show 0.
     */
    private fun rewind(duration: Int) {
        showController()
        val time = mediaPlayer?.time ?: return
        if (time == 0L) {
            return
        }
        var newTime = mediaPlayer?.time!! - duration
        if (newTime < 0) {
            newTime = 0
        }
        mediaPlayer?.time = newTime
        controller.vlcPosition.text = PlayerHelper.formatTime(newTime)
        controller.vlcProgress.progress = newTime.toInt()
    }

    /**
     * Brings the icon in line with the player state. While playing, the auto-hide timer restarts;
     * while paused, it is purged so the controller stays on screen.
     */
    fun playPauseButton() {
        val player = mediaPlayer ?: return
        if (player.isPlaying) {
            controller.exoPlayPause.setImageResource(R.drawable.exo_styled_controls_pause)
            resetController()
        } else {
            controller.exoPlayPause.setImageResource(R.drawable.exo_styled_controls_play)
            autoHideController?.purgeHandler()
        }
    }

    private fun isControllerVisible(): Boolean {
        return controller.root.visibility == View.VISIBLE
    }

    /**
     * The tracker's callback hides the controller only if it is still visible, so a late tick
     * after a manual hide does nothing.
     */
    protected fun autoHideControllers() {
        autoHideController = AutoHideTracker {
            if (isControllerVisible()) {
                hideController()
            }
        }
    }

    /**
     * Called by showController on every input, so each key press or click restarts the auto-hide
     * countdown.
     */
    protected fun resetController() {
        autoHideController?.toggle()
    }

    /**
     * The timer restarts even when the controller is already up, and nothing else changes then.
     * Otherwise the controller is shown, focused on play/pause, and its volume label refreshed
     * from the player.
     */
    protected fun showController() {
        resetController()
        if (isControllerVisible()) {
            return
        }
        controller.root.visibility = View.VISIBLE
        controller.exoPlayPause.requestFocus()
        controller.txtCurrentVolume.text = mediaPlayer!!.volume.toString()
    }

    /**
     * Also switches back from the volume panel to the video controls, so the next show starts on
     * the main row, and hides the continue layout.
     */
    protected fun hideController() {
        controller.root.visibility = View.GONE
        controller.lyVolumeControl.visibility = View.GONE
        controller.lyVideoControls.visibility = View.VISIBLE
        autoHideController?.purgeHandler()
        controller.linContinue?.let {
            if (it.visibility == View.VISIBLE) it.visibility = View.GONE
        }
    }

    protected fun toggleController() {
        if (isControllerVisible()) {
            hideController()
        } else {
            showController()
        }
    }

    /**
     * isMenuIconDisplayed is read before any branch shows the controller. A key that is consumed
     * only while the controller was hidden therefore just reveals it, and when it was already
     * visible the key goes on to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val isMenuIconDisplayed = isControllerVisible()

        when (keyCode) {
            // First Back with the controller hidden only shows it. With it visible, Back goes to
            // super and leaves as usual.
            KeyEvent.KEYCODE_BACK -> {
                showController()
                if (!isMenuIconDisplayed) {
                    return true
                }
            }

            // Clicking the button sends the toggle through onClick, so the icon and player stay in
            // step.
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                controller.exoPlayPause.performClick()
                showController()
                if (!isMenuIconDisplayed) {
                    return true
                }
            }

            // Outside the seek bar, left and right go through the single and double press logic.
            // They are not consumed, so focus can still move.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (!controller.relSeekbar.isFocused) {
                    handleSeekProgress()
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (!controller.relSeekbar.isFocused) {
                    handleSeekProgress(isRightClicked = true)
                }
            }

            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                fastForward(30000)
            }

            KeyEvent.KEYCODE_MEDIA_REWIND -> {
                rewind(30000)
            }

            // Toggles playback. Without a player the key is consumed; with one it still reaches
            // super.
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                mediaPlayer?.let { player ->
                    if (player.isPlaying) {
                        mediaPlayer?.pause()
                    } else {
                        mediaPlayer?.play()
                    }
                } ?: return true
            }

            // Down moves through the volume column from the volume button to decrease to increase,
            // and Up goes back the other way; each of these moves is consumed. Any other Up or
            // Down focuses the option button and, if the controller was hidden, shows it and
            // consumes the key.
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (
                    keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
                    controller.btnVolume.isFocused
                ) {
                    controller.btnDecreaseVolume.requestFocus()
                    return true
                }

                if (
                    keyCode == KeyEvent.KEYCODE_DPAD_DOWN && controller.btnDecreaseVolume.isFocused
                ) {
                    controller.btnIncreaseVolume.requestFocus()
                    return true
                }

                if (
                    keyCode == KeyEvent.KEYCODE_DPAD_UP && controller.btnIncreaseVolume.isFocused
                ) {
                    controller.btnDecreaseVolume.requestFocus()
                    return true
                }

                if (
                    keyCode == KeyEvent.KEYCODE_DPAD_UP && controller.btnDecreaseVolume.isFocused
                ) {
                    controller.btnVolume.requestFocus()
                    return true
                }


                controller.layoutTopBar.btnOption?.requestFocus()
                if (!isMenuIconDisplayed) {
                    showController()
                    return true
                }
            }

        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs in lifecycleScope. Example: a first press at t=0 stores 0 and waits 350 ms. A second
     * press at t=200 falls within 300 ms, so it sets isDoubleClicked, waits 200 ms and seeks 30 s
     * at t=400. The first coroutine wakes at t=350, sees the flag and skips its 15 s seek. The
     * stored time is not updated on a double press, so a third press at t=250 counts as double as
     * well.
     */
    private fun handleSeekProgress(isRightClicked: Boolean = false) {
        lifecycleScope.launch {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastLeftKeyDownTime < DOUBLE_TAP_TIME_DELTA) {
                // Double key down detected
                isDoubleClicked = true
                delay(200)
                manageSeekBar(isRightClicked, 30000)
            } else {
                lastLeftKeyDownTime = currentTime
                delay(350)
                if (!isDoubleClicked) {
                    manageSeekBar(isRightClicked, 15000)
                }
            }
        }
    }

    /**
     * Clears the double-press flag before seeking. A backward seek happens only when the current
     * time is greater than the step, so a 15 s rewind at 10 s does nothing and shows no toast.
     */
    private fun manageSeekBar(isRightClicked: Boolean, time: Int) {
        isDoubleClicked = false
        if (isRightClicked) {
            fastForward(time)
            toastMessage(this, "Seeking ${time / 1000} seconds forward")
        } else {
            if (mediaPlayer!!.time > time) {
                rewind(time)
                toastMessage(this, "Seeking ${time / 1000} seconds backward")
            }
        }
    }

    /**
     * Every click first shows the controller, which restarts auto-hide, and then branches on which
     * view was clicked.
     */
    override fun onClick(view: View) {
        showController()
        if (view == controller.exoPlayPause) {
            mediaPlayer?.let {
                if (it.isPlaying) {
                    mediaPlayer?.pause()
                    controller.exoPlayPause.setImageResource(R.drawable.exo_styled_controls_play)
                } else {
                    mediaPlayer?.play()
                    controller.exoPlayPause.setImageResource(R.drawable.exo_styled_controls_pause)
                }
            } ?: return
        } else if (view == controller.btnAspectRatio) {
            // The controller is hidden while the dialog is open. A chosen ratio goes to
            // surfaceRatioManager, and closing the dialog hides the system UI again.
            val currentRatioManager = surfaceRatioManager ?: return
            hideController()
            val currentRatio: VlcAspectRatio = currentRatioManager.currentAspectRatio
            VlcAspectRatioDialog(
                currentRatio, {
                    surfaceRatioManager?.changeRatio(it)
                    hideController()
                },
                { hideSystemUi(this) }
            ).show(supportFragmentManager, VlcAspectRatioDialog::class.java.simpleName)
        } else if (view == controller.btnReportIssue) {
            // For a series the selected episode's id is reported, falling back to videoData's id
            // when none is selected. A movie always reports videoData's id.
            val playingVideo = episodes.find { it?.isSelected == true }
            var id: String? = playingVideo?.id
            if (videoData?.isSeries != true) {
                id = null
            }
            id = id ?: videoData?.id
            openReportDialog(videoData?.isSeries, id, false)
        } else if (view == controller.btnSpeed) {
            // The speed dialog works directly on the player. Its dismiss callback hides the system
            // UI again.
            val player = mediaPlayer ?: return
            hideController()
            VlcPlaybackSpeedDialog(player) { hideSystemUi(this) }
                .show(supportFragmentManager, VlcPlaybackSpeedDialog::class.java.simpleName)
        } else if (view == controller.btnVolume) {
            // The volume panel and the video controls take turns on screen; hideController always
            // brings back the video controls.
            if (controller.lyVolumeControl.visibility == View.GONE) {
                controller.lyVolumeControl.visibility = View.VISIBLE
                controller.lyVideoControls.visibility = View.GONE
            } else {
                controller.lyVolumeControl.visibility = View.GONE
                controller.lyVideoControls.visibility = View.VISIBLE
            }
        } else if (view == controller.btnMute) {
            // Example: volume 60 goes to 0 with 60 stored, and the next press restores 60. The
            // mute icon follows isMuted.
            val player = mediaPlayer ?: return

            if (isMuted) {
                player.volume = currentVolume // Restore previous volume
                isMuted = false
            } else {
                currentVolume = player.volume
                player.volume = 0 // Mute volume
                isMuted = true
            }
            manageMuteIcon()
        } else if (view == controller.btnDecreaseVolume) {
            val player = mediaPlayer ?: return
            // While muted the step starts from the stored volume and unmutes. Example: muted with
            // 60 stored gives 59. At 0 nothing happens. The new value is saved so playMediaPlayer
            // applies it on the next load.
            val currentVolume = if (isMuted) this.currentVolume else player.volume
            if (currentVolume != 0) {
                var newVolume = currentVolume - 1
                if (newVolume <= 0) {
                    newVolume = 0
                }
                mediaPlayer!!.volume = newVolume
                controller.txtCurrentVolume.text = newVolume.toString()
                VlcHelper.saveVolume(newVolume)
                isMuted = false
                manageMuteIcon()
            }
        } else if (view == controller.btnIncreaseVolume) {
            // Capped at 100: 99 becomes 100, and at 100 nothing happens. While muted it steps from
            // the stored volume and unmutes. The new volume is saved for later loads.
            val player = mediaPlayer ?: return
            val currentVolume = if (isMuted) this.currentVolume else player.volume
            if (currentVolume != 100) {
                mediaPlayer!!.volume = currentVolume + 1
                controller.txtCurrentVolume.text = mediaPlayer!!.volume.toString()
                VlcHelper.saveVolume(mediaPlayer!!.volume)
                isMuted = false
                manageMuteIcon()
            }
        } else if (view == controller.btnVideoTrack) {
            // Opens the quality and language dialog for the current item. An item without
            // available qualities only shows a toast.
            val playingVideo = playlist[currentWindow] ?: return
            val availableQuality: ArrayList<VideoQuality> = playingVideo.getCurrentAvailableQuality()
            if (availableQuality.isEmpty()) {
                toast(getString(R.string.no_video_track_available_for_this_channel))
                return
            }
            // The saved quality and language preselect the dialog. Its callback saves the new
            // choice, resets the source position and reloads at the current time with
            // isQualityChanged set.
            val currentVideoQuality = VideoQuality.getVideoQuality()
            val currentLanguage = VideoQuality.getVideoLanguage()
            VideoLanguageDialog(
                currentQuality = currentVideoQuality,
                selectedLanguage = currentLanguage,
                mList = availableQuality,
                onChangeCallback = { quality, languageID ->
                    // Save or apply the user's choice
                    VideoQuality.saveVideoQuality(quality)
                    VideoQuality.saveVideoLanguage(languageID)
                    when {
                        // A new quality or language resets the source to index 0 and priority 1 on
                        // the movie's first video or the playing episode. Playback then reloads at
                        // the current time.
                        videoData!!.isMovie_2 -> {
                            videoData!!.video!![0]?.playingVideo = 0
                            videoData!!.video!![0]?.video_priority = 1
                        }

                        else -> {
                            currentVideo()!!.playingVideo = 0
                            currentVideo()!!.video_priority = 1
                        }
                    }
                    playbackPosition = mediaPlayer?.time ?: 0
                    // Apply the selected settings (e.g., reapply source to the video player)
                    playMedia(episodes = episodes, isQualityChanged = true)
                },
                dismissCallback = {
                hideSystemUi(this)
            }, video = if (videoData!!.isMovie_2) {
                    // For movies the dialog gets the first video, otherwise the video of the
                    // current item. These are the same Video objects the callback resets.
                    videoData!!.video!![0]
            } else {
                currentVideo()!!
            }, channelData = ChannelData(), false).show(supportFragmentManager, VideoLanguageDialog::class.java.simpleName)
        } else if (view == controller.btnAudioTrack) {
            // Hides the controller and opens the track selector. A chosen track id is applied with
            // setAudioTrack, and the list position is kept in lastSelectedPosition.
            if (mediaPlayer == null) return
            hideController()
            trackManager?.openTrackSelector(
                lastSelectedPositionAdapter = lastSelectedPosition,
                type = 2,
                onTrackChangeCallback = { selectedTrack ->
                    mediaPlayer?.setAudioTrack(selectedTrack.trackId)
                },
                dismissCallback = { hideSystemUi(this) },
                lastSelectedPosition = { pos ->
                    lastSelectedPosition = pos
                }
            )
        } else if (view == controller.btnSubtitle) {
            if (mediaPlayer == null) return
            hideController()
            // A selection with trackId 0 reloads the item at the current time, passing its strID
            // as languageID so playMediaPlayer adds it as an external subtitle. Any other id
            // switches the embedded track with setSpuTrack.
            trackManager?.openTrackSelector(
                lastSelectedPositionAdapter = lastSelectedPosition,
                type = 3,
                onTrackChangeCallback = { selectedTrack ->
                    if (selectedTrack.trackId == 0) {
                        playbackPosition = mediaPlayer?.time ?: 0
                        playMedia(episodes = episodes, languageID = selectedTrack.strID)
                    } else {
                        mediaPlayer?.setSpuTrack(selectedTrack.trackId)
                    }
                },
                dismissCallback = { hideSystemUi(this) },
                lastSelectedPosition = { pos ->
                    lastSelectedPosition = pos
                },
                videoData = videoData,
                episodes = ArrayList(episodes.filterNotNull())
            )
        } else if (view == controller.exoNext) {
            // Next and previous stay inside the playlist and show a toast at either end.
            nextMedia()
        } else if (view == controller.exoPrev) {
            previousMedia()
        } else if (view == controller.btnChapters) {
            chapterButtonClick()
        } else if (view == controller.btnClose) {
            // Close and start over both purge the start-over timer with its callback. Start over
            // also seeks to 0 and clears the stored position.
            startOverTimer?.purgeHandlerWithCallBack()
        } else if (view == controller.btnStartOver) {
            startOverTimer?.purgeHandlerWithCallBack()
            mediaPlayer?.time = 0
            playbackPosition = 0
        } else if (view == controller.btnFavourite) {
            // Favourites are handled by the subclass, and only when videoData is present.
            videoData?.let { addToFavourite(it) }
        } else if (view == controller.layoutTopBar.btnOption) {
            // The option button shows or hides the bottom bar without touching the rest of the
            // controller.
            controller.exoBottomBar.visibility = if (controller.exoBottomBar.isVisible()) View.GONE else View.VISIBLE
        }
    }

    /**
     * The mute icon only shows isMuted; volume changes that unmute call this to update it.
     */
    private fun manageMuteIcon() {
        if (isMuted) {
            controller.btnMute.setImageResource(R.drawable.ic_volume_mute)
        } else {
            controller.btnMute.setImageResource(R.drawable.ic_volume_unmute)
        }
    }

    /**
     * When called from EndReached (withEndCurrent) the position is 0 and nothing is saved, because
     * EndReached has already saved it. Otherwise the current time is saved for the item being
     * left. Example: index 2 of 0..4 becomes 3 and starts from item 3's lastPlayedTime, with the
     * resume prompt enabled again.
     */
    private fun nextMedia(withEndCurrent: Boolean = false, isDoubleClicked: Boolean = false) {
        if (currentWindow == playlist.lastIndex) {
            toast("No More Next Media")
            return
        }
        val newIndex = currentWindow + 1
        if (newIndex > playlist.lastIndex) return
        playbackPosition = if (withEndCurrent) 0L else mediaPlayer!!.time
        // The position of the item being left is saved; after its end EndReached has saved it.
        if (!withEndCurrent) syncLastPlayTime(playbackPosition, playlist[currentWindow], currentWindow)
        currentWindow = newIndex
        playbackPosition = playlist[newIndex].lastPlayedTime
        isContinueFlagManaged = false
        playMedia(episodes)
    }

    /**
     * Mirror of nextMedia that always saves the current time before moving back one item and
     * starting from that item's lastPlayedTime.
     */
    private fun previousMedia(isDoubleClicked: Boolean = false) {
        if (currentWindow == 0) {
            toast("No More Previous Media")
            return
        }
        val newIndex = currentWindow - 1
        if (newIndex < 0) return
        playbackPosition = mediaPlayer!!.time
        syncLastPlayTime(playbackPosition, playlist[currentWindow], currentWindow = currentWindow)
        currentWindow = newIndex
        playbackPosition = playlist[currentWindow].lastPlayedTime
        isContinueFlagManaged = false
        playMedia(episodes)
    }

    /**
     * A new track manager is made for each Playing event. The subtitle button is shown only when
     * it allows subtitles.
     */
    protected fun updateTracks() {
        if (mediaPlayer == null) return

        trackManager = VlcTrackManager(this, mediaPlayer!!)
        trackManager?.updateTracks()

        if (trackManager?.isSubtitleAllow() == true) {
            controller.btnSubtitle.visibility = View.VISIBLE
        } else {
            controller.btnSubtitle.visibility = View.GONE
        }
    }

    /**
     * Only the subtitle button is hidden here. Playing shows it again through
     * manageControllerButton and updateTracks.
     */
    private fun hideTrackButton() {
        controller.btnSubtitle.visibility = View.GONE
    }

    /**
     * Runs callback, which starts playback, either at once or after the resume dialog. It also
     * sets the flag so later reloads of this item skip the prompt. Example: lastPlayedTime 4000
     * starts at 0 without asking. A value of 120000 opens the dialog, and start over gives 0 while
     * continue gives 120000.
     */
    fun manageLastPlayTimeLayout(callback: () -> Unit) {
        if (isContinueFlagManaged) {
            hideController()
            callback.invoke()
            return
        }
        hideTrackButton()
        isContinueFlagManaged = true
        val currentMedia = playlist[currentWindow]
        val lastPosition = currentMedia.lastPlayedTime
        // Ask whether to start over or continue when there is a saved position
        if (lastPosition > 5000L) {
            // Playback is stopped while the dialog is open, so nothing plays behind it.
            mediaPlayer?.stop()
            val title = getString(R.string.app_name)
            val description = getString(R.string.what_would_you_like_to_do_next)
            val button1 = getString(R.string.start_over)
            val button2 = getString(R.string.continue_from_where_you_stopped)

            confirmationDialog(supportFragmentManager, title, description, button1, button2) { isStartOver ->
                controller.linContinue?.visibility = View.GONE
                hideController()
                playbackPosition = if (isStartOver) {
                    0
                } else {
                    currentMedia.lastPlayedTime
                }
                // The seek here happens before play(), and the callback's delayed step sets the
                // same playbackPosition again 300 ms later.
                mediaPlayer!!.time = playbackPosition
                callback.invoke()
            }
        } else {
            hideController()
            controller.linContinue?.visibility = View.GONE
            // A saved position of 5 s or less is dropped, so the item starts at 0 even when
            // nextMedia loaded, say, 4000.
            playbackPosition = 0
            callback.invoke()
            return
        }
    }

    /**
     * Purges any earlier start-over timer before making a new one, so only one is live. Its
     * callback hides the continue layout.
     */
    private fun startCountDown() {
        startOverTimer?.purgeHandler()
        startOverTimer = AutoHideTracker {
            controller.linContinue?.visibility = View.GONE
        }
    }

    /**
     * Drops an event whose type matches the last one handled, except TimeChanged. Example:
     * Buffering, Buffering handles only the first. Buffering, TimeChanged, Buffering handles all
     * three.
     */
    override fun onEvent(event: MediaPlayer.Event?) {
        if (event == null) return
        if (mediaPlayer == null) return
        if (previousState == event.type && event.type != MediaPlayer.Event.TimeChanged) return
        previousState = event.type
        when (event.type) {
            MediaPlayer.Event.Buffering -> {
                // display buffering icon
                bufferingTimeoutHandler.postDelayed(bufferingTimeoutRunnable, 20000L)
                showBuffering(true)
            }

            // Once playing, the buffering UI clears and the bar range is taken from the length.
            // The icon and auto-hide follow the state, tracks are read again, and the track
            // buttons come back.
            MediaPlayer.Event.Playing -> {
                bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
                showBuffering(false)
                onIsPlayingChanged(true)
                val currentTime = mediaPlayer?.time ?: 0L
                val totalDuration = mediaPlayer?.length ?: 0L
                setUpMediaTime(currentTime, totalDuration)
                playPauseButton()
                updateTracks()
                manageControllerButton(true)
            }

            // On pause, playPauseButton purges auto-hide, so the controller shown here stays until
            // the next input.
            MediaPlayer.Event.Paused -> {
                bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
                showBuffering(false)
                playPauseButton()
                onIsPlayingChanged(false)
                showController()
            }

            // The same source check as playMedia, here on the field episodes, with a false result
            // when no priority matches. A Flussonic stream that stops with 2 s or more left is
            // taken as a dropped stream and reloaded. Example: duration 600000 at time 420000
            // leaves 180000, so it reloads at 420000.
            MediaPlayer.Event.EndReached -> {
                val isFlussonic = when {
                    videoData?.isSeries == true -> {
                        // Find the last selected episode by index
                        var seasonIndex = 0
                        for (i in episodes.indices) {
                            if (episodes[i]!!.isSelected) {
                                seasonIndex = i
                            }
                        }
                        val playingVideo = episodes[seasonIndex]
                        val videoListIndex: Int = playingVideo?.playingVideo ?: 0
                        when {
                            playingVideo?.video_priority == playingVideo?.sd_url_priority -> {
                                playingVideo?.sd_url?.getOrNull(videoListIndex)?.is_flussonic == 1
                            }

                            playingVideo?.video_priority == playingVideo?.hd_url_priority -> {
                                playingVideo?.hd_url?.getOrNull(videoListIndex)?.is_flussonic == 1
                            }

                            playingVideo?.video_priority == playingVideo?.full_hd_url_priority -> {
                                playingVideo?.full_hd_url?.getOrNull(videoListIndex)?.is_flussonic == 1
                            }

                            playingVideo?.video_priority == playingVideo?.u_hd_url_priority -> {
                                playingVideo?.u_hd_url?.getOrNull(videoListIndex)?.is_flussonic == 1
                            }

                            else -> false
                        }
                    }

                    else -> {
                        val video = videoData?.video?.get(0)
                        val videoListIndex: Int = video?.playingVideo ?: 0
                        when (video?.video_priority) {
                            video?.u_hd_url_priority -> {
                                video?.u_hd_url?.getOrNull(videoListIndex)?.is_flussonic == 1
                            }

                            video?.full_hd_url_priority -> {
                                video?.full_hd_url?.getOrNull(videoListIndex)?.is_flussonic == 1
                            }

                            video?.hd_url_priority -> {
                                video?.hd_url?.getOrNull(videoListIndex)?.is_flussonic == 1
                            }

                            video?.sd_url_priority -> {
                                video?.sd_url?.getOrNull(videoListIndex)?.is_flussonic == 1
                            }

                            else -> false
                        }
                    }
                }

                if (isFlussonic) {
                    // A missing media or duration counts as 0, which makes the remaining time zero
                    // or negative and treats it as a real end.
                    val totalDown = mediaPlayer?.media?.duration ?: 0
                    val currentDown = mediaPlayer?.time ?: 0
                    if ((totalDown - currentDown) >= 2000) {
                        playbackPosition = mediaPlayer?.time ?: 0
                        playMedia(episodes = episodes)
                        return
                    }
                }
                bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
                manageControllerButton(false)
                playbackPosition = mediaPlayer!!.time
                // After a real end, the playing index and priority are reset to 0 on the movie's
                // first video or on the finished episode. Source selection then starts over for
                // the next viewing.
                if ((videoData?.video?.isNotEmpty() == true) || episodes.size > 0) {
                    val playingVideo = currentVideo()
                    playingVideo?.playingVideo = 0
                    playingVideo?.video_priority = 0
                }
                // The end time is saved for this item. If items remain, nextMedia starts the next
                // one at its own position without saving again; on the last item playback stays
                // stopped.
                syncLastPlayTime(playbackPosition, playlist[currentWindow], currentWindow = currentWindow)
                playPauseButton()
                if (currentWindow != (playlist.lastIndex)) {
                    nextMedia(withEndCurrent = true)
                }
            }

            // Moves to the next source and replays while video_priority is 4 or less. Example: an
            // error at priority 4 on the last URL moves to priority 5, and a further error there
            // resets the source and shows the error. Replays seek to the last playbackPosition.
            MediaPlayer.Event.EncounteredError -> {
                bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
                val playingVideo = currentVideo() ?: return
                if (playingVideo.video_priority <= 4) {
                    // Try Next Playing Video
                    updatePlayingVideo(playingVideo)
                    playMedia(episodes)
                } else {
                    playingVideo.playingVideo = 0
                    playingVideo.video_priority = 0
                    // Series and movies get different error messages. The reset above makes the
                    // next attempt start from the first source.
                    if (videoData!!.isSeries) {
                        errorSnackBar(resources.getString(R.string.episode_error))
                    } else {
                        errorSnackBar(resources.getString(R.string.movie_error))
                    }
                }
                showBuffering(false)
                playPauseButton()
                showController()
            }

            // Every tick clears buffering and moves the bar and label; it is the one type that is
            // never dropped as a repeat.
            MediaPlayer.Event.TimeChanged -> {
                bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
                showBuffering(false)
                val currentTime = mediaPlayer!!.time
                updateCurrentTime(currentTime)
            }
        }
    }

    /**
     * Audio, video and subtitle buttons are shown together on Playing and hidden together at a
     * real end.
     */
    private fun manageControllerButton(isEnable: Boolean) {
        controller.btnAudioTrack.visibility = if (isEnable) View.VISIBLE else View.GONE
        controller.btnVideoTrack.visibility = if (isEnable) View.VISIBLE else View.GONE
        controller.btnSubtitle.visibility = if (isEnable) View.VISIBLE else View.GONE
    }

    /**
     * Called from the favourite button, only with a non-null videoData.
     */
    abstract fun addToFavourite(videoData: VideoData)

    abstract fun showBuffering(isBuffer: Boolean)

    abstract fun onIsPlayingChanged(isPlaying: Boolean)

    abstract fun chapterButtonClick()

    /**
     * Called with a millisecond position from stopPlayer, nextMedia, previousMedia and a real
     * EndReached, so the item can resume at that position later.
     */
    abstract fun syncLastPlayTime(lastPosition: Long, media: VlcMedia, currentWindow: Int)

    override fun onSurfacesCreated(vlcVout: IVLCVout?) {
    }

    override fun onSurfacesDestroyed(vlcVout: IVLCVout?) {
    }

    /**
     * The Video of the item at currentWindow: the movie's first video, or the episode the item was
     * made from; null when the episode list no longer holds it.
     */
    private fun currentVideo(): Video? = if (videoData?.isMovie_2 == true) videoData?.video?.get(0)
        else episodes.firstOrNull { it?.id == playlist[currentWindow].id }

    /**
     * Moves to the next source after a failure. It first takes the next URL in the list whose
     * priority equals video_priority. Once that list is used up, it raises video_priority by one
     * and restarts at index 0. For example, with three hd_url entries and playingVideo 1,
     * playingVideo becomes 2; from 2 it becomes priority + 1 with index 0. Pairs are checked in
     * u_hd, hd, full_hd, sd order and the loop stops at the first match, so if two priorities are
     * equal the earlier pair wins. With no match, video_priority goes up by one at index 0.
     */
    fun updatePlayingVideo(video: Video) {
        val urlPairs = listOf(
            video.u_hd_url_priority to video.u_hd_url,
            video.hd_url_priority to video.hd_url,
            video.full_hd_url_priority to video.full_hd_url,
            video.sd_url_priority to video.sd_url
        )
        for ((priority, urlList) in urlPairs) {
            if (priority == video.video_priority) {
                // A null list counts as size 0, so the check is 0 < -1, which is false, and the
                // priority goes up by one at index 0.
                if (video.playingVideo!! < (urlList?.size ?: 0) - 1) {
                    video.playingVideo = video.playingVideo!! + 1
                } else {
                    video.video_priority = video.video_priority + 1
                    video.playingVideo = 0
                }
                return
            }
        }
        video.video_priority = video.video_priority + 1
        video.playingVideo = 0
    }
}
