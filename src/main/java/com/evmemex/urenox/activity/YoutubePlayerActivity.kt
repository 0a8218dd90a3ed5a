/*
 * Plays one YouTube video full screen, using the intent's "video_url" and title extras and a
 * custom player layout inflated into the player view. The video ID is parsed in initUi before the
 * player is set up. When the player reports ready, a YtPlayerUiController is built around it and
 * registered both as a player listener and as a full-screen listener. PlayerHelper then loads or
 * cues the video from the start. Key presses go to that controller first, and the player view is
 * released when the activity is destroyed.
 */
package com.evmemex.urenox.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.evmemex.urenox.R
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityYoutubePlayerBinding
import com.evmemex.urenox.databinding.YoutubePlayerUiBinding
import com.evmemex.urenox.player.youtube.PlayerHelper
import com.evmemex.urenox.player.youtube.YtPlayerUiController
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class YoutubePlayerActivity : NavigationActivity() {

    private var videoId = ""
    /**
     * Stays null until the player's onReady fires, and onKeyDown treats null as "not handled".
     */
    private var videoController: YtPlayerUiController? = null
    private lateinit var binding: ActivityYoutubePlayerBinding
    private lateinit var playerUi: YoutubePlayerUiBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initUi() {
        keepScreenOn()
        fullScreenActivity()
        // This must be set before initPlayerAndPlay, because the onReady callback reads videoId
        // when the player becomes ready.
        videoId = getVideoId(intent.getStringExtra("video_url"))
        // The player view observes the activity lifecycle, and the same lifecycle is also handed
        // to loadOrCueVideo.
        lifecycle.addObserver(binding.youtubePlayerView)
        initPlayerAndPlay()
    }

    private fun initPlayerAndPlay() {
        val title = intent.getStringExtra(Intent.EXTRA_TITLE) ?: ""
        val customUi = binding.youtubePlayerView.inflateCustomPlayerUi(R.layout.youtube_player_ui)
        playerUi = YoutubePlayerUiBinding.bind(customUi)
        playerUi.toolbar.txtToolbarTitle.text = title
        playerUi.toolbar.imgBack.setOnClickListener {
            onBackPressed()
        }

        binding.youtubePlayerView.addYouTubePlayerListener(object :
            AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                videoController = YtPlayerUiController(
                    this@YoutubePlayerActivity,
                    playerUi,
                    youTubePlayer,
                    binding.youtubePlayerView,
                    title
                )
                // One controller instance gets both player events and full-screen changes, so its
                // view of the player state stays in one place.
                youTubePlayer.addListener(videoController!!)
                binding.youtubePlayerView.addFullScreenListener(videoController!!)
                // The last argument is the start time in seconds, so playback begins at the start
                // of the video.
                PlayerHelper.loadOrCueVideo(youTubePlayer, lifecycle, videoId, 0F)

            }
        })
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi(this)
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy runs.
        binding.youtubePlayerView.release()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns true only when a controller exists and reports the key as consumed; otherwise
        // the key falls through to default handling.
        if (videoController?.onKeyDown(keyCode, event) == true)
            return true
        return super.onKeyDown(keyCode, event)
    }

}
