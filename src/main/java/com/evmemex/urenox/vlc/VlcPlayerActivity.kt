/*
 * Runs a video screen on the VLC player. It reads the video details, seasons and episodes from the
 * launching intent, builds a VlcMedia playlist from them, and hands that playlist to the base
 * activity's player. Playback progress goes out three ways: as a local broadcast, as LiveData
 * posts and as a network call. Socket updates and URL replacements rebuild the playlist from the
 * player's current time and restart playback. The screen also lets the user switch episodes,
 * toggle a favourite and report a single watch count.
 */
package com.evmemex.urenox.vlc

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evmemex.urenox.Controller
import com.evmemex.urenox.databinding.ActivityVlcPlayerBinding
import com.evmemex.urenox.exoplayer.player.SelectEpisodeDialog
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.model.ReplaceUrl
import com.evmemex.urenox.model.videoresponse.Season
import com.evmemex.urenox.model.videoresponse.Video
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.Log
import com.evmemex.urenox.viewmodel.LastVideoProgress
import com.evmemex.urenox.viewmodel.RefreshDataObserver
import com.evmemex.urenox.viewmodel.RefreshSeasons
import com.google.android.exoplayer2.util.Util
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.videolan.libvlc.MediaPlayer

class VlcPlayerActivity : VlcBasePlayerActivity() {

    private lateinit var binding: ActivityVlcPlayerBinding
    /**
     * Becomes true the first time playback starts, so the watch-count request is sent at most once
     * per activity instance.
     */
    private var isUpdatedChannelCount: Boolean = false
    private var seasons: ArrayList<Season>? = ArrayList()
    private var episodes: ArrayList<Video?> = ArrayList()
    /**
     * Read from the intent. When true, the trailer playlist is chosen over the series and
     * single-video playlists every time the playlist is rebuilt.
     */
    private var isPlayTrailer = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keepScreenOn()
        binding = ActivityVlcPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initUi() {
        // These are assigned before super.initUi() runs, so they already hold the bound views when
        // it does.
        rootView = binding.root
        videoView = binding.videoView
        controller = binding.controller
        super.initUi()
        setUpMediaData()
    }

    private fun setUpMediaData() {
        // Without a "details" extra the method returns here, and the playlist and the
        // next/previous buttons are left untouched.
        videoData = intent.getParcelableExtra("details")
        if (videoData == null) {
            return
        }

        isPlayTrailer = intent.getBooleanExtra("is_play_trailer", false)

        if (intent.hasExtra("seasons")) {
            seasons = intent.getParcelableArrayListExtra("seasons")
        }
        if (intent.hasExtra("episodes")) {
            episodes = intent.getParcelableArrayListExtra("episodes") ?: ArrayList()
            // This is 0 for an empty list and when no episode is selected. Code that later
            // indexes playlist with currentWindow expects it in range.
            currentWindow = getSelectedEpisodeIndex()
        }

        userAgent = videoData?.userAgent

        // A trailer takes precedence, then a series, which plays the episode list. Anything else
        // plays the single video from videoData.
        playlist = if (isPlayTrailer) VlcMedia.getTrailer(videoData) else if (
            videoData!!.isSeries
        ) VlcMedia.getPlaylist(episodes) else VlcMedia.get(videoData)

        binding.controller.btnChapters.visibility =
            if (videoData!!.isSeries) View.VISIBLE else View.GONE

        // With zero or one playlist entries, next and previous are disabled and dimmed to half
        // opacity.
        if (playlist.size <= 1) {
            binding.controller.exoNext.alpha = 0.5f
            binding.controller.exoPrev.alpha = 0.5f
            binding.controller.exoNext.isEnabled = false
            binding.controller.exoPrev.isEnabled = false
        } else {
            binding.controller.exoNext.alpha = 1.0f
            binding.controller.exoPrev.alpha = 1.0f
            binding.controller.exoNext.isEnabled = true
            binding.controller.exoPrev.isEnabled = true
        }
    }

