/*
 * Plays a live channel in an abstract activity using either ExoPlayer or LibVLC, choosing the
 * engine from the app's default-player setting on every access, and drives one shared controller
 * binding for both engines. Lifecycle callbacks, reconnects, failover and the replay button all go
 * through play(), which first discards any VLC instance, then resolves the channel's URL (a
 * playlist item, an address returned for is_flussonic links, or a quality and priority source) and
 * starts it. onPause, onStop and onDestroy go through releasePlayer, which saves position and play
 * state for the next play() and reports playlist history. Errors and stalled buffering move a
 * failover cursor stored on the channel itself (video_priority, playingVideo). The controller
 * binding must be assigned before setUpPlayerView, and subclasses supply channel switching,
 * favourites, player switching, double tap and the buffering indicator.
 */
package com.evmemex.urenox.player.livestreaming

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.Observer

import com.evmemex.urenox.Controller
import com.evmemex.urenox.R
import com.evmemex.urenox.common.BaseActivity
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.LayoutLiveTvControllerBinding
import com.evmemex.urenox.enumuration.AppPlayer
import com.evmemex.urenox.enumuration.VideoQuality
import com.evmemex.urenox.exoplayer.enumuration.PlayerAspectRatio
import com.evmemex.urenox.exoplayer.player.AspectRatioDialog
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.videoresponse.Video
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.player.ConnectivityLiveData
import com.evmemex.urenox.player.VideoLanguageDialog
import com.evmemex.urenox.player.youtube.PlayerHelper
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.Log.e
import com.evmemex.urenox.utility.isVisible
import com.evmemex.urenox.utility.PreferenceManager
import com.evmemex.urenox.utility.Utils
import com.evmemex.urenox.vlc.AutoHideTracker
import com.evmemex.urenox.vlc.SurfaceRatioManager
import com.evmemex.urenox.vlc.VlcAspectRatioDialog
import com.evmemex.urenox.vlc.VlcHelper
import com.evmemex.urenox.vlc.VlcTrackManager
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

@SuppressLint("UnspecifiedImmersiveModeRequest")
abstract class LiveVlcStreamPlayer : NavigationActivity(), View.OnClickListener, Player.Listener, StyledPlayerControlView.VisibilityListener, MediaPlayer.EventListener {
    /**
     * Read from AppHelper on every access rather than cached, so every when(currentPlayer) below
     * follows the setting as it is at that moment.
     */
    val currentPlayer: AppPlayer get() = AppHelper.getDefaultPlayer()
    /**
     * Passed into the ExoPlayer subtitle dialog and overwritten by its callback, so the next
     * opening receives the last value the dialog reported.
     */
    var isSubtitleDisabled = false
    /**
     * Used here only to restore the system UI when a track or aspect ratio dialog is dismissed;
     * while null, no restore happens.
     */
    protected var fullScreenPlayer: FullScreenLivePlayer? = null
    /**
     * Created together with the ExoPlayer in initializePlayer; while it is null the audio and
     * subtitle buttons show a no-track toast instead of a dialog.
     */
    private var exoTrackSelector: DefaultTrackSelector? = null
    /**
     * Created lazily by updateTracks and then retargeted at each rebuilt MediaPlayer instead of
     * being recreated.
     */
    private var vlcTrackManager: VlcTrackManager? = null
    /**
     * One mute flag shared by both engines; while it is set, play() and playMediaItem start new
     * players at volume 0, and the stored volumes below hold the level to restore.
     */
    private var isMuted = false
    /**
     * VLC volume on its 0 to 100 integer scale, loaded from VlcHelper in onCreate and refreshed
     * when muting.
     */
    private var currentVolumeVLC = 0
    /**
     * ExoPlayer volume on the 0 to 1 scale, loaded from preferences in onCreate (0.5 if nothing
     * was saved) and refreshed when muting.
     */
    private var currentVolumeExo = 0F
    var exoPlayer: ExoPlayer? = null
    /**
     * Torn down and rebuilt by each play() call while the VLC engine is used, so code holding a
     * reference across a play() call holds a released player.
     */
    var vlcPlayer: MediaPlayer? = null
    /**
     * Replaced together with vlcPlayer; play() compares the instance by identity to drop replies
     * that arrive after a newer play() or a release.
     */
    private var libVLC: LibVLC? = null
    /**
     * Carries the failover cursor and the playlist resume fields, which the methods below change
     * in place on this object.
     */
    var playingChannel: ChannelData? = null
    /**
     * Position in milliseconds saved by stopVlcPlayer and releasePlayer; playMediaItem seeks to it
     * when a non-playlist channel restarts, and getCurrentPosition falls back to it for a custom
     * channel with no player.
     */
    var playbackPosition: Long = 0
    /**
     * Must be assigned through setUpPlayerView before anything reads it, including
     * initializePlayer, the aspect ratio code and the touch listeners.
     */
    lateinit var exoPlayerView: StyledPlayerView
    lateinit var vlcPlayerView: SurfaceView
    /**
     * Must be assigned before the first VLC initialisation, which sizes the VLC window from it
     * when not in full screen.
     */
    lateinit var vlcRootView: View
    /**
     * Recreated with each VLC player; updatePlayerView points it at new views, and the VLC aspect
     * dialog starts from its current ratio.
     */
    private var vlcRatioManager: SurfaceRatioManager? = null
    /**
     * Selects the VLC window size at initialisation and the full-screen icon, and updatePlayerView
     * copies it into the ratio manager as isBasedOnActivitySurface.
     */
    var isFullScreen = false
    /**
     * The overlay shared by both engines; setUpPlayerView wires its buttons, so it must be set
     * first, and updatePlayerView swaps it for the new layout.
     */
    lateinit var controller: LayoutLiveTvControllerBinding
    /**
     * Recreated with each VLC player; its callback hides the VLC overlay when it is shown.
     */
    private var autoHideController: AutoHideTracker? = null
    /**
     * Copied from ExoPlayer on release and applied again by the next play() and by error recovery.
     */
    private var playWhenReady = true
    /**
     * Bound to the main looper so the timeout runnable can touch views and players; paths that end
     * buffering, fail or release the player remove the runnable.
     */
    private val bufferingTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Runs 20 s after a VLC Buffering event unless Playing, Paused, TimeChanged, EncounteredError
     * or EndReached removes it first, and 20 s after ExoPlayer starts buffering unless ready, ended
     * or an error removes it first. isFromVlcBuffering picks the branch. Both branches advance the
     * counters and then play the next source, and they give up once video_priority passes 4.
     */
    private val bufferingTimeoutRunnable = Runnable {
        Log.e("TAG_________", ":" + number++ + "  ")
        // Whichever engine posted the timeout last sets this flag; only the VLC branch also hides
        // the spinner and brings the overlay back when giving up.
        if (isFromVlcBuffering) {
            // The limit is checked before advancing: at video_priority 4 the cursor can move to 5
            // and play() still tries that source, and only the next timeout or error at 5 resets
            // the cursor and shows the error.
            if (playingChannel?.video_priority ?: 0 <= 4) {
                e("StatePlayer_VLC_inin,ininin")
                updatePlayingVideo(playingChannel)
                play(priority = playingChannel?.video_priority ?: 0, playVideo = playingChannel?.playingVideo ?: 0)
            } else {
                // Reset so the next play of this channel starts failover again from priority 1 and
                // index 0.
                playingChannel?.playingVideo = 0
                playingChannel?.video_priority = 1
                toast(resources.getString(R.string.tv_error))
                showBuffering(false)
                hideTrackSelection(true)
                vlcPlayPauseButton()
                showController()
            }
        } else {
            if (playingChannel?.video_priority ?: 0 <= 4) {
                updatePlayingVideo(playingChannel)
                play(priority = playingChannel?.video_priority ?: 0, playVideo = playingChannel?.playingVideo ?: 0)
            } else {
                hideTrackSelection(true)
                playingChannel?.playingVideo = 0
                playingChannel?.video_priority = 1
                toast(resources.getString(R.string.tv_error))
            }
        }
    }

