package com.evmemex.urenox.exoplayer.player

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.method.KeyListener
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evmemex.urenox.Controller
import com.evmemex.urenox.R
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.LayoutPlayerControllerBinding
import com.evmemex.urenox.dialog.CaptionDialog
import com.evmemex.urenox.enumuration.VideoQuality
import com.evmemex.urenox.exoplayer.enumuration.PlayerAspectRatio
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.videoresponse.Season
import com.evmemex.urenox.model.videoresponse.Video
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.player.VideoLanguageDialog
import com.evmemex.urenox.utility.PreferenceManager
import com.evmemex.urenox.utility.toastMessage
import com.evmemex.urenox.viewmodel.LastVideoProgress
import com.evmemex.urenox.viewmodel.RefreshSeasons
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Abstract player activity that acts as both the controller visibility listener and the single
 * click listener for every controller button; subclasses supply the four abstract callbacks and
 * fill the shared playback state.
 */
abstract class BaseExoPlayer : NavigationActivity(), StyledPlayerControlView.VisibilityListener,
    View.OnClickListener {

    /**
     * Layout binding for the custom controller; lateinit, so it must be set before initUi, which
     * reads it in manageController.
     */
    protected lateinit var controller: LayoutPlayerControllerBinding

    /**
     * Null whenever the player is released; initPlayer only builds a new one when this is null,
     * and releasePlayer sets it back to null.
     */
    protected var player: ExoPlayer? = null

    protected lateinit var playerView: StyledPlayerView

    lateinit var captionDialog: CaptionDialog

    var isResume = false

    /**
     * Created on the main looper the first time startCountDown runs; removeCountDown only works on
     * it once it exists.
     */
    private var waitHandler: Handler? = null

    /**
     * Writable only by subclasses; null means no title is loaded, which makes
     * manageLastPlayTimeLayout and getCurrentItem return early.
     */
    var videoData: VideoData? = null
        protected set

    /**
     * Index into mediaItems, and for series also into episodes in getCurrentItem; refreshed from
     * the player on release, on item transitions and on next/previous clicks.
     */
    var currentWindow = 0

    /**
     * Position in milliseconds used as the start point for initAndPlay and updatePlay and as the
     * time reported by updateLastPlayTime.
     */
    var playbackPosition: Long = 0

    /**
     * Passed to getMediaItem when the list is rebuilt after an error; -1 is the default used when
     * no language is chosen.
     */
    var languageID = -1

    /**
     * When true, every error or timeout reload uses videoData.trailerItems instead of the rebuilt
     * movie or episode list.
     */
    var isPlayTrailer1 = false

    /**
     * Saved from the player in releasePlayer and applied again in initAndPlay and updatePlay, so a
     * paused title stays paused after the activity returns.
     */
    private var playWhenReady = true

    /**
     * Set just before a fallback reload; manageLastPlayTimeLayout clears it and then seeks to the
     * saved time or to 0 depending on isResume.
     */
    var isError = false

    /**
     * Set by a second D-pad press inside the double-tap window so the pending single-press seek
     * from the first press is skipped.
     */
    private var isDoubleClicked = false

    var customListener: PlayerListener? = null

    /**
     * True once the resume prompt has been handled for the current item, so it is not offered
     * twice; reset on every item transition and when an episode is picked.
     */
    var isContinueFlagManaged: Boolean = false

    var mediaItems: ArrayList<MediaItem> = ArrayList()

    var seasons: ArrayList<Season> = ArrayList()

    /**
     * Entries may be null; for series, episodes[0] carries the fallback cursor that error handling
     * reads and advances.
     */
    var episodes: ArrayList<Video?> = ArrayList()

    /**
     * Set on a 403 reload so the next item transition passes it to manageLastPlayTimeLayout and
     * skips the resume prompt; cleared right after that transition.
     */
    var isFlussonicContinue = false

    /**
     * True only while updatePlay runs; a manageLastPlayTimeLayout call in that window hides the
     * controller and returns without offering to resume.
     */
    var isForceChanged: Boolean = false

    /**
     * Built once per player in initPlayer and shared with the player, the EventLogger and the
     * track dialogs; null until the first initPlayer.
     */
    private var trackSelector: DefaultTrackSelector? = null

    private var resumeVideoOnPreviewStop: Boolean = true

    private var toast: Toast? = null

    /**
     * While true, currentVolume holds the volume from before muting, and the volume buttons step
     * from that stored value instead of the player's 0.
     */
    private var isMuted = false

    private var currentVolume: Float = 0.0f

    var isSubtitleDisable = false

    private var selectedAspectRatio = PlayerAspectRatio.ASPECT_MATCH

    /**
     * Marks that the current left press already seeked, so held-key repeats on the progress bar do
     * not seek again until the key is released.
     */
    private var isDpadLeftPressed = false

    private var isDpadRightPressed = false

    private var snackbar: Snackbar? = null

    /**
     * Window in milliseconds in which a second left or right press counts as a double tap;
     * lastLeftKeyDownTime is shared by both directions.
     */
    private val DOUBLE_TAP_TIME_DELTA = 300
    private var lastLeftKeyDownTime: Long = 0

    companion object {
        // The minimum duration of media that we want to be buffered ahead of the current playback
        // position.
        const val MIN_BUFFER_DURATION = 15000

        // The maximum duration of media that we want to be buffered ahead of the current playback
        // position.
        const val MAX_BUFFER_DURATION = 50000

        // The duration of media that must be buffered for playback to start from the current playback
        // position.
        const val BUFFER_FOR_PLAYBACK_MS = 2500

        // The default duration of media that must be buffered for playback to start or resume following a
        // user action such as a seek.
        const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000
    }

    /**
     * Only wires the controller; player creation waits for initAndPlay.
     */
    override fun initUi() {
        manageController()
    }

    /**
     * Shows the top-bar option button, routes its clicks to onClick, and gives the progress bar
     * its own D-pad handling so left and right jump 30 seconds while it has focus.
     */
    private fun manageController() {
        controller.layoutTopBar.btnOption?.isVisible = true
        controller.layoutTopBar.btnOption?.setOnClickListener(this)

        // Only the View.OnKeyListener side is installed through setOnKeyListener; the KeyListener
        // methods all report the key as not handled.
        val progressKeyListener = object : KeyListener, View.OnKeyListener {
            override fun getInputType(): Int {
                return 0
            }

            override fun onKeyDown(
                view: View?,
                text: Editable?,
                keyCode: Int,
                event: KeyEvent?
            ): Boolean {
                return false
            }

            override fun onKeyUp(
                view: View?,
                text: Editable?,
                keyCode: Int,
                event: KeyEvent?
            ): Boolean {
                return false
            }

            override fun clearMetaKeyState(view: View?, content: Editable?, states: Int) {}
            override fun onKeyOther(view: View?, text: Editable?, event: KeyEvent?): Boolean {
                return false
            }

            // The first ACTION_DOWN of a press seeks 30 seconds and consumes the event; later
            // ACTION_DOWN repeats are consumed without seeking, and ACTION_UP clears the flag and
            // falls through to return false. Example: at 60000 ms a right press seeks to 90000 ms
            // once, however long it is held.
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event != null && event.action == KeyEvent.ACTION_DOWN && !isDpadLeftPressed) {
                        isDpadLeftPressed = true
                        player?.seekTo(
                            (player?.currentPosition ?: 0) - TimeUnit.SECONDS.toMillis(
                                30
                            )
                        )
                        return true
                    } else if (event != null && event.action == KeyEvent.ACTION_UP) {
                        // Key released, reset the flag
                        isDpadLeftPressed = false
                    } else if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                        // Consuming the auto-repeat keeps the held key from moving focus off the
                        // progress bar or seeking again.
                        return true
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (event != null && event.action == KeyEvent.ACTION_DOWN && !isDpadRightPressed) {
                        isDpadRightPressed = true
                        player?.seekTo(
                            (player?.currentPosition ?: 0) + TimeUnit.SECONDS.toMillis(
                                30
                            )
                        )
                        return true
                    } else if (event != null && event.action == KeyEvent.ACTION_UP) {
                        // Key released, reset the flag
                        isDpadRightPressed = false
                    } else if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                        return true
                    }
                }
                // Other keys and key releases are left unhandled so normal focus navigation and
                // onKeyDown still see them.
                return false
            }
        }

        controller.exoProgress.setOnKeyListener(progressKeyListener)
    }

    /**
     * Starts playback from the saved index and position; with an empty mediaItems it only shows a
     * toast and never creates a player. setMediaItems must come before prepare, and seekTo then
     * restores currentWindow and playbackPosition.
     */
    fun initAndPlay() {
        if (mediaItems.isEmpty()) {
            toast(getString(R.string.media_not_found))
            return
        }
        initPlayer()
        try {
            player?.setMediaItems(mediaItems)
            player?.prepare()
            player?.playWhenReady = playWhenReady
            player?.seekTo(currentWindow, playbackPosition)
            player?.addListener(playerListener)
            // Volume comes from the stored preference, so it carries over between titles and
            // sessions.
            player?.volume = getVolume()
            customListener?.onMediaItemTransition(mediaItems[currentWindow], 2)
            playerView.setControllerVisibilityListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        controller.setClickListener(this)
        manageLastPlayTimeLayout()
        // Logs player events through ExoPlayer's EventLogger using the same track selector.
        player?.addAnalyticsListener(EventLogger(trackSelector))

        updateFavoriteButton(videoData)
    }

    /**
     * Only is_favourite equal to 1 shows the selected icon; a null videoData or any other value
     * shows the unselected one.
     */
    fun updateFavoriteButton(videoData: VideoData?) {
        if (videoData != null && videoData.is_favourite == 1) {
            controller.btnFavourite.setImageResource(R.drawable.ic_favorite_selected)
        } else {
            controller.btnFavourite.setImageResource(R.drawable.ic_favorite_unselected)
        }
    }


    /**
     * Reloads mediaItems into the existing player at currentWindow and playbackPosition without
     * rebuilding it; does nothing once the player is released. Used after fallback and 403
     * reloads.
     */
    fun updatePlay(isFocusedChaged: Boolean = true) {
        val exoPlayer = player ?: return
        isForceChanged = isFocusedChaged
        exoPlayer.playWhenReady = false
        exoPlayer.setMediaItems(mediaItems, currentWindow, playbackPosition)
        exoPlayer.prepare()
        exoPlayer.playWhenReady = playWhenReady
        exoPlayer.seekTo(currentWindow, playbackPosition)
        isForceChanged = false
    }

    /**
     * Builds the player once: buffer at least 15 s and at most 50 s ahead, start after 2.5 s,
     * resume after a rebuffer once 5 s are buffered, with time limits taking priority and no byte
     * target.
     */
    private fun initPlayer() {
        if (player != null) return
        val loadControl: LoadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, 16))
            .setBufferDurationsMs(
                MIN_BUFFER_DURATION,
                MAX_BUFFER_DURATION,
                BUFFER_FOR_PLAYBACK_MS,
                BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
            )
            .setTargetBufferBytes(C.LENGTH_UNSET)
            .setPrioritizeTimeOverSizeThresholds(true).build()
        // The user agent comes from videoData when present, otherwise from a string resource;
        // cross-protocol redirects let a stream move between http and https.
        val userAgent = videoData?.userAgent ?: getString(R.string.urenox)
        val userAgentFactory: DataSource.Factory =
            DefaultHttpDataSource.Factory().setUserAgent(userAgent).setAllowCrossProtocolRedirects(true)
        val trackSelectionFactory: ExoTrackSelection.Factory =
            AdaptiveTrackSelection.Factory()
        // Extension renderers are preferred over platform decoders, and decoder fallback lets
        // another decoder be tried if the first fails to initialise.
        val renderersFactory =
            DefaultRenderersFactory(this).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                .setEnableDecoderFallback(true)
        trackSelector = DefaultTrackSelector(this, trackSelectionFactory)
        // The player's own seek back and forward steps are 10 seconds, separate from the 15 and 30
        // second D-pad seeks in this class.
        player = ExoPlayer.Builder(this, renderersFactory)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    userAgentFactory
                )
            ).setSeekBackIncrementMs(10000).setSeekForwardIncrementMs(10000).setTrackSelector(
                trackSelector!!
            ).build()
        playerView.player = player
        // Volume shows on a 0 to 10 scale, truncated: a stored 0.5 shows as 5.
        controller.txtCurrentVolume.text = (getVolume() * 10).toInt().toString()
    }

    /**
     * Movies use movieInfo; otherwise the episode at currentWindow, which relies on episodes
     * lining up one to one with mediaItems.
     */
    private fun getCurrentItem(): Video? {
        val data = videoData ?: return null
        return if (data.isMovie_2) data.movieInfo else episodes[currentWindow]
    }

    /**
     * Decides what happens at the start of an item: after a fallback reload it restores the
     * position, otherwise it offers the resume prompt once per item when more than a second was
     * watched, or hides the continue layout.
     */
    fun manageLastPlayTimeLayout(isHideController: Boolean = true, isFlussonicContinue: Boolean = false) {
        if (videoData == null) return
        val mediaItem = mediaItems[currentWindow]
        // Items without a Video tag (trailers) have no saved time to offer.
        val media: Video = mediaItem.localConfiguration?.tag as? Video ?: return
        // isError comes from the error and timeout fallback; the reload resumes at the saved time
        // if the viewer chose to continue, otherwise from 0.
        if (isError) {
            isError = false
            if (isResume) {
                playbackPosition = media.lastPlayedTime()
                player?.seekTo(playbackPosition)
            } else {
                removeCountDown()
                playbackPosition = 0L
                player?.seekTo(playbackPosition)
            }
        } else {
            // Already handled for this item, or inside updatePlay: hide the controls and leave the
            // position alone.
            if (isContinueFlagManaged || isForceChanged) {
                playerView.hideController()
                return
            }
            isContinueFlagManaged = true
            // Saved times of 1000 ms or less do not prompt: 800 ms plays from the loaded position
            // with no dialog. A 403 reload also skips the prompt.
            if (media.lastPlayedTime() > 1000 && !isFlussonicContinue) {
                confirmationDialog(
                    supportFragmentManager,
                    getString(R.string.app_name),
                    getString(R.string.what_would_you_like_to_do_next),
                    getString(R.string.start_over),
                    getString(R.string.continue_from_where_you_stopped)
                ) {
                    // True from the dialog restarts from 0 and cancels the countdown; false seeks
                    // to the saved time and marks isResume for later error reloads.
                    if (it) {
                        player?.playWhenReady = true
                        isResume = false
                        removeCountDown()
                        playbackPosition = 0L
                        player?.seekTo(playbackPosition)
                    } else {
                        player?.playWhenReady = true
                        isResume = true
                        playbackPosition = media.lastPlayedTime()
                        player?.seekTo(playbackPosition)
                    }
                }
                // Playback is held while the dialog is open; both choices set playWhenReady back
                // to true.
                player?.playWhenReady = false
            } else {
                controller.linContinue?.visibility = View.GONE
                if (isHideController) playerView.hideController()
            }
        }
    }

    /**
     * Returns 0 for an empty list and when no episode is selected.
     */
    fun getSelectedEpisodeIndex(): Int {
        // The first selected episode wins if several are marked.
        if (episodes.isEmpty()) return 0
        episodes.forEachIndexed { index, episodeData ->
            if (episodeData?.isSelected == true) return index
        }
        return 0
    }

    fun hideTrackSelection(isHide: Boolean) {
    }

    fun hideChapterSelection(isHide: Boolean) {
        controller.btnChapters.isVisible = !isHide
    }

    /**
     * Hides the continue layout and the controller when the countdown fires.
     */
    private val waitRunnable: Runnable = Runnable {
        controller.linContinue?.visibility = View.GONE
        playerView.hideController()
    }

    /**
     * Posts waitRunnable to run 5 seconds later on the main thread.
     */
    private fun startCountDown() {
        if (waitHandler == null) waitHandler = Handler(Looper.getMainLooper())
        waitHandler?.postDelayed(waitRunnable, TimeUnit.SECONDS.toMillis(5))
    }

    /**
     * Cancels a pending waitRunnable and hides the continue layout at once.
     */
    private fun removeCountDown() {
        waitHandler?.removeCallbacks(waitRunnable)
        controller.linContinue?.visibility = View.GONE
    }

    /**
     * Snapshots the index, position and play state before releasing, so the next initAndPlay
     * resumes where playback stopped; updateLastPlayTime runs first because it returns early once
     * player is null. A second call returns immediately.
     */
    fun releasePlayer() {
        if (player == null) return
        removeCountDown()
        player?.let { player ->
            playbackPosition = player.currentPosition
            currentWindow = player.currentMediaItemIndex
            playWhenReady = player.playWhenReady
            updateLastPlayTime()
        }
        player?.stop()
        player?.release()
        player = null
        // A pending buffering timeout must not fire against a released player.
        bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
    }

    /**
     * Reports the current item's playbackPosition three ways: a local broadcast with the media id,
     * a progress percentage for LastVideoProgress, and a NetworkCall watch-time update.
     */
    private fun updateLastPlayTime(isFromPlayerClicked: Boolean = false, rightClicked: Boolean = false) {
        if (player == null) return
        val mediaItem = mediaItems[currentWindow]
        val intent = Intent("action_video_time_update")
        intent.putExtra("intent_extra_id", mediaItem.mediaId)
        intent.putExtra("is_series", videoData?.isSeries)

        intent.putExtra("video_time", playbackPosition)
        // The broadcast is only sent when a Controller instance is available.
        Controller.getInstance()?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }

        // Within the last 15 s the progress resets to 0; otherwise it is the percentage watched.
        // Example: 600000 ms of a 1200000 ms duration posts 50.
        if (videoData?.isMovie_2 == true) LastVideoProgress.postValue(
            if (playbackPosition >= (player?.duration ?: 0) - 15000) 0 else ((playbackPosition * 100) / (player?.duration
                ?: 0)).toString().toInt()
        )

        // isMovie is the inverse of isSeries; season_id is the first selected season's id, or
        // empty when none is selected.
        NetworkCall.updateWatchTime(
            videoId = mediaItem.mediaId,
            isMovie = !(videoData?.isSeries ?: false),
            stopTime = playbackPosition,
            total_duration = player?.duration ?: 0,
            season_id = videoData?.season?.firstOrNull { it.isSelected }?.id ?: "",
            series_id = if (videoData?.isSeries == true) (videoData?.id ?: "") else "",
            callback = object : BaseResponseListener<BaseModel>() {
                // A successful update for a series asks observers to reload seasons so the new
                // watch time shows there.
                override fun result(result: BaseModel?) {
                    if (videoData?.isSeries == true) {
                        RefreshSeasons.postValue(true)
                    }
                }
            }

        )
    }

    /**
     * When the controller hides, the countdown is cancelled and the panel returns from volume
     * controls to video controls; when it shows, the volume text is refreshed from the player.
     */
    @SuppressLint("SetTextI18n")
    override fun onVisibilityChange(visibility: Int) {
        try {
            if (visibility == View.GONE) {
                removeCountDown()
                controller.lyVolumeControl.isVisible = false
                controller.lyVideoControls.isVisible = true
            }
            if (visibility == View.VISIBLE) {
                if (player != null)
                    controller.txtCurrentVolume.text = (player!!.volume * 10).toInt().toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Audio, video-track and caption buttons appear only while playback is ready and hide again
     * when it ends.
     */
    private fun manageControllerButton(isPlaying: Boolean) {
        controller.btnAudioSubtitle.isVisible = isPlaying
        controller.btnVideoTrack.isVisible = isPlaying
        controller.btnCaption.isVisible = isPlaying
    }

    /**
     * Sets the cursor of the first episode or the first video back to priority 1 at index 0, so a
     * later attempt starts from the top of the list, then shows the error message.
     */
    private fun showSnackBarError() {
        val message = if (videoData?.isSeries == true) {
            episodes.getOrNull(0)?.video_priority = 1
            episodes.getOrNull(0)?.playingVideo = 0
            resources.getString(R.string.episode_error)
        } else {
            videoData?.video?.getOrNull(0)?.video_priority = 1
            videoData?.video?.getOrNull(0)?.playingVideo = 0
            resources.getString(R.string.movie_error)
        }
        errorSnackBar(message)
    }

    /**
     * Builds one MediaItem per non-null video. The priority and url index come from videos[0] for
     * every item, so one cursor selects the url for all episodes; when isQualityChanged is true,
     * playVideo replaces the index. A null or empty list gives an empty result.
     */
    fun createMediaList(videos: ArrayList<Video?>?, languageID: Int = -1, playVideo: Int = 0, isQualityChanged: Boolean = false): ArrayList<MediaItem> {
        val list = ArrayList<MediaItem>()
        videos?.forEach { video ->
            video?.let {
                list.add(
                    it.getMediaItem(
                        languageID, videos[0]!!.video_priority, if (isQualityChanged) playVideo else videos[0]!!.playingVideo, isQualityChanged, videos
                    )
                )
            }
        }
        return list
    }

    /**
     * Text marker for a track row: [X] when selected, [ ] when not.
     */
    private fun getTrackStatusString(enabled: Boolean): String {
        return if (enabled) "[X]" else "[ ]"
    }

    /**
     * Drives fallback, screen-on, resume prompt and watch-time updates from player events.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        // A 403 reloads the same url cursor at the current position; any other error advances the
        // cursor and reloads, or shows the snackbar when every priority is used up.
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)

            Log.e("TAG_url_", "onPlaybackStateChanged: onPlayerError")
            // The 403 case is matched by the exact cause message text.
            if (error.cause?.message == "Response code: 403") {
                isFlussonicContinue = true
                // Titles with a video list use movieInfo and videoData's own media item; otherwise
                // the first episode supplies the index.
                if (!videoData?.video.isNullOrEmpty()) {
                    val video = videoData?.movieInfo!!
                    mediaItems =
                        if (isPlayTrailer1) {
                            videoData!!.trailerItems
                        } else {
                            if (videoData!!.isSeries) {
                                createMediaList(episodes)
                            } else {
                                videoData!!.getMediaItem(languageID, videoData!!.video!![0].video_priority, video.playingVideo)
                            }
                        }
                    // The current position is kept so the 403 reload continues from the same
                    // point, and updatePlay(false) leaves isForceChanged false so the prompt logic
                    // still runs.
                    playbackPosition = player!!.currentPosition
                    updatePlay(false)

                } else {
                    val video = episodes[0]!!
                    mediaItems =
                        if (isPlayTrailer1) {
                            videoData!!.trailerItems
                        } else {
                            if (videoData!!.isSeries) {
                                createMediaList(episodes)
                            } else {
                                videoData!!.getMediaItem(
                                    videoPriority = videoData!!.video!![0].video_priority,
                                    playingVideo = video.playingVideo
                                )
                            }
                        }
                    playbackPosition = player!!.currentPosition
                    updatePlay(false)
                }
            } else {

                // On error, fall back to the next alternate url.
                bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
                // No movie list and the first episode already at priority 4 or more means no url
                // is left to try.
                if (videoData?.video.isNullOrEmpty() && (episodes.getOrNull(0)?.video_priority ?: 0) >= 4) {
                    showSnackBarError()
                    return
                }
                // Gives up only when both sources are empty or exhausted; example: video priority
                // 4 with no episodes shows the snackbar.
                if ((videoData?.video.isNullOrEmpty() || videoData!!.video!![0].video_priority >= 4) &&
                    (episodes.isEmpty() || (episodes[0]?.video_priority ?: 0) >= 4)
                ) {
                    showSnackBarError()
                    return
                }
                // Marks the next manageLastPlayTimeLayout call to restore the position instead of
                // prompting.
                isError = true
                if (!videoData?.video.isNullOrEmpty()) {
                    val video = videoData?.movieInfo!!
                    mediaItems =
                        if (isPlayTrailer1) {
                            videoData!!.trailerItems
                        } else {
                            if (videoData!!.isSeries) {
                                createMediaList(episodes)
                            } else {
                                videoData!!.getMediaItem(languageID, videoData!!.video!![0].video_priority, video.playingVideo)
                            }
                        }
                    // Moves movieInfo's cursor one step with updatePlayingVideo.
                    updatePlayingVideo(video)

                } else {
                    val video = episodes[0]!!
                    // Episodes were loaded at this cursor, so it moves on before the reload.
                    updatePlayingVideo(video)
                    mediaItems =
                        if (isPlayTrailer1) {
                            videoData!!.trailerItems
                        } else {
                            if (videoData!!.isSeries) {
                                createMediaList(episodes)
                            } else {
                                videoData!!.getMediaItem(videoPriority = videoData!!.video!![0].video_priority)
                            }
                        }
                }
                // Reloads with isForceChanged set so a transition during the reload does not bring
                // up the resume prompt.
                updatePlay()
            }
        }

        // The screen stays on only while buffering or ready and playback is meant to run; idle,
        // ended or paused lets it sleep.
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            if (player == null) return
            playerView.keepScreenOn = !(playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) && player!!.playWhenReady
            if (playbackState == Player.STATE_ENDED) {
                Log.e("TAG_url_", "onPlaybackStateChanged: STATE_ENDED ")
                bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
                // At the end of playback the cursor goes back to priority 0 at index 0, the watch
                // time is reported and the track buttons hide.
                if (!videoData?.video.isNullOrEmpty() || episodes.isNotEmpty()) {
                    val video = if (videoData?.isMovie_2 == true) videoData?.video!![0] else episodes[0]
                    video?.playingVideo = 0
                    video?.video_priority = 0
                }
                updateLastPlayTime()
                manageControllerButton(false)
            }
            // Ready playback cancels the buffering timeout and shows the track buttons.
            if (playbackState == Player.STATE_READY) {
                Log.e("TAG_url_", "onPlaybackStateChanged: STATE_READY ")
                bufferingTimeoutHandler.removeCallbacks(bufferingTimeoutRunnable)
                hideTrackSelection(!PlayerTrackSettingDialog.isTrackSelectorAllow(trackSelector))
                manageControllerButton(true)
            }
            if (playbackState == Player.STATE_BUFFERING) {
                Log.e("TAG_url_", "onPlaybackStateChanged: STATE_BUFFERING ")
            }

        }

        // On an automatic move to the next item, currentWindow still points at the finished item,
        // so its time is reported as 0 before currentWindow moves on. Every transition then resets
        // the prompt flag and consumes isFlussonicContinue.
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            super.onMediaItemTransition(mediaItem, reason)
            if (Player.MEDIA_ITEM_TRANSITION_REASON_AUTO == reason) {
                com.evmemex.urenox.utility.Log.e("current Window -> $currentWindow")
                playbackPosition = 0L
                updateLastPlayTime()
            }
            currentWindow = player?.currentMediaItemIndex ?: 0
            isContinueFlagManaged = false
            manageLastPlayTimeLayout(false, isFlussonicContinue)
            isFlussonicContinue = false
            hideTrackSelection(true)
            // Subclasses are notified after this class has updated its own index and prompt state.
            customListener?.onMediaItemTransition(mediaItem, reason)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            customListener?.onIsPlayingChanged(isPlaying)
        }

    }

    /**
     * Same fallback as the non-403 error path: give up when both sources are exhausted, otherwise
     * mark isError, rebuild mediaItems, advance the cursor and reload.
     */
    private val bufferingTimeoutRunnable = Runnable {
        // Fall back to the next alternate url, or show an error once none is left.
        if (videoData?.video.isNullOrEmpty() && (episodes[0]?.video_priority ?: 0) >= 4) {
            showSnackBarError()
            return@Runnable
        }
        if ((videoData?.video.isNullOrEmpty() || videoData!!.video!![0].video_priority >= 4) &&
            (episodes.isEmpty() || (episodes[0]?.video_priority ?: 0) >= 4)
        ) {
            showSnackBarError()
            return@Runnable
        }
        isError = true
        if (!videoData?.video.isNullOrEmpty()) {
            val video = videoData?.movieInfo!!
            mediaItems =
                if (isPlayTrailer1) {
                    videoData!!.trailerItems
                } else {
                    if (videoData!!.isSeries) {
                        createMediaList(episodes)
                    } else {
                        videoData!!.getMediaItem(languageID, videoData!!.video!![0].video_priority, video.playingVideo)
                    }
                }
            updatePlayingVideo(video)

        } else {
            val video = episodes[0]!!
            mediaItems =
                if (isPlayTrailer1) {
                    videoData!!.trailerItems
                } else {
                    if (videoData!!.isSeries) {
                        createMediaList(episodes)
                    } else {
                        videoData!!.getMediaItem(videoPriority = videoData!!.video!![0].video_priority)
                    }
                }
            updatePlayingVideo(video)
        }
        updatePlay()

    }
    /**
     * Main-thread handler for the buffering timeout; its callbacks are removed on ready, end,
     * error and release.
     */
    private val bufferingTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Copies the per-quality priority values into the video's fields; a missing priority object or
     * value becomes 0.
     */
    private fun updatePriority(video: Video) {
        video.u_hd_url_priority = video.priority?.hd_url_priority?.toInt() ?: 0
        video.sd_url_priority = video.priority?.sd_url_priority?.toInt() ?: 0
        video.hd_url_priority = video.priority?.hd_url_priority?.toInt() ?: 0
        video.full_hd_url_priority = video.priority?.full_hd_url_priority?.toInt() ?: 0

    }

    /**
     * Advances the fallback position by one. The first quality whose priority equals
     * video_priority is used: if it has more urls the index moves on, otherwise the priority rises
     * and the index returns to 0. With 3 urls at priority 1: index 0 to 1 to 2, then priority 2 at
     * index 0. When no quality matches, the priority rises and the index returns to 0.
     */
    fun updatePlayingVideo(video: Video) {
        // Qualities are checked in this order, so when two share a priority the earlier one
        // decides the step.
        val list = listOf(
            Pair(video.u_hd_url_priority, video.u_hd_url), Pair(video.hd_url_priority, video.hd_url),
            Pair(video.full_hd_url_priority, video.full_hd_url), Pair(video.sd_url_priority, video.sd_url)
        )
        for ((priority, urls) in list) {
            if (priority == video.video_priority) {
                // Try the next url of the current quality, otherwise move on to the next priority
                if (video.playingVideo < (urls?.size ?: 0) - 1) {
                    video.playingVideo = video.playingVideo + 1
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


    /**
     * Fewer than two track groups gives N/A; an adaptive value other than the three handled ones
     * throws.
     */
    private fun getAdaptiveSupportString(
        trackGroupCount: Int, adaptiveSupport: Int): String {
        if (trackGroupCount < 2) {
            return "N/A"
        }
        return when (adaptiveSupport) {
            RendererCapabilities.ADAPTIVE_NOT_SUPPORTED -> "NO"
            RendererCapabilities.ADAPTIVE_SEAMLESS -> "YES"
            RendererCapabilities.ADAPTIVE_NOT_SEAMLESS -> "YES_NOT_SEAMLESS"
            else -> throw IllegalStateException()
        }
    }

    /**
     * A track counts as selected only when the selection uses this exact group object and includes
     * the track index.
     */
    private fun getTrackStatusString(
        selection: TrackSelection?,
        group: TrackGroup,
        trackIndex: Int
    ): String {
        return getTrackStatusString(
            selection != null && selection.trackGroup === group && selection.indexOf(
                trackIndex
            ) != C.INDEX_UNSET
        )
    }

    abstract fun onCaptionLanguage(languageID: Int)

    /**
     * Called with the quality and url index chosen in the video-track dialog.
     */
    abstract fun onVideoQualityChanged(videoQuality: VideoQuality, playingVideo: Int)

    /**
     * Called with the current title when the change-player button is clicked.
     */
    abstract fun changePlayer(videoData: VideoData)

    /**
     * Called with the current title when the favourite button is clicked.
     */
    abstract fun addToFavourite(videoData: VideoData)

    /**
     * Adds player shortcuts to D-pad and media keys, then always hands the key to super so default
     * handling still runs. Left and right go through handleSeekProgress only when the seek bar
     * lacks focus, because the bar's own listener seeks then.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP -> {
                controller.layoutTopBar.btnOption?.isFocusable = true
                if (!playerView.isControllerFullyVisible)
                    playerView.showController()
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                controller.layoutTopBar.btnOption?.isFocusable = true
                if (!controller.relSeekbar.isFocused)
                    handleSeekProgress()
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                controller.layoutTopBar.btnOption?.isFocusable = true
                if (!controller.relSeekbar.isFocused)
                    handleSeekProgress(true)
            }

            // Center toggles play and pause and takes focus away from the top-bar option button;
            // the other D-pad keys make it focusable again.
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                controller.exoPlayPause.performClick()
                controller.layoutTopBar.btnOption?.isFocusable = false
            }

            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> controller.exoPlayPause.performClick()
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * A press within 300 ms of the last recorded one seeks 30 s after 200 ms; otherwise it records
     * the time and, after 350 ms, seeks 15 s unless a double tap arrived. Example: presses at 0
     * and 250 ms: the first wakes at 350 ms, sees the flag and skips; the second seeks 30 s at 450
     * ms.
     */
    private fun handleSeekProgress(isRightClicked: Boolean = false) {
        lifecycleScope.launch {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastLeftKeyDownTime < DOUBLE_TAP_TIME_DELTA) {
                // Double tap detected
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
     * Forward seeks always run; backward seeks run only when the position is past the interval, so
     * at 10 s a 15 s backward press does nothing. Both clear the double-tap flag.
     */
    private fun manageSeekBar(isRightClicked: Boolean, interval: Int) {
        if (isRightClicked) {
            isDoubleClicked = false
            player?.seekTo(player?.currentPosition?.plus(interval) ?: 0)
            toastMessage("Seeking ${interval / 1000} seconds forward")
        } else {
            isDoubleClicked = false
            if (player?.currentPosition ?: 0 > interval) {
                player?.seekTo(
                    (player?.currentPosition?.minus(interval)
                        ?: 0)
                )
                toastMessage("Seeking ${interval / 1000} seconds backward")
            }
        }
    }

    /**
     * Stores whether the video should resume after a preview stops.
     */
    fun setResumeVideoOnPreviewStop(resume: Boolean) {
        this.resumeVideoOnPreviewStop = resume
    }

    /**
     * Brings the controls up for every click, then picks the action by matching the clicked view
     * against the controller's buttons.
     */
    override fun onClick(v: View?) {
        playerView.showController()
        when (v) {
            controller.btnAudioSubtitle -> {
                if (trackSelector == null) return toast(getString(R.string.no_track_found))
                PlayerTrackSettingDialog(
                    player = this,
                    trackSelector = trackSelector!!,
                    dismissCallback = {
                        hideSystemUi(this)
                    }
                ).show(
                    supportFragmentManager, PlayerTrackSettingDialog::class.java.simpleName
                )
            }

            controller.btnVideoTrack -> {
                // Without a current item nothing opens; without any available quality a toast
                // explains why.
                val currentItem = getCurrentItem() ?: return

                val videoQuality = currentItem.getCurrentAvailableQuality()
                if (videoQuality.isEmpty()) {
                    toast(getString(R.string.no_video_track_available_for_this_channel))
                    return
                }

                VideoLanguageDialog(
                    currentQuality = VideoQuality.getVideoQuality(),
                    selectedLanguage = VideoQuality.getVideoLanguage(),
                    mList = videoQuality,
                    onChangeCallback = { videoQuality, playingVideo ->
                        this.onVideoQualityChanged(
                            videoQuality,
                            playingVideo
                        )
                    },
                    dismissCallback = {
                        hideSystemUi(this)
                    },
                    video = currentItem,
                    ChannelData(),
                    false
                ).show(
                    supportFragmentManager, VideoLanguageDialog::class.java.simpleName
                )
            }
            // Pauses while the episode list is open; picking the episode already loaded resumes
            // it, while any other rebuilds the player from that index at 0 and lets the resume
            // prompt run again.
            controller.btnChapters -> {
                player?.pause()
                SelectEpisodeDialog(
                    details = this.videoData,
                    seasons = this.seasons,
                    episodes = this.episodes,
                    callback = { index, video ->
                        val currentMediaItem = player?.currentMediaItem
                        if (currentMediaItem != null && currentMediaItem.mediaId == video.id) {
                            player?.play()
                        } else {
                            //change episode
                            releasePlayer()
                            mediaItems = createMediaList(episodes)
                            currentWindow = index
                            playbackPosition = 0
                            isContinueFlagManaged = false
                            initAndPlay()
                            manageLastPlayTimeLayout()
                        }

                    },
                    dismissCallback = {
                        hideSystemUi(this)
                        player?.play()
                    }
                ).show(
                    supportFragmentManager, SelectEpisodeDialog::class.java.simpleName
                )
            }

            controller.btnSpeed -> {
                playerView.hideController()
                // The speed dialog needs a live player and does nothing once it is released.
                if (player == null) return
                PlaybackSpeedDialog(
                    player!!,
                    dismissCallback = {
                        hideSystemUi(this)
                    }
                ).show(
                    supportFragmentManager, PlaybackSpeedDialog::class.java.simpleName
                )
            }

            // Caption settings open only for a loaded title; the dismiss callback returns whether
            // subtitles are off, which is stored and passed back on the next open.
            controller.btnCaption -> {
                if (trackSelector == null) return toast(getString(R.string.no_track_found))
                if (videoData != null) {
                    PlayerTrackSettingDialog(
                        player = this,
                        trackSelector = trackSelector!!,
                        dismissCallback = {
                            isSubtitleDisable = it
                            hideSystemUi(this)
                        },
                        issubtitle = true,
                        issubtitleDisable = isSubtitleDisable,
                        videoData = videoData ?: VideoData()
                    ).show(
                        supportFragmentManager, PlayerTrackSettingDialog::class.java.simpleName
                    )
                }
            }

            // The dialog opens with the last chosen ratio and applies the new one through
            // setAspectRatio.
            controller.btnAspectRatio -> {
                if (player == null) return
                playerView.hideController()
                AspectRatioDialog(
                    currentRatio = this.selectedAspectRatio,
                    ratioChangeCallback = {
                        setAspectRatio(it)
                        playerView.hideController()
                    },
                    dismissCallback = {
                        hideSystemUi(this)
                    }
                ).show(
                    supportFragmentManager,
                    AspectRatioDialog::class.java.simpleName
                )
            }

            controller.btnClose -> {
                removeCountDown()
            }

            controller.btnStartOver -> {
                removeCountDown()
                playbackPosition = 0L
                player?.seekTo(playbackPosition)
            }

            // Switches the bottom panel between volume controls and video controls.
            controller.btnVolume -> {
                if (controller.lyVolumeControl.visibility == View.GONE) {
                    controller.lyVolumeControl.isVisible = true
                    controller.lyVideoControls.isVisible = false
                } else {
                    controller.lyVolumeControl.isVisible = false
                    controller.lyVideoControls.isVisible = true
                }
            }

            // Muting stores the current volume and sets 0; unmuting puts the stored value back.
            controller.btnMute -> {
                val exoPlayer = player ?: return
                if (isMuted) {
                    exoPlayer.volume = currentVolume
                    isMuted = false
                } else {
                    currentVolume = exoPlayer.volume
                    player?.volume = 0f
                    isMuted = true
                }
                manageMuteIcon()
            }

            // Lowers volume by 0.1 from the stored value when muted or the player value otherwise,
            // snaps small results to 0, and saves it, which also unmutes.
            controller.btnDecreaseVolume -> {
                val exoPlayer = player ?: return
                var current =
                    if (isMuted) currentVolume else exoPlayer.volume
                if (current == 0F) return
                current -= 0.1f
                if (current <= 0.1) current = 0F
                this.player!!.volume = current
                controller.txtCurrentVolume.text = (player!!.volume * 10).toInt().toString()
                saveVolume(player!!.volume)
            }

            // Raises volume by 0.1 the same way; it returns without change only when the value is
            // exactly 1.
            controller.btnIncreaseVolume -> {
                val exoPlayer = player ?: return

                var current = if (isMuted) {
                    currentVolume
                } else {
                    exoPlayer.volume
                }
                if (current == 1F) return
                current += 0.1f
                player!!.volume = current
                controller.txtCurrentVolume.text = (player!!.volume * 10).toInt().toString()
                saveVolume(player!!.volume)
            }

            // For a series the selected episode's id is reported; for a movie, or when no episode
            // is selected, the title's own id is used.
            controller.btnReportIssue -> {
                val episode =
                    episodes.firstOrNull { it?.isSelected == true }?.id
                        .takeIf { !(videoData?.isSeries != true) } ?: videoData?.id
                openReportDialog(
                    series = videoData?.isSeries,
                    id = episode,
                    isLiveTv = false
                )
            }

            // Records the position and index at the moment next or previous is clicked and reports
            // that watch time.
            controller.exoNext, controller.exoPrev -> {
                val exoPlayer = player ?: return
                playbackPosition = exoPlayer.currentPosition
                currentWindow = exoPlayer.currentMediaItemIndex
                updateLastPlayTime()
            }

            controller.btnFavourite -> {
                videoData?.let { addToFavourite(it) }
            }

            controller.btnChangePlayer -> {
                videoData?.let { changePlayer(it) }
            }

            // Shows or hides the bottom bar each time the option button is clicked.
            controller.layoutTopBar.btnOption -> {
                controller.exoBottomBar.visibility = if (controller.exoBottomBar.isVisible) View.GONE else View.VISIBLE
            }

        }

    }

    /**
     * Releasing on pause saves the position through releasePlayer, and the saved state lets
     * initAndPlay resume later.
     */
    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    /**
     * releasePlayer returns early if onPause already released the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    /**
     * Fixed ratios size the video surface from the screen height and center it: a 1080 px height
     * gives 1080x1080 for 1:1, 1440x1080 for 4:3 and 1920x1080 for 16:9. Match uses the player
     * view's size with fit; fill and zoom use the full screen with the matching resize mode.
     */
    private fun setAspectRatio(aspectRatio: PlayerAspectRatio) {
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        selectedAspectRatio = aspectRatio
        // Each branch yields Unit; the fixed-ratio branches return early when the player view has
        // no video surface.
        return when (aspectRatio) {
            PlayerAspectRatio.ASPECT_1_1 -> {
                val params: FrameLayout.LayoutParams =
                    FrameLayout.LayoutParams(
                        screenHeight,
                        screenHeight
                    )
                params.gravity = Gravity.CENTER
                (playerView.videoSurfaceView ?: return).layoutParams = params
            }

            PlayerAspectRatio.ASPECT_4_3 -> {
                val params: FrameLayout.LayoutParams =
                    FrameLayout.LayoutParams(
                        screenHeight * 4 / 3,
                        screenHeight
                    )
                params.gravity = Gravity.CENTER
                (playerView.videoSurfaceView ?: return).layoutParams = params
            }

            PlayerAspectRatio.ASPECT_16_9 -> {
                val params: FrameLayout.LayoutParams =
                    FrameLayout.LayoutParams(
                        screenHeight * 16 / 9,
                        screenHeight
                    )
                params.gravity = Gravity.CENTER
                (playerView.videoSurfaceView ?: return).layoutParams = params
            }

            PlayerAspectRatio.ASPECT_MATCH -> {
                val params: FrameLayout.LayoutParams =
                    FrameLayout.LayoutParams(
                        playerView.width,
                        playerView.height
                    )
                params.gravity = Gravity.CENTER
                playerView.videoSurfaceView?.layoutParams = params
                (playerView as StyledPlayerView).resizeMode =
                    AspectRatioFrameLayout.RESIZE_MODE_FIT
            }

            PlayerAspectRatio.RESIZE_MODE_FILL -> {
                val params: FrameLayout.LayoutParams =
                    FrameLayout.LayoutParams(
                        screenWidth,
                        screenHeight
                    )
                params.gravity = Gravity.CENTER
                playerView.videoSurfaceView?.layoutParams = params
                (playerView as StyledPlayerView).resizeMode =
                    AspectRatioFrameLayout.RESIZE_MODE_FILL
            }

            PlayerAspectRatio.RESIZE_MODE_ZOOM -> {
                val params: FrameLayout.LayoutParams =
                    FrameLayout.LayoutParams(
                        screenWidth,
                        screenHeight
                    )
                params.gravity = Gravity.CENTER
                playerView.videoSurfaceView?.layoutParams = params
                (playerView as StyledPlayerView).resizeMode =
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }

        }
    }


    /**
     * Saving a volume always unmutes and updates the mute icon before storing the value under
     * current_media_volume.
     */
    private fun saveVolume(volume: Float) {
        isMuted = false
        manageMuteIcon()
        PreferenceManager.getInstance().putFloat("current_media_volume", volume)
    }


    /**
     * Reads the stored volume, or 0.5 when none has been saved.
     */
    private fun getVolume(): Float {
        return PreferenceManager.getInstance().getFloat("current_media_volume", 0.5f)
    }

    /**
     * Shows the mute icon while muted and the unmute icon otherwise.
     */
    private fun manageMuteIcon() {
        if (isMuted) {
            controller.btnMute.setImageResource(R.drawable.ic_volume_mute)
        } else {
            controller.btnMute.setImageResource(R.drawable.ic_volume_unmute)
        }
    }

}