    /**
     * Returns the index of the first episode whose isSelected is true. Null entries never match.
     * For example, [null, unselected, selected] gives 2, and a list with no selection gives 0.
     */
    private fun getSelectedEpisodeIndex(): Int {

        if (episodes.isEmpty()) {
            return 0
        }

        for ((index, episode) in episodes.withIndex()) {
            if (episode?.isSelected == true) {
                return index
            }
        }

        return 0
    }

    /**
     * Visibility is only written when it actually changes.
     */
    override fun showBuffering(isBuffer: Boolean) {
        if (isBuffer) {
            if (binding.vlcBufferProgress.visibility != View.VISIBLE) {
                binding.vlcBufferProgress.visibility = View.VISIBLE
            }
        } else {
            if (binding.vlcBufferProgress.visibility == View.VISIBLE) {
                binding.vlcBufferProgress.visibility = View.GONE
            }
        }
    }

    override fun onClick(view: View) {
        if (view == binding.videoView) {
            toggleController()
        } else {
            super.onClick(view)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi(this)
        // Below API 24 the player is built here and stopped in onPause. From 24 on it is stopped
        // in onStop, and it is rebuilt here only while mediaPlayer is null.
        if (Util.SDK_INT < 24 || mediaPlayer == null) {
            initPlayer(episodes)
            playMedia(episodes)
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT < 24) {
            stopPlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= 24) {
            stopPlayer()
        }
    }

    override fun syncLastPlayTime(lastPosition: Long, media: VlcMedia, currentWindow: Int) {
        Log.e("lastPosition : $lastPosition mediaId :${media.id}")
        // The position is stored on the playlist entry at currentWindow, so that index must be
        // valid, before the position is reported.
        playlist[currentWindow].lastPlayedTime = lastPosition
        updateLastPlayTime(lastPosition, media)
    }

    override fun onEvent(event: MediaPlayer.Event?) {
        super.onEvent(event)
    }

    private fun updateLastPlayTime(mediaprogress: Long, playItem: VlcMedia) {

        // Local listeners receive the media id, the series flag and the reported position.
        val intent = Intent("action_video_time_update")
        intent.putExtra("intent_extra_id", playItem.id)
        intent.putExtra("is_series", videoData?.isSeries)
        intent.putExtra("video_time", mediaprogress)
        val defaultManager = LocalBroadcastManager.getInstance(Controller.getInstance()!!)
        defaultManager.sendBroadcast(intent)

        if (videoData?.isMovie == true) {
            try {
                var progressFinal = "0"
                // The percentage is computed from playbackPosition and the media duration, both in
                // milliseconds. With a 600000 ms duration, 150000 gives "25", while 590000 is at
                // or past 585000 and gives "0". With a duration of 0 the threshold is -15000, so
                // any non-negative position gives "0" before the division runs.
                progressFinal = if (playbackPosition >= (mediaPlayer?.media?.duration
                        ?: 0) - (15 * 1000)
                ) "0" else ((playbackPosition * 100) / (mediaPlayer?.media?.duration
                    ?: 0)).toString()
                LastVideoProgress.postValue(progressFinal.toInt())
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // The second argument is true for anything that is not a series, including when videoData
        // is null. The season id is taken from the first selected season, and the series id is
        // sent only for series. For a series, a successful result posts RefreshSeasons.
        NetworkCall.updateWatchTime(
            playItem.id ?: "",
            videoData?.isSeries?.not() ?: true,
            playbackPosition,
            mediaPlayer?.media?.duration ?: 0,
            videoData?.season?.firstOrNull { it.isSelected }?.id ?: "",
            if (videoData?.isSeries == true) videoData?.id ?: "" else "",
            object : BaseResponseListener<BaseModel>() {
                override fun result(result: BaseModel?) {
                    if (videoData?.isSeries == true)
                        RefreshSeasons.postValue(true)
                }
            })
    }

    override fun chapterButtonClick() {
        // Playback pauses while the dialog is open. Picking the episode already playing simply
        // resumes it. Picking another one rebuilds the playlist from episodes, jumps to the picked
        // position and clears isContinueFlagManaged before calling playMedia. The second callback
        // runs on dismissal and restores full-screen playback.
        mediaPlayer?.pause()
        val dialog =
            SelectEpisodeDialog(
                videoData,
                seasons,
                episodes,
                { position, item ->
                    if (playlist[currentWindow].id == item.id) {
                        mediaPlayer?.play()
                    } else {
                        playlist = VlcMedia.getPlaylist(episodes)
                        currentWindow = position
                        isContinueFlagManaged = false
                        playMedia(episodes)
                    }
                },
                {
                    hideSystemUi(this)
                    mediaPlayer?.play()
                }
            )

        dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying && !isUpdatedChannelCount) {
            updateChannelWatchCount()
        }
    }

    private fun updateChannelWatchCount() {
        if (videoData == null) return
        // The flag is set before the request is sent, so a failed request is not retried.
        isUpdatedChannelCount = true
        NetworkCall.addVideoWatchCount(videoData?.id, object : BaseResponseListener<BaseModel>() {
            override fun result(result: BaseModel?) {
                // do Nothing
            }
        })
    }

    override fun onSocketVideoUpdate(videoData: VideoData) {
        super.onSocketVideoUpdate(videoData)
        // Updates for any other video id are ignored. The player's current time, or 0 when there
        // is no player, is recorded in playbackPosition before the playlist is rebuilt from the
        // new data.
        if (this.videoData == null) return

        if (this.videoData!!.id != videoData.id){
            return
        }
        this.videoData = videoData
        playbackPosition = mediaPlayer?.time ?: 0

        playlist = if (isPlayTrailer) VlcMedia.getTrailer(this.videoData) else if (
            this.videoData!!.isSeries
        ) VlcMedia.getPlaylist(episodes) else VlcMedia.get(this.videoData)

        playMedia(episodes)
    }

    override fun onReplaceUrl(replaceUrl: ReplaceUrl) {
        super.onReplaceUrl(replaceUrl)

        if (this.videoData == null) return

        this.videoData?.replaceUrl(replaceUrl)
        this.videoData?.movieInfo?.replaceUrls(replaceUrl)

        // Every episode gets the replacement in place, and null entries stay null. The playlist is
        // then rebuilt from the updated data after the current time is recorded.
        for ((ind, video) in episodes.withIndex()) {
            video?.replaceUrls(replaceUrl)
            episodes[ind] = video
        }

        playbackPosition = mediaPlayer?.time ?: 0

        playlist = if (isPlayTrailer) VlcMedia.getTrailer(this.videoData) else if (
            videoData!!.isSeries
        ) VlcMedia.getPlaylist(episodes) else VlcMedia.get(this.videoData)

        playMedia(episodes)
    }

    override fun addToFavourite(videoData: VideoData) {
        updateFavourite(videoData)
    }

    private fun updateFavourite(details: VideoData) {
        // The request asks for the opposite of the current state: an is_favourite of 1 sends
        // false, and any other value sends true.
        NetworkCall.favourite(details.id ?:"", details.is_favourite != 1,
            isVideo = true,
            object : BaseResponseListener<BaseModel>() {
                override fun result(result: BaseModel?) {
                    // A refused or failed request changes nothing here, and its message shows.
                    if (!isSuccess) {
                        toast(message)
                        return
                    }
                    RefreshDataObserver.setValue(true)
                    // The activity's own videoData is flipped according to the old value in
                    // details. The favourite button is refreshed and the changed data is broadcast
                    // to local listeners.
                    if (details.is_favourite == 1)
                        videoData?.is_favourite = 0
                    else
                        videoData?.is_favourite = 1
                    updateFavoriteButton(videoData)
                    val intent = Intent("action_fav_video_change")
                    intent.putExtra("intent_extra_video_data", videoData)
                    val defaultManager =
                        LocalBroadcastManager.getInstance(Controller.getInstance()!!)
                    defaultManager.sendBroadcast(intent)
                }
            })
    }

}
