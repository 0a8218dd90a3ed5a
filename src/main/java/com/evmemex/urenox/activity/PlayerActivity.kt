/*
 * Plays a single video, a series playlist or a trailer in an ExoPlayer view, using the details,
 * seasons, episodes and trailer flag from the launching intent. initUi turns those extras into
 * mediaItems. The lifecycle methods then start the player in onStart or onResume and release it in
 * onStop or onPause, depending on API level. Quality, caption language, socket updates and
 * replaced URLs all follow one path: save the current position, rebuild mediaItems from the
 * current state, then call updatePlay. The same extras can be handed to VlcPlayerActivity, and
 * favourite and watch-count changes go to the server through NetworkCall.
 */
package com.evmemex.urenox.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evmemex.urenox.Controller
import com.evmemex.urenox.R
import com.evmemex.urenox.databinding.ActivityPlayerBinding
import com.evmemex.urenox.databinding.LayoutPlayerControllerBinding
import com.evmemex.urenox.enumuration.VideoQuality
import com.evmemex.urenox.exoplayer.doubletapplayer.youtube.YouTubeOverlay
import com.evmemex.urenox.exoplayer.player.BaseExoPlayer
import com.evmemex.urenox.exoplayer.player.PlayerListener
import com.evmemex.urenox.exoplayer.player.SelectEpisodeDialog
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.model.ReplaceUrl
import com.evmemex.urenox.model.videoresponse.Video
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.viewmodel.RefreshDataObserver
import com.evmemex.urenox.vlc.VlcPlayerActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.util.Util

class PlayerActivity : BaseExoPlayer(), PlayerListener {

    /**
     * Assigned in onCreate; every other member that touches the views goes through this binding,
     * so none of them may run before onCreate sets it.
     */
    private lateinit var binding: ActivityPlayerBinding
    /**
     * Also copied into isPlayTrailer1 in initUi. While true, every rebuild of mediaItems uses
     * trailerItems and ignores episodes, language and quality.
     */
    var isPlayTrailer = false
    /**
     * Set before the request is sent, so the watch count is reported at most once per activity
     * instance, even if that request fails.
     */
    private var isUpdatedChannelCount = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keepScreenOn()
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initUi() {
        playerView = binding.playerView
        controller = LayoutPlayerControllerBinding.bind(playerView.findViewById(R.id.controller_layout_id))
        super.initUi()
        videoData = intent.getParcelableExtra("details")
        Log.e(TAG, "initUi: $videoData")
        val intent = intent
        isPlayTrailer = intent.getBooleanExtra("is_play_trailer", false)
        isPlayTrailer1 = isPlayTrailer
        // Without details, initUi stops here and leaves mediaItems and customListener unset.
        if (videoData == null) {
            return
        }
        currentWindow = 0
        if (intent.hasExtra("seasons")) {
            seasons = intent.getParcelableArrayListExtra("seasons")
        }
        if (intent.hasExtra("episodes")) {
            // A null extra becomes an empty list, and the starting window becomes the index of the
            // selected episode.
            episodes = intent.getParcelableArrayListExtra<Video>("episodes") ?: arrayListOf()
            currentWindow = getSelectedEpisodeIndex()
        }
        mediaItems = if (isPlayTrailer) videoData!!.trailerItems else {
            if (videoData != null && videoData!!.isSeries) createMediaList(episodes,languageID)
            else videoData!!.getMediaItem(languageID)
        }
        customListener = this
        hideChapterSelection(videoData != null && !videoData!!.isSeries)
    }

    /**
     * Passes the same extras that initUi reads, so the VLC activity can rebuild the same playlist.
     * finish() keeps this player from staying on the back stack.
     */
    override fun changePlayer(videoData: VideoData) {
        val intent = Intent(this, VlcPlayerActivity::class.java)
        intent.putExtra("details", videoData)
        intent.putExtra("is_play_trailer", isPlayTrailer)
        intent.putParcelableArrayListExtra("seasons", seasons)
        intent.putParcelableArrayListExtra("episodes", episodes)
        startActivity(intent)
        finish()
    }

    /**
     * Saves the chosen quality and language, and resets the first entry to playingVideo 0 and
     * priority 1. For a non-movie this reads episodes[0], so the episode list must not be empty.
     */
    override fun onVideoQualityChanged(videoQuality: VideoQuality, playingVideo: Int) {
        VideoQuality.saveVideoQuality(videoQuality)
        VideoQuality.saveVideoLanguage(playingVideo)
        if (videoData!!.isMovie) {
            videoData!!.video!![0].playingVideo = 0
            videoData!!.video!![0].video_priority = 1
        } else {
            episodes[0]!!.playingVideo = 0
            episodes[0]!!.video_priority = 1
        }
        // Captures the position before rebuilding, so updatePlay can resume where playback was.
        playbackPosition = player!!.currentPosition
        mediaItems = if (isPlayTrailer) videoData!!.trailerItems else {
            if (videoData!!.isSeries) createMediaList(episodes,languageID,playingVideo,true)
            else videoData!!.getMediaItem(languageID, playingVideo = playingVideo, isQualityChanged = true)
        }
        updatePlay()

    }

    override fun onCaptionLanguage(languageID: Int) {
        // Stored on the activity, so later rebuilds triggered by quality changes, socket updates
        // or URL replacement keep this language.
        this.languageID = languageID
        playbackPosition = player!!.currentPosition
        mediaItems = if (isPlayTrailer) videoData!!.trailerItems else {
            if (videoData!!.isSeries) createMediaList(episodes,languageID)
            else videoData!!.getMediaItem(languageID)
        }
        updatePlay()

    }