    /**
     * Only incremented and printed by the timeout runnable.
     */
    var number: Int = 0
    /**
     * Stored even when setExoAspectRatio returns early for a portrait view, so updatePlayerView
     * can apply it to a new view later.
     */
    var selectedExoAspectRatio = PlayerAspectRatio.ASPECT_MATCH
    /**
     * Type of the last VLC event onEvent handled; it starts at Opening and is not reset when the
     * player is rebuilt.
     */
    var previousState: Int = MediaPlayer.Event.Opening

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed for the activity's lifecycle; only a reconnect while VLC is selected restarts
        // playback.
        ConnectivityLiveData.observe(this, Observer { onConnectionChange(it) })
        // Stored volumes are loaded once here; play() and playMediaItem apply them to every new
        // player.
        currentVolumeExo = getVolume()
        currentVolumeVLC = VlcHelper.getVolume()
    }

    internal fun onConnectionChange(connected: Boolean) {
        e("connected : $connected")
        if (connected && currentPlayer == AppPlayer.VLC) {
            // Below Android N the VLC player is stopped, which saves playbackPosition for the
            // restart to seek back to, and both VLC objects are released before play() builds new
            // ones.
            if (Util.SDK_INT < Build.VERSION_CODES.N) {
                stopVlcPlayer()
                releasePlayer()
            }
            play()
        }
    }

    /**
     * Binds both render views, gives them focus and wires the overlay buttons. An existing
     * unreleased VLC player is stopped, released and nulled so the next play() builds one against
     * these views.
     */
    protected fun setUpPlayerView(exoPlayerView: StyledPlayerView, vlcPlayerView: SurfaceView) {
        this.exoPlayerView = exoPlayerView
        this.exoPlayerView.requestFocus()
        this.exoPlayerView.setControllerVisibilityListener(this)
        this.vlcPlayerView = vlcPlayerView
        this.vlcPlayerView.requestFocus()
        clickListener()
        vlcPlayer?.let { vlc ->
            if (!vlc.isReleased) {
                if (vlc.isPlaying)
                    vlc.stop()
                vlc.release()
                vlcPlayer = null
                Log.e(" ", "vlcPlayer: ")
            }

            // This release sits inside the vlcPlayer block, so LibVLC is only released here when a
            // MediaPlayer reference existed.
            libVLC?.let { vlc ->
                if (!vlc.isReleased) {
                    vlc.release()
                    libVLC = null
                    Log.e("TAG_release", "libVLC: ")
                }
            }
        }
    }

    /**
     * Builds the engine named by currentPlayer only when its player is null, so repeated calls do
     * nothing until a release; both engines send the channel's userAgent, or the app string when
     * it is null.
     */
    private fun initializePlayer() {
        val userAgent = playingChannel?.userAgent ?: getString(R.string.urenox)
        when (currentPlayer) {
            AppPlayer.EXOPLAYER -> {
                if (exoPlayer == null) {
                    val trackSelectionFactory = AdaptiveTrackSelection.Factory()
                    val renderersFactory = DefaultRenderersFactory(this)
                            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                    val context = this
                    val dataSourceFactory = DefaultHttpDataSource.Factory()
                        .setUserAgent(userAgent)
                        .setAllowCrossProtocolRedirects(true)
                    val mediaSourceFactory: MediaSource.Factory = DefaultMediaSourceFactory(dataSourceFactory)
                        .setLiveTargetOffsetMs(5000)
                    // Kept in a field because the audio and subtitle dialogs work on it after the
                    // player is built.
                    exoTrackSelector = DefaultTrackSelector(context, trackSelectionFactory)
                    exoPlayer = ExoPlayer.Builder(context, renderersFactory)
                        .setTrackSelector(exoTrackSelector!!)
                        .setSeekBackIncrementMs(10000L)
                        .setSeekForwardIncrementMs(10000L)
                        .setMediaSourceFactory(mediaSourceFactory)
                        .build()
                        .also {
                            // The activity receives state changes and errors, which start and
                            // cancel the buffering timeout and the failover.
                            it.addListener(this)
                        }
                    exoPlayerView.player = exoPlayer
                }
            }
            AppPlayer.VLC -> {
                if (vlcPlayer == null) {
                    e("initializePlayer()")
                    // LibVLC is built on the application context with VlcHelper's options, and the
                    // same userAgent is passed for both of its user-agent arguments.
                    val options = VlcHelper.getPlayerOptions()
                    libVLC = LibVLC(applicationContext, options).also {
                        it.setUserAgent(userAgent, userAgent)
                    }
                    vlcPlayer = MediaPlayer(libVLC).also {
                        it.setEventListener(this)
                    }
                    // Starts with isBasedOnActivitySurface false; updatePlayerView later sets it
                    // from isFullScreen.
                    vlcRatioManager = SurfaceRatioManager(this, vlcPlayer, vlcPlayerView, vlcRootView).also {
                        it.isBasedOnActivitySurface = false
                        it.isRootViewMeasured = false
                    }
                    vlcPlayer?.vlcVout?.run {
                        setVideoView(vlcPlayerView)
                        // Full screen sizes the VLC window to the whole decor view, otherwise to
                        // vlcRootView; both sizes are read at this moment.
                        if (isFullScreen)
                            setWindowSize(window.decorView.width, window.decorView.height)
                        else
                            setWindowSize(vlcRootView.width, vlcRootView.height)
                        attachViews(vlcRatioManager)
                    }
                    // A new auto-hide tracker per player; the previous one is purged first.
                    autoHideControllers()
                }
            }
        }
        // Runs for both engines and also when no player needed building.
        updateFavoriteButton(playingChannel)
    }

    protected fun updateFavoriteButton(videoData: ChannelData?) {
        // Only is_favourite equal to 1 counts as favourite; a null channel or any other value
        // shows the unselected icon.
        if (videoData != null && videoData.is_favourite == 1)
            controller.btnFavourite.setImageResource(R.drawable.ic_favorite_selected)
        else controller.btnFavourite.setImageResource(R.drawable.ic_favorite_unselected)
    }

    /**
     * Moves playback to new views, such as when entering or leaving full screen. ExoPlayer keeps
     * its player and moves it with switchTargetView; VLC is stopped, detached from the old surface
     * and rebuilt by play() on the new one.
     */
    fun updatePlayerView(newExoPlayerView: StyledPlayerView, vlcPlayerView: SurfaceView, controller: LayoutLiveTvControllerBinding, vlcRootView: View) {
        when (currentPlayer) {
            AppPlayer.EXOPLAYER -> {
                // Without an ExoPlayer nothing is swapped, not even the controller binding.
                val player = exoPlayer ?: return
                StyledPlayerView.switchTargetView(player, this.exoPlayerView, newExoPlayerView)
                this.exoPlayerView = newExoPlayerView
                this.controller = controller
                newExoPlayerView.setControllerVisibilityListener(this)
                // The saved ratio is reapplied after 500 ms, and the new view's width and height
                // are read only when that runs.
                Utils.executeDelay({
                    setExoAspectRatio(selectedExoAspectRatio)
                }, 500L)
                liveUiManage()
            }
            AppPlayer.VLC -> {
                val player = vlcPlayer ?: return
                // stopVlcPlayer saves playbackPosition, which playMediaItem seeks back to after
                // the rebuild.
                stopVlcPlayer()
                player.vlcVout.detachViews()

                this.vlcRootView = vlcRootView
                this.controller = controller
                this.vlcPlayerView = vlcPlayerView
                vlcRatioManager?.rootView = vlcRootView
                vlcRatioManager?.videoSurfaceView = vlcPlayerView
                vlcRatioManager?.isBasedOnActivitySurface = isFullScreen
                vlcRatioManager?.isRootViewMeasured = false
                // The player is still non-null here, so this builds nothing; the play() call below
                // is what releases it and builds a new one on the new views.
                initializePlayer()
                try {
                    vlcPlayer?.vlcVout?.run {
                        setVideoView(this@LiveVlcStreamPlayer.vlcPlayerView)
                        attachViews(vlcRatioManager)
                    }
                    autoHideControllers()
                    liveUiManage()
                    play()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Starts the current channel on the current engine. isNext moves a playlist to its next item,
     * priority and playVideo pick a failover source, and isQualityChanged marks a quality picked
     * by the user; every call with a channel set ends with NetworkCall.updateChannel, which needs
     * a non-null id.
     */
    fun play(isNext: Boolean = false, priority: Int = 0, playVideo: Int = 0, isQualityChanged: Boolean = false) {
        if (playingChannel == null) return
        controller.txtPlayingChannel.text = playingChannel!!.displayName
        // Runs for both engines: an unreleased VLC player is stopped, released and nulled on each
        // call, and its LibVLC is released with it, so VLC always restarts on new instances.
        vlcPlayer?.let { vlc ->
            if (!vlc.isReleased) {
                if (vlc.isPlaying)
                    vlc.stop()
                vlc.release()
                vlcPlayer = null
                Log.e(" ", "vlcPlayer: ")
            }

            libVLC?.let { vlc ->
                if (!vlc.isReleased) {
                    vlc.release()
                    libVLC = null
                    Log.e("TAG_release", "libVLC: ")
                }
            }
        }
        when (currentPlayer) {
            AppPlayer.EXOPLAYER -> {
                if (exoPlayer == null)
                    initializePlayer()
                // The item is delivered through a callback; the playWhenReady, seek and prepare
                // calls below do not wait for it.
                playingChannel!!.getMediaItem(isNext, priority, playVideo, isQualityChanged) {
                    // A late answer for a channel that is no longer playing is dropped.
                    if (it.localConfiguration?.tag === playingChannel) exoPlayer?.setMediaItem(it)
                }

                exoPlayer?.playWhenReady = playWhenReady
                // A playlist resumes at its saved duration unless moving to the next item; every
                // other case starts at the default position, which for a live stream is the live
                // edge.
                if (playingChannel!!.channel_type == "playlist" && !isNext) {
                    exoPlayer?.seekTo(playingChannel?.last_played_playlist_duration ?: 0L)
                } else {
                    exoPlayer?.seekToDefaultPosition()
                }
                exoPlayer?.prepare()
                exoPlayer?.addListener(this@LiveVlcStreamPlayer)
                exoPlayer?.volume = if (isMuted) 0F else currentVolumeExo
            }
            AppPlayer.VLC -> {
                // After the release above vlcPlayer is normally null, so this builds a new player
                // and LibVLC.
                if (vlcPlayer == null) {
                    initializePlayer()
                } else {
                    vlcPlayer?.stop()
                }
                var url = ""
                var is_flussonic = 0
                var flussonic_stream_name = ""
                // Example: with isNext on a playlist of 3 whose last played URL is item 2, item 0
                // is chosen; if that URL is not in the list, or the channel is not a playlist, the
                // result is an empty string.
                url = playingChannel!!.run urlChange@{
                    if (isNext) {
                        if (channel_type == "playlist")
                            playlist!!.let { urls ->
                                for (i in urls.indices) {
                                    if (urls[i].url == last_played_playlist) {
                                        if (i == urls.size - 1)
                                            return@urlChange urls[0].url!!
                                        else
                                            return@urlChange urls[i + 1].url!!
                                    }
                                }
                            }
                        ""
                    } else {
                        // Without isNext a playlist resumes its last played URL, else its first
                        // item, and an empty playlist yields last_played_playlist or an empty
                        // string; any other channel type resolves through getVideoUrl with the
                        // cursor or the chosen quality.
                        if (channel_type == "playlist") if (last_played_playlist.isNullOrEmpty()) {
                            if (playlist.isNullOrEmpty()) last_played_playlist ?: ""
                            else playlist!![0].url!!
                        } else last_played_playlist!!
                        else getVideoUrl(priority, playVideo, isQualityChanged)
                    }
                }
                // Saved for every channel type, so getLink, callAddPlaylistHistory and the next
                // isNext call all see the URL that was actually played.
                playingChannel!!.last_played_playlist = url
                // Finds the Flussonic flags of the link whose URL is played. If none has it,
                // is_flussonic stays 0 and the URL plays directly.
                val link = playingChannel?.getLink(url)
                if (link != null) {
                    is_flussonic = link.is_flussonic
                    flussonic_stream_name = link.flussonic_stream_name ?: ""
                }

                Log.e("TAG_is_flussonic", "play:  " + is_flussonic)

                if (is_flussonic == 1) {
                    // Captured before the request so the reply is played only if no later play()
                    // or release has replaced LibVLC in the meantime.
                    val requestLibVLC = libVLC
                    // The address returned through the callback is played instead of url; the
                    // device IP and the link's stream name are sent with the request.
                    NetworkCall.getFlussonicData(
                        url,
                        Utils.getIPAddress(Controller.getInstance()),
                        flussonic_stream_name
                    ) {
                        if (requestLibVLC != null && requestLibVLC === libVLC)
                            playMediaItem(it, isNext)
                    }
                } else {
                    playMediaItem(url, isNext)
                }
            }
        }
        // Sent on every call, including failover retries and playlist advances.
        callUpdateChannelIdApi(playingChannel?.id)
    }

    /**
     * Wraps the URL in a LibVLC Media with fixed options and hardware decoding turned off, sets it
     * on the player, applies the volume and starts playback, then seeks 500 ms later.
     */
    private fun playMediaItem(url: String, isNext: Boolean) {
        e("StatePlayer_VLC_URL", url)
        val uri = Uri.parse(url)
        val media = Media(libVLC, uri).apply {
            setHWDecoderEnabled(false, false)
            // Both caching options are in milliseconds: 150 for network input and 2000 for file
            // input.
            addOption(":network-caching=150")
            addOption(":clock-jitter=0")
            addOption(":autoplay")
            addOption(":clock-synchro=0")
            addOption(":file-caching=2000")
            addOption(":verbose=2")
            addOption(":rtsp-tcp")
        }
        vlcPlayer?.media = media
        // Audio and subtitle buttons stay hidden until a Playing or TimeChanged event shows them
        // again.
        hideTrackButton()
        // Example: a playlist resumed with a saved duration of 90000 seeks to 90000 ms; a next
        // item starts at 0; a restarted channel seeks to playbackPosition, which stays 0 until a
        // stop or release saved a value.
        if (playingChannel!!.channel_type == "playlist" && !isNext) {
            Utils.executeDelay({
                vlcPlayer?.setTime(playingChannel!!.last_played_playlist_duration)
            }, 500L)
        } else {
            Utils.executeDelay({
                vlcPlayer?.setTime(if (isNext) 0L else playbackPosition)
            }, 500L)
        }
        // Set before play() so a muted session starts silent and the label shows the level
        // actually applied.
        vlcPlayer?.setVolume(if (isMuted) 0 else currentVolumeVLC)
        if (vlcPlayer != null)
            controller.txtCurrentVolume.text = vlcPlayer!!.volume.toString()
        vlcPlayer?.play()
        // The player keeps its own reference once the media is set, so the local reference is
        // released right after starting.
        media.release()
    }

    /**
     * The response goes to CallUpdateChannelIdListener; nothing here waits for it.
     */
    private fun callUpdateChannelIdApi(id: String?) {
        NetworkCall.updateChannel(
            id!!,
            CallUpdateChannelIdListener()
        )
    }

    /**
     * Every button routes to onClick; btnOption is nullable in the binding, so it is wired only
     * when the layout has it.
     */
    private fun clickListener() {
        controller.btnFullScreen.setOnClickListener(this)
        controller.btnKeyboard.setOnClickListener(this)
        controller.btnAudioSubtitle.setOnClickListener(this)
        controller.btnSubtitle.setOnClickListener(this)
        controller.btnAspectRatio.setOnClickListener(this)
        controller.btnSwitchPlayer.setOnClickListener(this)
        controller.btnVolume.setOnClickListener(this)
        controller.btnMute.setOnClickListener(this)
        controller.btnIncreaseVolume.setOnClickListener(this)
        controller.btnDecreaseVolume.setOnClickListener(this)
        controller.btnVideoTrack.setOnClickListener(this)
        controller.btnNext.setOnClickListener(this)
        controller.btnPrevious.setOnClickListener(this)
        controller.btnFavourite.setOnClickListener(this)
        controller.btnRePlay.setOnClickListener(this)
        controller.btnReportIssue.setOnClickListener(this)
        controller.btnOption?.setOnClickListener(this)
    }

    /**
     * Refreshes the overlay after a player or view change: rewires clicks, sets the full-screen
     * and mute icons, installs gesture handling and hides the seek bar for live ExoPlayer items
     * and unseekable VLC media.
     */
    fun liveUiManage() {
        clickListener()
        val fullScreenIcon = if (isFullScreen)
            R.drawable.ic_fullscreen_skrink
        else R.drawable.ic_fullscreen_expand
        controller.btnFullScreen.setImageResource(fullScreenIcon)
        manageMuteIcon()
        when (currentPlayer) {
            AppPlayer.EXOPLAYER -> {
                doubleTapListener()
                val player = exoPlayer ?: return
                if (player.isCurrentMediaItemLive)
                    controller.relSeekbar?.visibility = View.GONE
            }
            AppPlayer.VLC -> {
                doubleTapListener()
                val player = vlcPlayer ?: return
                if (!player.isSeekable)
                    controller.relSeekbar?.visibility = View.GONE
                else controller.relSeekbar?.visibility =
                    if (player.isPlaying) View.VISIBLE else View.GONE
                // Also refreshes the VLC track lists the audio and subtitle selectors read.
                updateTracks()
            }
        }
    }

    /**
     * True only for channel_type "channel"; throws when no channel is set.
     */
    fun hideTracker(): Boolean {
        return playingChannel!!.channel_type == "channel"
    }

    /**
     * Builds new detectors on both render views each time liveUiManage runs, and each
     * setOnTouchListener replaces the previous listener.
     */
    private fun doubleTapListener() {
        val gestureDetector = GestureDetectorCompat(
            this,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    onDoubleTap()
                    return super.onDoubleTap(e)
                }
            })
        // Returning false lets the view's own touch handling, such as the ExoPlayer controller
        // toggle, run after the detector.
        exoPlayerView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            false
        }

        val gestureDetector2 = GestureDetectorCompat(
            this,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    onDoubleTap()
                    return super.onDoubleTap(e)
                }

                // Single taps toggle the VLC overlay, which has no controller built into its view.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    toggleController()
                    return super.onSingleTapConfirmed(e)
                }
            })
        vlcPlayerView.setOnTouchListener { _, event ->
            gestureDetector2.onTouchEvent(event)
            false
        }
        // A clickable view consumes the down event, so the rest of each gesture reaches this
        // listener and double taps can be detected.
        vlcPlayerView.isClickable = true
    }

    /**
     * Drives the ExoPlayer side of the buffering timeout: entering buffering starts the 20 second
     * timer, ready or ended cancels it, and an ended playlist moves on to its next item.
     */
    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        val stateString = when (state) {
            ExoPlayer.STATE_IDLE -> "ExoPlayer.STATE_IDLE      -"
            ExoPlayer.STATE_BUFFERING -> "ExoPlayer.STATE_BUFFERING -"
            ExoPlayer.STATE_READY -> "ExoPlayer.STATE_READY     -"
            ExoPlayer.STATE_ENDED -> "ExoPlayer.STATE_ENDED     -"
            else -> "UNKNOWN_STATE             -"
        }
        e("changedstate $state $stateString")
        if (state == Player.STATE_READY) {
            e("StatePlayer_exo", "STATE_READY")
            liveUiManage()
            hideTrackSelection(false)
            bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
            if (playingChannel?.channel_type == "playlist") {

            }
        }
        if (state == Player.STATE_BUFFERING) {
            e("StatePlayer_exo", "STATE_BUFFERING")
            Log.e("StatePlayer_EXO_Video", playingChannel?.playingVideo.toString())
            Log.e("StatePlayer_EXO_prior", playingChannel?.video_priority.toString())
            hideTrackSelection(true)
            // Makes the shared runnable take the ExoPlayer branch if it fires.
            isFromVlcBuffering = false
            // Each entry into buffering posts another copy, and a single removeCallbacks clears
            // every copy.
            bufferingTimeoutHandler.postDelayed(bufferingTimeoutRunnable, 20 * 1000L)
        }
        if (state == ExoPlayer.STATE_ENDED) {
            e("StatePlayer_exo", "STATE_ENDED")
            bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
            hideTrackSelection(false)
            if (playingChannel!!.channel_type == "playlist") {
                // play(true) advances a playlist to its next item; other channel types stay ended.
                play(true)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
        error.printStackTrace()
        e("StatePlayer_exo", "STATE_ERROR")
        // Falling behind the live window and network connection failures skip the source failover.
        // Every error but the last source's, including those, re-prepares the player at the
        // default position, which for a live stream is the live edge.
        if (error.errorCode != PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW &&
                error.errorCode != PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED) {
            e("TAG_VLC_ERROR", "priority==> ${playingChannel?.video_priority}  playVideo==> ${playingChannel?.playingVideo}")
            // Same cutoff as the timeout runnable, checked before advancing, so a source at
            // priority 5 is still tried once.
            if (playingChannel?.video_priority ?: 0 <= 4) {
                updatePlayingVideo(playingChannel)
                play(priority = playingChannel?.video_priority ?: 0, playVideo = playingChannel?.playingVideo ?: 0)
            } else {
                hideTrackSelection(true)
                playingChannel?.playingVideo = 0
                playingChannel?.video_priority = 1
                toast(resources.getString(R.string.tv_error))
                return
            }
        }
        // On the failover path this re-prepares the player right after play() set up the next
        // source.
        exoPlayer?.seekToDefaultPosition()
        exoPlayer?.playWhenReady = playWhenReady
        exoPlayer?.prepare()
    }

    /**
     * Written by whichever engine posts the buffering timeout, so the runnable knows which
     * recovery path to take.
     */
    private var isFromVlcBuffering = false
    /**
     * Advances the failover cursor. The quality whose priority equals video_priority moves to its
     * next URL, or, on its last URL, video_priority goes up by one and the index resets to 0.
     * Example: hd_url has 3 entries and playingVideo is 2, so video_priority goes from 2 to 3 and
     * playingVideo to 0. If no quality has a matching priority, video_priority goes up by one and
     * the index resets to 0. The scan order
     * here is UHD, HD, FHD, SD, and the first match wins.
     */
    private fun updatePlayingVideo(video: ChannelData?) {
        e("StatePlayer_VLC_update,update")
        for ((priority, urls) in arrayOf(
            Pair(
                video?.u_hd_url_priority,
                video?.u_hd_url
            ),
            Pair(video?.hd_url_priority, video?.hd_url),
            Pair(video?.full_hd_url_priority, video?.full_hd_url),
            Pair(video?.sd_url_priority, video?.sd_url)
        )) {
            if (priority == video?.video_priority) {
                // A null URL list counts as size 0, so the bound is -1 and the priority advances
                // at once.
                if (video!!.playingVideo < (urls?.size ?: 0) - 1) {
                    video.playingVideo += 1
                } else {
                    video.video_priority += 1
                    video.playingVideo = 0
                }
                return
            }
        }
        if (video != null) {
            video.video_priority += 1
            video.playingVideo = 0
        }
    }

    /**
     * Saves the VLC time into playbackPosition before stopping, so the next play() can seek back
     * to it, and purges the auto-hide tracker.
     */
    fun stopVlcPlayer() {
        autoHideController?.purgeHandler()
        vlcPlayer?.let {
            playbackPosition = it.time
            it.stop()
        }
    }

    /**
     * Cancels the timeout, saves state and releases only the engine currentPlayer names; if any
     * player existed and the channel is a playlist, history is then reported.
     */
    protected fun releasePlayer() {
        bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
        val hadPlayer = this.exoPlayer != null || vlcPlayer != null
        val exoPlayer = exoPlayer
        if (currentPlayer == AppPlayer.EXOPLAYER && exoPlayer != null) {
            // playWhenReady and position are kept for the next play().
            playWhenReady = exoPlayer.playWhenReady
            playbackPosition = exoPlayer.currentPosition
            exoPlayer.stop()
            exoPlayer.release()
            this.exoPlayer = null
        } else if (currentPlayer == AppPlayer.VLC && vlcPlayer != null) {
            autoHideController?.purgeHandler()
            // Views are detached before release, and LibVLC is released after the MediaPlayer
            // built on it.
            vlcPlayer!!.vlcVout.detachViews()
            vlcPlayer?.release()
            libVLC?.release()
            libVLC = null
            vlcPlayer = null
        }
        // callAddPlaylistHistory runs after the player is nulled, which is why it reads the
        // position with customChannel true and gets the saved playbackPosition.
        if (hadPlayer && playingChannel?.channel_type == "playlist")
            callAddPlaylistHistory()
    }

    /**
     * Finds the id of the playlist entry whose URL was last played, or 0 if none matches, stores
     * the position on the channel for a later resume and sends the channel id, position and entry
     * id; it needs a non-null playlist and a numeric channel id.
     */
    fun callAddPlaylistHistory() {
        var playlistId = 0
        for (i in playingChannel!!.playlist!!.indices) {
            if (playingChannel!!.last_played_playlist == playingChannel!!.playlist!![i].url) {
                playlistId = playingChannel!!.playlist!![i].id
                break
            }
        }
        playingChannel!!.last_played_playlist_duration = getCurrentPosition(true)
        NetworkCall.addPlaylistHistory(
            playingChannel?.id!!.toInt(),
            getCurrentPosition(true),
            playlistId,
            CallAddPlaylistHistoryListener()
        )
    }

    /**
     * Reads the position from the active engine; with no player it returns the cached
     * playbackPosition when customChannel is true and 0 otherwise, and in every case overwrites
     * playbackPosition with that result. isDestroyed also stores the value through
     * AppHelper.setLastDuration.
     */
    fun getCurrentPosition(customChannel: Boolean = false, isDestroyed: Boolean = false): Long {
        playbackPosition = when (currentPlayer) {
            AppPlayer.EXOPLAYER -> {
                exoPlayer?.currentPosition ?: if (customChannel) playbackPosition else 0L
            }
            AppPlayer.VLC -> {
                vlcPlayer?.time ?: if (customChannel) playbackPosition else 0L
            }
        }
        Log.e(TAG, "getCurrentPosition: " + playbackPosition)
        if (isDestroyed)
            AppHelper.setLastDuration(playbackPosition.toString())
        return playbackPosition
    }

    /**
     * The video-track button stays hidden for playlists whatever isHide is.
     */
    fun hideTrackSelection(isHide: Boolean) {
        controller.btnAudioSubtitle.visibility = if (isHide) View.GONE else View.VISIBLE
        controller.btnSubtitle.visibility = if (isHide) View.GONE else View.VISIBLE
        controller.btnVideoTrack.visibility =
            if (isHide || playingChannel?.channel_type == "playlist") View.GONE else View.VISIBLE
    }

    /**
     * Routes overlay buttons by identity, since all of them share this one listener.
     */
    override fun onClick(v: View) {
        if (v == controller.btnFullScreen) {
            onDoubleTap()
        } else if (v == controller.btnAudioSubtitle) {
            try {
                when (currentPlayer) {
                    AppPlayer.EXOPLAYER -> {
                        if (exoTrackSelector == null) {
                            toast(getString(R.string.no_track_found))
                            return
                        }
                        LiveTvPlayerTrackSettingDialog(
                            exoTrackSelector!!,
                            true
                        ) {
                        }.let { it.show(supportFragmentManager, it.javaClass.simpleName) }
                    }
                    AppPlayer.VLC -> {
                        vlcPlayer?.let {
                            // The VLC overlay is hidden while the selector is open, and dismissing
                            // it restores the system UI through fullScreenPlayer.
                            hideController()
                            vlcTrackManager?.openTrackSelector(
                                -1,
                                type = 2,
                                onTrackChangeCallback = {
                                    vlcPlayer?.setAudioTrack(it.trackId)
                                },
                                dismissCallback = {
                                    fullScreenPlayer?.hideSystemUi()
                                },
                                lastSelectedPosition = {
                                }
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (v == controller.btnSubtitle) {
            try {
                when (currentPlayer) {
                    AppPlayer.EXOPLAYER -> {
                        if (exoTrackSelector == null) {
                            toast(getString(R.string.no_track_found))
                            return
                        }
                        // The dialog reports whether subtitles are off; the flag is handed back to
                        // the dialog next time.
                        val onSelect: (Boolean) -> Unit = {
                            isSubtitleDisabled = it
                        }
                        LiveTvPlayerTrackSettingDialog(
                            exoTrackSelector!!,
                            false,
                            isSubtitleDisabled,
                            onSelect
                        ).let { it.show(supportFragmentManager, it.javaClass.simpleName) }
                    }
                    AppPlayer.VLC -> {
                        vlcPlayer?.let {
                            hideController()
                            // type 3 pairs with setSpuTrack, which selects the VLC subtitle track.
                            vlcTrackManager?.openTrackSelector(
                                -1,
                                type = 3,
                                onTrackChangeCallback = {
                                    vlcPlayer?.setSpuTrack(it.trackId)
                                },
                                dismissCallback = {
                                    fullScreenPlayer?.hideSystemUi()
                                },
                                lastSelectedPosition = {
                                }
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (v == controller.btnAspectRatio) {
            updateAspectRatio()
        } else if (v == controller.btnVolume) {
            if (controller.lyVolumeControl.visibility != View.VISIBLE) {
                controller.lyVolumeControl.visibility = View.VISIBLE
            } else {
                controller.lyVolumeControl.visibility = View.GONE
            }
        } else if (v == controller.btnMute) {
            // Muting saves the current level into the stored volume and sets 0; unmuting restores
            // the stored level. Both engines share isMuted, so the icon follows either one.
            when (currentPlayer) {
                AppPlayer.EXOPLAYER -> {
                    val player = exoPlayer ?: return
                    when {
                        isMuted -> {
                            player.volume = currentVolumeExo
                            isMuted = false
                        }
                        else -> {
                            currentVolumeExo = player.volume
                            player.volume = 0.0f
                            isMuted = true
                        }
                    }
                    manageMuteIcon()
                }
                AppPlayer.VLC -> {
                    val player = vlcPlayer ?: return
                    when {
                        isMuted -> {
                            player.setVolume(currentVolumeVLC)
                            isMuted = false
                        }
                        else -> {
                            currentVolumeVLC = player.volume
                            player.setVolume(0)
                            isMuted = true
                        }
                    }
                    manageMuteIcon()
                }
            }
        } else if (v == controller.btnSwitchPlayer) {
            onPlayerSwitch()
        } else if (v == controller.btnReportIssue)
            openReportDialog(false, playingChannel?.id, true)
        else if (v == controller.btnRePlay) {
            // Releases the current engine and calls play() 300 ms later; ExoPlayer reuses its
            // saved playWhenReady, and VLC comes back at the saved position.
            when (currentPlayer) {
                AppPlayer.EXOPLAYER -> {
                    exoPlayerView.onPause()
                    releasePlayer()
                }
                AppPlayer.VLC -> {
                    stopVlcPlayer()
                    releasePlayer()
                }
            }
            Utils.executeDelay({ play() }, 300L)
            toast(getString(R.string.steaming_restarted))
        } else if (v == controller.btnFavourite)
            playingChannel?.let { addToFavourite(it) }
        else if (v == controller.btnDecreaseVolume) {
            // While muted the step starts from the stored level. ExoPlayer moves down by 0.1 and
            // snaps to 0 once the result is at or below 0.1, and its label shows volume times 10,
            // so 0.5 reads 5; VLC moves by 1 and stops at 0.
            when (currentPlayer) {
                AppPlayer.EXOPLAYER -> {
                    val player = exoPlayer ?: return
                    var currentVolume = if (isMuted) currentVolumeExo else player.volume
                    if (currentVolume != 0F) {
                        currentVolume -= 0.1F
                        if (currentVolume <= 0.1)
                            currentVolume = 0.0f
                        player.volume = currentVolume
                        controller.txtCurrentVolume.text = (player.volume * 10).toInt().toString()
                        saveVolume(player.volume)
                        isMuted = false
                        manageMuteIcon()
                    }
                }
                AppPlayer.VLC -> {
                    val player = vlcPlayer ?: return
                    var currentVolume = if (isMuted) currentVolumeVLC else player.volume
                    if (currentVolume != 0) {
                        currentVolume -= 1
                        if (currentVolume <= 0)
                            currentVolume = 0
                        player.setVolume(currentVolume)
                        controller.txtCurrentVolume.text = currentVolume.toString()
                        VlcHelper.saveVolume(currentVolume)
                        isMuted = false
                        manageMuteIcon()
                    }
                }
            }
        } else if (v == controller.btnIncreaseVolume) {
            // ExoPlayer steps up by 0.1 unless the level equals 1, VLC by 1 unless it is 100; each
            // saves the new level in its own store and clears the mute flag.
            when (currentPlayer) {
                AppPlayer.EXOPLAYER -> {
                    val player = exoPlayer ?: return
                    var currentVolume = if (isMuted) currentVolumeExo else player.volume
                    if (currentVolume != 1F) {
                        currentVolume += 0.1F
                        player.volume = currentVolume
                        controller.txtCurrentVolume.text = (player.volume * 10).toInt().toString()
                        saveVolume(player.volume)
                        isMuted = false
                        manageMuteIcon()
                    }
                }
                AppPlayer.VLC -> {
                    val player = vlcPlayer ?: return
                    var currentVolume = if (isMuted) currentVolumeVLC else player.volume
                    if (currentVolume != 100) {
                        currentVolume += 1
                        player.setVolume(currentVolume)
                        controller.txtCurrentVolume.text = player.volume.toString()
                        VlcHelper.saveVolume(player.volume)
                        isMuted = false
                        manageMuteIcon()
                    }
                }
            }
        } else if (v == controller.btnVideoTrack)
            updateVideoTrack()
        else if (v == controller.btnKeyboard) {
            // Toggles the soft keyboard with the SHOW_FORCED flag.
            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        } else if (v == controller.btnNext) {
            onChangeChannel(true)
        } else if (v == controller.btnPrevious)
            onChangeChannel(false)
        else if (v == controller.btnOption) {
            // btnOption shows or hides the bottom bar.
            if (controller.exoBottomBar.isVisible) {
                controller.exoBottomBar.visibility = View.GONE
            } else {
                controller.exoBottomBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Offers only qualities that have URLs on this channel; a choice saves the first callback
     * value through VideoQuality.saveLiveChannelQuality and replays with the chosen quality as
     * playVideo and isQualityChanged set.
     */
    fun updateVideoTrack() {
        val qualities = getCurrentAvailableQuality()
        if (qualities.isEmpty()) {
            toast(getString(R.string.no_video_track_available_for_this_channel))
            return
        }
        VideoLanguageDialog(
            VideoQuality.getLiveChannelQuality(),
            VideoQuality.getVideoLanguage(),
            qualities,
            { language, quality ->
                VideoQuality.saveLiveChannelQuality(language)
                play(playVideo = quality, isQualityChanged = true)
            },
            { hideSystemUi(this) },
            Video(),
            playingChannel ?: ChannelData(),
            true
        ).let { it.show(supportFragmentManager, it.javaClass.simpleName) }
    }

    /**
     * Opens the aspect ratio dialog for the current engine; ExoPlayer needs a built player and VLC
     * a ratio manager, otherwise nothing happens.
     */
    fun updateAspectRatio() {
        when (currentPlayer) {
            AppPlayer.EXOPLAYER -> {
                exoPlayer ?: return
                exoPlayerView.hideController()
                AspectRatioDialog(
                    selectedExoAspectRatio,
                    {
                        setExoAspectRatio(it)
                        exoPlayerView.hideController()
                    },
                    {
                        fullScreenPlayer?.hideSystemUi()
                    }
                ).let { it.show(supportFragmentManager, it.javaClass.simpleName) }
            }
            AppPlayer.VLC -> {
                vlcRatioManager ?: return
                hideController()
                VlcAspectRatioDialog(
                    vlcRatioManager!!.currentAspectRatio,
                    {
                        vlcRatioManager?.changeRatio(it)
                        hideController()
                    },
                    {
                        fullScreenPlayer?.hideSystemUi()
                    }
                ).let { it.show(supportFragmentManager, it.javaClass.simpleName) }
            }
        }
    }

    /**
     * Lists UHD, FHD, HD and SD in that order for each URL list that is non-empty; with no channel
     * the list is empty.
     */
    private fun getCurrentAvailableQuality(): ArrayList<VideoQuality> {
        playingChannel ?: return arrayListOf<VideoQuality>()
        val data = arrayListOf<VideoQuality>()

        playingChannel!!.run {
            if (!u_hd_url.isNullOrEmpty()) data.add(VideoQuality.UHD)
            if (!full_hd_url.isNullOrEmpty()) data.add(VideoQuality.FHD)
            if (!hd_url.isNullOrEmpty()) data.add(VideoQuality.HD)
            if (!sd_url.isNullOrEmpty()) data.add(VideoQuality.SD)
        }
        return data
    }

    /**
     * On API 24 and above playback starts here, and onResume then skips starting again while a
     * player exists.
     */
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            when (currentPlayer) {
                AppPlayer.EXOPLAYER -> {
                    play()
                }
                AppPlayer.VLC -> {
                    play()
                }
            }
        }
    }

    /**
     * Below API 24 onStart does not play, so this always starts; on 24 and above it plays only if
     * no player exists.
     */
    override fun onResume() {
        super.onResume()
        when (currentPlayer) {
            AppPlayer.EXOPLAYER -> {
                if (!((Util.SDK_INT > 23) && exoPlayer != null)) {
                    play()
                }
            }
            AppPlayer.VLC -> {
                if (!((Util.SDK_INT >= Build.VERSION_CODES.N) && vlcPlayer != null)) {
                    play()
                }
            }
        }
    }

    /**
     * Release runs on pause, stop and destroy. A second call finds the player null and does
     * nothing.
     */
    override fun onPause() {
        super.onPause()
        when (currentPlayer) {
            AppPlayer.EXOPLAYER -> {
                exoPlayerView.onPause()
                releasePlayer()
            }
            AppPlayer.VLC -> {
                stopVlcPlayer()
                releasePlayer()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        when (currentPlayer) {
            AppPlayer.EXOPLAYER -> {
                exoPlayerView.onPause()
                releasePlayer()
            }
            AppPlayer.VLC -> {
                stopVlcPlayer()
                releasePlayer()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        when (currentPlayer) {
            AppPlayer.EXOPLAYER -> {
                exoPlayerView.onPause()
                releasePlayer()
            }
            AppPlayer.VLC -> {
                stopVlcPlayer()
                releasePlayer()
            }
        }
    }

    /**
     * Called with the current channel when the favourite button is pressed.
     */
    abstract fun addToFavourite(playingChannel: ChannelData)

    /**
     * Called by the next button with true and by the previous button with false.
     */
    abstract fun onChangeChannel(isNext: Boolean)

    /**
     * Called by the switch-player button.
     */
    abstract fun onPlayerSwitch()

    /**
     * Remote keys: arrows reveal the overlay but return false so focus still moves; centre shows a
     * hidden overlay and consumes the key, otherwise lets the focused button take it; play/pause
     * is consumed and does nothing; any other key returns false.
     */
    fun onPlayerKeyDown(keyCode: Int): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN -> {
                when (currentPlayer) {
                    AppPlayer.EXOPLAYER -> {
                        if (!exoPlayerView.isControllerFullyVisible)
                            exoPlayerView.showController()
                        return false
                    }
                    AppPlayer.VLC -> {
                        resetController()
                        if (!isVlcControllerVisible())
                            showController()
                        return false
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                when (currentPlayer) {
                    AppPlayer.EXOPLAYER -> {
                        if (!exoPlayerView.isControllerFullyVisible) {
                            exoPlayerView.showController()
                            return true
                        }
                        return false
                    }
                    AppPlayer.VLC -> {
                        resetController()
                        if (!isVlcControllerVisible()) {
                            showController()
                            return true
                        }
                        return false
                    }
                }
            }
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                return true
            }
        }
        return false
    }

    /**
     * True when one of these overlay buttons has focus; showController uses it to keep that focus
     * instead of moving it to btnPrevious. btnRePlay, btnReportIssue and btnOption are not
     * checked.
     */
    fun onHandleVlcKey() = controller.btnPrevious.isFocused ||
            controller.btnNext.isFocused ||
            controller.btnVideoTrack.isFocused ||
            controller.btnKeyboard.isFocused ||
            controller.btnAudioSubtitle.isFocused ||
            controller.btnSubtitle.isFocused ||
            controller.btnFullScreen.isFocused ||
            controller.btnSwitchPlayer.isFocused ||
            controller.btnAspectRatio.isFocused ||
            controller.btnMute.isFocused ||
            controller.btnFavourite.isFocused ||
            controller.btnVolume.isFocused ||
            controller.btnDecreaseVolume.isFocused ||
            controller.btnIncreaseVolume.isFocused

    /**
     * Called on a double tap of either render view and by the full-screen button.
     */
    abstract fun onDoubleTap()

    /**
     * Sizes the ExoPlayer surface centred from the view height. Example with a 1920 by 1080 view:
     * 1:1 gives 1080 by 1080, 4:3 gives 1440 by 1080 and 16:9 gives 1920 by 1080. Match, zoom and
     * fill use the whole view; match sets fit mode, zoom and fill set their own modes, and the
     * three fixed ratios keep the current resize mode.
     */
    fun setExoAspectRatio(aspectRatio: PlayerAspectRatio) {
        val width = exoPlayerView.width
        val height = exoPlayerView.height
        selectedExoAspectRatio = aspectRatio
        // A view taller than it is wide is left unchanged, though the choice is already stored.
        if (height > width) return
        when (aspectRatio) {
            PlayerAspectRatio.ASPECT_1_1 -> {
                FrameLayout.LayoutParams(height, height).apply {
                    gravity = Gravity.CENTER
                }.run {
                    exoPlayerView.getVideoSurfaceView()?.layoutParams = this
                }
            }
            PlayerAspectRatio.ASPECT_4_3 -> {
                FrameLayout.LayoutParams(height * 4 / 3, height).apply {
                    gravity = Gravity.CENTER
                }.run {
                    exoPlayerView.getVideoSurfaceView()?.layoutParams = this
                }
            }
            PlayerAspectRatio.ASPECT_16_9 -> {
                FrameLayout.LayoutParams(height * 16 / 9, height).apply {
                    gravity = Gravity.CENTER
                }.run {
                    exoPlayerView.getVideoSurfaceView()?.layoutParams = this
                }
            }
            PlayerAspectRatio.ASPECT_MATCH -> {
                FrameLayout.LayoutParams(exoPlayerView.width, exoPlayerView.height).apply {
                    gravity = Gravity.CENTER
                }.run {
                    exoPlayerView.getVideoSurfaceView()?.layoutParams = this
                    exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                }
            }
            PlayerAspectRatio.RESIZE_MODE_ZOOM -> {
                FrameLayout.LayoutParams(width, height).apply {
                    gravity = Gravity.CENTER
                }.run {
                    exoPlayerView.getVideoSurfaceView()?.layoutParams = this
                }
                exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }
            PlayerAspectRatio.RESIZE_MODE_FILL -> {
                FrameLayout.LayoutParams(width, height).apply {
                    gravity = Gravity.CENTER
                }.run {
                    exoPlayerView.getVideoSurfaceView()?.layoutParams = this
                }
                exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            }
            else -> {
            }
        }
    }

    private fun saveVolume(volume: Float) {
        // Same key as getVolume; only the ExoPlayer level is stored here.
        PreferenceManager.getInstance().putFloat("current_media_volume", volume)
    }

    private fun getVolume(): Float {
        return PreferenceManager.getInstance().getFloat("current_media_volume", 0.5F)
    }

    /**
     * ExoPlayer controller visibility: hiding it also hides the volume panel, and showing it
     * refreshes the volume label on the 0 to 10 scale.
     */
    override fun onVisibilityChange(visibility: Int) {
        e("onVisibilityChange : " + (visibility == View.VISIBLE))
        try {
            if (visibility == View.GONE)
                controller.lyVolumeControl.visibility = View.GONE
            if (visibility == View.VISIBLE && exoPlayer != null) {
                controller.txtCurrentVolume.text =
                    (exoPlayer!!.volume * 10).toInt().toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isVlcControllerVisible(): Boolean {
        return controller.controllerLayoutId.visibility == View.VISIBLE
    }

    /**
     * Replaces the tracker after purging the old one; its callback hides the VLC overlay if it is
     * visible.
     */
    private fun autoHideControllers() {
        autoHideController?.purgeHandler()
        autoHideController = AutoHideTracker {
            if (isVlcControllerVisible()) {
                hideController()
            }
        }
    }

    protected fun resetController() {
        autoHideController?.toggle()
    }

    /**
     * Shows the VLC overlay, moving focus to btnPrevious unless an overlay button already has it,
     * and shows the VLC volume as text.
     */
    fun showController() {
        resetController()
        if (isVlcControllerVisible()) return
        controller.controllerLayoutId.visibility = View.VISIBLE
        if (!onHandleVlcKey()) {
            controller.btnPrevious.requestFocus()
        }
        controller.txtCurrentVolume.text = vlcPlayer?.volume.toString()
    }

    /**
     * Also closes the volume panel and purges the tracker, so nothing reopens or rehides the
     * overlay on its own.
     */
    protected fun hideController() {
        controller.controllerLayoutId.visibility = View.GONE
        controller.lyVolumeControl.visibility = View.GONE
        autoHideController?.purgeHandler()
    }

    protected fun toggleController() {
        if (isVlcControllerVisible())
            hideController()
        else showController()
    }

    /**
     * Maps LibVLC events onto the overlay, the buffering timer and the failover, and moves a
     * finished playlist on.
     */
    override fun onEvent(event: MediaPlayer.Event?) {
        event ?: return
        // Events that arrive after the player was nulled are ignored.
        vlcPlayer ?: return
        // Time updates repeat, every other event is handled only once in a row
        if (previousState == event.type && event.type != MediaPlayer.Event.TimeChanged) return
        // Example: Buffering, Buffering, TimeChanged, Buffering handles the first Buffering, skips
        // the second, cancels on TimeChanged and posts again on the last, leaving one timer
        // pending.
        previousState = event.type
        e("event " + event.type)
        when (event.type) {
            MediaPlayer.Event.ESAdded -> {
                // A new elementary stream refreshes the track lists.
                updateTracks()
            }
            MediaPlayer.Event.Buffering -> {
                Log.e("StatePlayer_VLC_TV", "Buffering")
                Log.e("StatePlayer_VLC_Video", playingChannel?.playingVideo.toString())
                Log.e("StatePlayer_VLC_prior", playingChannel?.video_priority.toString())
                bufferingTimeoutHandler.postDelayed(bufferingTimeoutRunnable, 20 * 1000L)
                isFromVlcBuffering = true
                showBuffering(true)
                hideTrackSelection(true)
            }
            // Because previousState starts at Opening and survives player rebuilds, an Opening
            // that directly follows another Opening is skipped.
            MediaPlayer.Event.Opening -> {
                resetController()
                liveUiManage()
            }
            MediaPlayer.Event.Playing -> {
                Log.e("StatePlayer_VLC_TV", "Playing")
                bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
                showBuffering(false)
                hideTrackSelection(false)
                onIsPlayingChanged(true)
                vlcPlayer!!.run {
                    // Sets both the position and the total length LibVLC reports at this moment.
                    setUpMediaTime(time, length)
                    vlcPlayPauseButton()
                    updateTracks()
                }
                if (playingChannel?.channel_type == "playlist") {

                }
            }
            MediaPlayer.Event.Paused -> {
                Log.e("StatePlayer_VLC_TV", "Paused")
                bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
                showBuffering(false)
                hideTrackSelection(false)
                vlcPlayPauseButton()
                onIsPlayingChanged(false)
                // Paused keeps the overlay on screen; vlcPlayPauseButton has already purged the
                // auto-hide tracker.
                showController()
            }
            MediaPlayer.Event.EncounteredError -> {
                Log.e("StatePlayer_VLC_TV", "EncounteredError")
                bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
                // updatePlayingVideo moves the counters on, then play() tries that next source, so
                // each error moves the cursor one source further.
                if (playingChannel?.video_priority ?: 0 <= 4) {
                    updatePlayingVideo(playingChannel)
                    play(priority = playingChannel?.video_priority ?: 0, playVideo = playingChannel?.playingVideo ?: 0)
                } else {
                    playingChannel?.playingVideo = 0
                    playingChannel?.video_priority = 1
                    toast(resources.getString(R.string.tv_error))
                    showBuffering(false)
                    hideTrackSelection(true)
                    vlcPlayPauseButton()
                    showController()
                }
            }
            MediaPlayer.Event.EndReached -> {
                Log.e("StatePlayer_VLC_TV", "EndReached")
                bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
                vlcPlayPauseButton()
                // A finished playlist item moves to the next one; other channel types just stop.
                if (playingChannel!!.channel_type == "playlist") {
                    play(true)
                }
            }
            MediaPlayer.Event.TimeChanged -> {
                bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
                showBuffering(false)
                hideTrackSelection(false)
                vlcPlayer!!.run {
                    // Only the position label is refreshed on time updates; the length was set on
                    // Playing.
                    updateCurrentTime(time)
                }
            }
        }
    }

    /**
     * Sets the play or pause icon from the VLC state; while playing the auto-hide tracker is
     * reset, otherwise it is purged so the overlay stays.
     */
    private fun vlcPlayPauseButton() {
        vlcPlayer ?: return
        if (vlcPlayer?.isPlaying == true) {
            controller.exoPlayPause.setImageResource(R.drawable.exo_styled_controls_pause)
            resetController()
        } else {
            controller.exoPlayPause.setImageResource(R.drawable.exo_styled_controls_play)
            autoHideController?.purgeHandler()
        }
    }

    /**
     * Both values are milliseconds from LibVLC, shown through PlayerHelper.formatTime.
     */
    fun setUpMediaTime(currentPosition: Long, maxLength: Long) {
        controller.exoPosition?.text =
            PlayerHelper.formatTime(currentPosition)
        controller.exoDuration?.text =
            PlayerHelper.formatTime(maxLength)
    }

    fun updateCurrentTime(currentPosition: Long) {
        controller.exoPosition?.text =
            PlayerHelper.formatTime(currentPosition)
    }

    abstract fun showBuffering(isBuffer: Boolean)

    /**
     * Changes only the icon; callers set the volumes.
     */
    private fun manageMuteIcon() {
        if (isMuted)
            controller.btnMute.setImageResource(R.drawable.ic_volume_mute)
        else controller.btnMute.setImageResource(R.drawable.ic_volume_unmute)
    }

    /**
     * Keeps one track manager for the activity and points it at the current MediaPlayer, which
     * play() replaces; the activity must be a BaseActivity.
     */
    protected fun updateTracks() {
        val player = vlcPlayer ?: return
        if (vlcTrackManager == null)
            vlcTrackManager = VlcTrackManager(this as BaseActivity, player)
        else vlcTrackManager?.mediaPlayer = player
        vlcTrackManager?.updateTracks()
    }

    /**
     * Hides the audio and subtitle buttons but leaves the video-track button, unlike
     * hideTrackSelection.
     */
    private fun hideTrackButton() {
        controller.btnAudioSubtitle.visibility = View.GONE
        controller.btnSubtitle.visibility = View.GONE
    }

    /**
     * Asks the ExoPlayer view for its controller state, or for VLC checks the overlay layout's
     * visibility.
     */
    fun isPlayerControllerVisible(): Boolean {
        return when (currentPlayer) {
            AppPlayer.EXOPLAYER -> {
                exoPlayerView.isControllerFullyVisible
            }
            AppPlayer.VLC -> isVlcControllerVisible()
        }
    }
}