    fun setUpDoubleTapSeek() {
        // Returns early without a player, so it is only useful after initAndPlay has run. The
        // overlay is visible only while its animation plays.
        if (player == null) return
        binding.youtubeOverlay.performListener(object : YouTubeOverlay.PerformListener {
            override fun onAnimationStart() {
                binding.youtubeOverlay.visibility = View.VISIBLE
            }

            override fun onAnimationEnd() {
                binding.youtubeOverlay.visibility = View.GONE
            }
        })

        binding.youtubeOverlay.player(player!!)
    }

    override fun onStart() {
        super.onStart()
        // On API 24 and above the player is created in onStart and released in onStop, which keeps
        // it alive while the activity is visible but paused.
        if (Util.SDK_INT >= 24) {
            initAndPlay()
            setUpDoubleTapSeek()
        }
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi(this)
        // Below API 24, onResume always initialises the player. On 24 and above it does so only if
        // onStart left the player null.
        if (Util.SDK_INT < 24 || player == null) {
            initAndPlay()
            setUpDoubleTapSeek()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT < 24) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= 24) {
            releasePlayer()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        when (error.errorCode) {
            // The three decoder failures get a fixed message; any other error shows the
            // exception's own message.
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED, PlaybackException.ERROR_CODE_DECODING_FAILED, PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> toast(
                "This media not supported in this device"
            )
            else -> toast(error.message)
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        mediaItem?:return
        // For a series named "Show" and an item titled "Ep 2", the toolbar reads "Show: Ep 2";
        // otherwise it shows only the item title.
        setUpToolBar("${if(videoData?.isSeries == true) "${videoData?.name}: " else ""}${mediaItem.mediaMetadata.title}",
            true)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Calls PlayerListener's implementation explicitly, then reports the watch count on the
        // first transition into playing.
        super<PlayerListener>.onIsPlayingChanged(isPlaying)
        if(isPlaying && !isUpdatedChannelCount) updateChannelWatchCount()
    }

    private fun updateChannelWatchCount() {
        if(videoData == null) return
        isUpdatedChannelCount = true
        // The response is ignored, so a failed count is neither retried nor shown.
        NetworkCall.addVideoWatchCount(videoData?.id,object : BaseResponseListener<BaseModel>(){
            override fun result(result: BaseModel?) {

            }
        })
    }

    override fun addToFavourite(videoData: VideoData) {
       updateFavourite(videoData)
    }

    override fun onVisibilityChange(visibility: Int) {
    }

    private fun updateFavourite(details: VideoData) {

        // Asks to favourite when is_favourite is not 1, and to unfavourite when it is 1.
        NetworkCall.favourite(details.id ?: "",
            details.is_favourite != 1,
            true,
            object : BaseResponseListener<BaseModel>() {
                override fun result(result: BaseModel?) {
                    // A refused or failed request changes nothing here, and its message shows.
                    if (!isSuccess) {
                        toast(message)
                        return
                    }
                    RefreshDataObserver.setValue(true)
                    // Flips the activity's videoData based on the value details had before the
                    // request. For example, details.is_favourite 1 becomes 0.
                    if (details.is_favourite == 1) videoData?.is_favourite = 0
                    else videoData?.is_favourite = 1
                    updateFavoriteButton(videoData)
                    val intent = Intent("action_fav_video_change")
                    intent.putExtra("intent_extra_video_data",videoData)
                    // Sends the updated videoData through the app-wide local broadcast manager, so
                    // other screens registered for this action can refresh.
                    LocalBroadcastManager.getInstance(Controller.getInstance())
                        .sendBroadcast(intent)
                }
            })
    }

    override fun onSocketVideoUpdate(videoData: VideoData) {
        super.onSocketVideoUpdate(videoData)
        // Updates for a different video id are ignored. The position falls back to the last saved
        // value when no player exists.
        if(this.videoData == null) return
        if(this.videoData!!.id != videoData.id) return
        this.videoData = videoData
        playbackPosition = player?.currentPosition ?: playbackPosition
        mediaItems = if (isPlayTrailer) this.videoData!!.trailerItems else {
            if (this.videoData!!.isSeries) createMediaList(episodes,languageID)
            else this.videoData!!.getMediaItem(languageID)
        }
        updatePlay()
    }

    override fun onReplaceUrl(replaceUrl: ReplaceUrl) {
        super.onReplaceUrl(replaceUrl)
        if(this.videoData == null) return
        // Replaces URLs in the details, movie info and each episode before mediaItems is rebuilt,
        // so the rebuilt items use the new addresses.
        videoData?.replaceUrl(replaceUrl)
        this.videoData?.movieInfo?.replaceUrls(replaceUrl)
        episodes.forEachIndexed { index, video ->
            video?.replaceUrls(replaceUrl)
            episodes[index] = video
        }
        playbackPosition = player?.currentPosition ?: playbackPosition
        mediaItems = if (isPlayTrailer) this.videoData!!.trailerItems else {
            if (this.videoData!!.isSeries) createMediaList(episodes,languageID)
            else this.videoData!!.getMediaItem(languageID)
        }
        // An open episode picker holds its own copies of details and episodes, so they are updated
        // too, and a later pick does not bring back old URLs.
        val fragment = supportFragmentManager.findFragmentByTag("SelectEpisodeDialog")
        if(fragment != null && fragment is SelectEpisodeDialog){
            val dialog : SelectEpisodeDialog = fragment
            dialog.details?.replaceUrl(replaceUrl)
            dialog.episodes.forEachIndexed { index, video ->
                video?.replaceUrls(replaceUrl)
                dialog.episodes[index] = video
            }
        }
        updatePlay()
    }

}
