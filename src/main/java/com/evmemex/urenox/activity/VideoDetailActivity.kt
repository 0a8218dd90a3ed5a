/*
 * Shows the detail screen for one movie or series on a D-pad-driven layout: it fetches the title
 * whose id came in the launching intent, fills the views and plays its trailer in an embedded
 * YouTube player. getVideoDetails stores the first returned item in details, and setUpData then
 * draws every view from it. setUpData runs again after a configuration change, a favourite
 * broadcast, a socket update or a URL replacement, each time against whatever details holds at
 * that moment. For series, updateLastEpisodeData, then updateLastEpisodeUi, then
 * getLastPlayedSeasonEpisodes fetch the last watched episode and its season so the play-episode
 * button can start it. Two local broadcast receivers are registered in onCreate and unregistered
 * in onDestroy, and onKeyDown turns D-pad presses at the screen's edges into a double-press
 * gesture for leaving it.
 */
package com.evmemex.urenox.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.evmemex.urenox.R
import com.evmemex.urenox.adapter.VideoItemListAdapter
import com.evmemex.urenox.adapter.VideoQualityAdapter
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityVideoDetailBinding
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.model.LastEpisodeData
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.ReplaceUrl
import com.evmemex.urenox.model.videoresponse.Season
import com.evmemex.urenox.model.videoresponse.Video
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.AnimationHelper
import com.evmemex.urenox.utility.TextUtil
import com.evmemex.urenox.utility.Utils
import com.evmemex.urenox.utility.fromHtml
import com.evmemex.urenox.utility.loadImage
import com.evmemex.urenox.viewmodel.LastVideoProgress
import com.evmemex.urenox.viewmodel.RefreshSeasons
import com.evmemex.urenox.viewmodel.RefreshVideoList
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController

/**
 * details is the one model every view is drawn from; broadcasts and socket updates replace it as a
 * whole, so after any replacement the views are only current once setUpData has run again.
 */
class VideoDetailActivity : NavigationActivity(), View.OnClickListener {
    var details: VideoData?=null
    private lateinit var binding: ActivityVideoDetailBinding
    /**
     * Becomes true only after a successful detail fetch; it is passed as isDisplaySimilar, so the
     * similar grid and its empty message are drawn only once data exists, including after a
     * rotation.
     */
    private var isDataLoaded: Boolean = false
    /**
     * Set from the fetched first video's stop time or from a LastVideoProgress post; it decides
     * whether the watch button reads as continue-watching with a progress bar or as plain
     * watch-now.
     */
    private var isFromContinueWatching = false
    private var youTubePlayer: YouTubePlayer? = null
    /**
     * Records which player view already has listeners attached. Repeated setUpData calls on the
     * same view therefore skip adding them again, while the new view inflated in
     * onConfigurationChanged gets a fresh set.
     */
    private var playerListenersView: View? = null
    /**
     * True between onPause and onResume; a PLAYING state that arrives while it is set is paused at
     * once by the state listener.
     */
    private var isInBackground = false
    /**
     * Last non-null percent received from LastVideoProgress; onConfigurationChanged applies it
     * again to the rebuilt view when it is not 0.
     */
    private var lastVideoProgress = 0
    private var lastEpisodeData: LastEpisodeData? = null
    /**
     * Filled asynchronously by getLastPlayedSeasonEpisodes; a click on btnPlayEpisode does nothing
     * while this list is empty.
     */
    private var lastPlayedSeasonEpisodes = arrayListOf<Video>()

    private var lastLeftKeyDownTime: Long = 0 // Track the time of the last Left key down event
    private val DOUBLE_TAP_TIME_DELTA = 300 // Time window in milliseconds
    /**
     * Copy of details.similar that backs the grid adapter; onKeyDown uses its size to recognise
     * the grid's last item.
     */
    private var similarList = arrayListOf<VideoData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityVideoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Starts the detail fetch before the receivers and observers below are attached; their
        // callbacks guard on details being null or on a different id.
        loadData()

        val filter = IntentFilter()
        filter.addAction("action_video_time_update")
        LocalBroadcastManager.getInstance(this).registerReceiver(videoTimeUpdateReceiver, filter)

        // A true value fetches the last episode data again, for example after another screen
        // changes series progress; false values are ignored.
        RefreshSeasons.observe(this, Observer { refresh ->
            if (refresh) {
               updateLastEpisodeData()
            }
        })

        LocalBroadcastManager.getInstance(this).registerReceiver(
            favoriteVideoChangeReceiver,
            IntentFilter().apply {
                addAction("action_fav_video_change")
            }
        )

        // LastVideoProgress is used as a one-shot event: after a value is applied it is reset to
        // null, and the null that then arrives is skipped by the check below.
        LastVideoProgress.observe(this, Observer { progress ->
            if (progress != null) {
                lastVideoProgress = progress
                Log.d(TAG, "onCreate >>>>  : $progress")
                LastVideoProgress.postValue(null)
                // Besides updating this screen, it asks observers of RefreshVideoList to reload
                // their lists.
                RefreshVideoList.value = true
                isFromContinueWatching = true
                updateWatchNowUi(lastVideoProgress)
                // A progress of 0 first sets the continue-watching label and then switches
                // straight back to watch-now, which hides the bar with INVISIBLE.
                if (progress == 0) {
                    isFromContinueWatching = false
                    updateWatchNowUi(lastVideoProgress)
                }
            }
        })
    }

    /**
     * Keeps the poster on screen and the player hidden until the player reports ready. About 2 s
     * later it swaps them, installs a default controller UI without a play/pause button and loads
     * or cues the trailer from 0 s, bound to this activity's lifecycle.
     */
    private fun initYoutubePlayer(videoId: String, details: VideoData) {
        // Guards against adding a second set of listeners to the same view when setUpData runs
        // more than once.
        if (playerListenersView === binding.youtubePlayerView) return
        playerListenersView = binding.youtubePlayerView
        binding.imgPoster.visibility = View.VISIBLE
        binding.youtubePlayerView.visibility = View.GONE

        if (!details.image.isNullOrEmpty()&& details.image!![0].length>0) {
        }
        binding.youtubePlayerView.apply {
            addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    // Kept so that onResume and onPause can restart or pause the trailer, and so
                    // onConfigurationChanged can drop it.
                    this@VideoDetailActivity.youTubePlayer = youTubePlayer
                    Log.e(TAG, "onReady: onReady")

                    Utils.executeDelay({
                        binding.imgPoster.visibility = View.GONE
                        binding.youtubePlayerView.visibility = View.VISIBLE
                        binding.youtubePlayerView.setCustomPlayerUi(DefaultPlayerUiController(binding.youtubePlayerView, youTubePlayer).apply { showPlayPauseButton(false) }.rootView)
                        youTubePlayer.loadOrCueVideo(
                            lifecycle,
                            videoId,
                            0f
                        )
                    }, 2000L)
                }
            })

            addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onStateChange(
                    youTubePlayer: YouTubePlayer,
                    state: PlayerConstants.PlayerState
                ) {
                    Log.e(TAG, "onStateChange: $state")
                    // When the trailer ends the poster comes back in place of the player. The
                    // first image is loaded into it only when the list has one; only in that case
                    // is the controller also made unclickable and the fullscreen button hidden.
                    if (state == PlayerConstants.PlayerState.ENDED) {
                        binding.imgPoster.visibility = View.VISIBLE
                        binding.youtubePlayerView.visibility = View.GONE

                        if (!details.image.isNullOrEmpty() && details.image!![0].length>0) {
                            Glide.with(this@VideoDetailActivity).load(details.image!![0])
                                .into(binding.imgPoster)
                            binding.ytControllerView?.isClickable = false
                            binding.ytFullscreenButtonView?.visibility = View.GONE
                        }
                    }

                    // Playback that starts while the screen is paused is paused right away.
                    // Otherwise the controller becomes clickable, which lets onClick show the
                    // fullscreen button.
                    if (state == PlayerConstants.PlayerState.PLAYING) {
                        if (isInBackground) {
                            youTubePlayer.pause()
                        } else {
                            binding.ytControllerView.isClickable = true
                        }
                    }
                }
            })

            addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onError(
                    youTubePlayer: YouTubePlayer,
                    error: PlayerConstants.PlayerError
                ) {
                    super.onError(youTubePlayer, error)
                    Log.e(TAG, "onError: $error")
                }
            })
        }
    }

    /**
     * Re-fetches the last episode data on every resume. If the player is already ready, it reloads
     * the trailer from 0 s. youTubePlayer is only set after setUpData has run with details
     * present, and nothing here sets details back to null.
     */
    override fun onResume() {
        super.onResume()
        updateLastEpisodeData()
        isInBackground = false
        youTubePlayer?.let {
            binding.ytControllerView.isClickable = true
            binding.ytFullscreenButtonView?.visibility = View.GONE
            it.loadVideo(getVideoId(details!!.trailer), 0f)
        }
    }

    override fun initUi() {
        // Sets up the toolbar with an empty title, then attaches the focus animation to the
        // favourite box.
        setUpToolBar("", true)
        manageViewFocus()
    }


    private fun loadData() {
        // Without the id extra no fetch is started, and the screen keeps whatever the layout shows
        // at first.
        intent.getStringExtra("intent_extra_id")?: return
        // getVideoDetails reads the id from the intent itself.
        getVideoDetails("")
    }

    private fun updateLastEpisodeData() {
        // Only series that have an id ask the server. A null result leaves the earlier
        // lastEpisodeData and the earlier button state unchanged.
        if (details?.isSeries == true && details?.id != null) {
            NetworkCall.getLastEpisodeData(
                details!!.id!!,
                object : BaseResponseListener<ObjectBaseModel<LastEpisodeData>>() {
                    override fun result(result: ObjectBaseModel<LastEpisodeData>?) {
                        if (result != null) {
                            lastEpisodeData = result.data
                            updateLastEpisodeUi()
                        }
                    }
                }
            )
        }
    }

    private fun updateLastEpisodeUi() {
        // The resume button needs both times; when either is missing it is hidden, and the episode
        // fetch below is skipped.
        if (lastEpisodeData?.stop_time == null || lastEpisodeData?.total_duration == null) {
            binding.btnPlayEpisode.visibility=View.GONE
            return
        }
        binding.btnPlayEpisode.visibility=View.VISIBLE
        // For example, season 2 and episode 5 give "Play : S2EP5".
        binding.txtPlayEpisode.text=
            String.format("Play : S${lastEpisodeData?.season_number}"+ "EP${lastEpisodeData?.episode_number}")

        // A total of 0 leaves the button visible but skips the bar, which avoids a division by
        // zero. With stop 1200 and total 4800, integer division gives 120000 / 4800 = 25.
        if (lastEpisodeData?.total_duration!=null && lastEpisodeData?.total_duration!=0 && lastEpisodeData?.stop_time!=null) {
            binding.lastEpisodeProgress.progress=(((lastEpisodeData?.stop_time?:0)*100)/(lastEpisodeData?.total_duration?:0))
            binding.lastEpisodeProgress.visibility=View.VISIBLE
        }

        // Runs on every call, so each refresh of the last episode also reloads its season's
        // episode list.
        getLastPlayedSeasonEpisodes()
    }

    /**
     * The progress value is a percent from 0 to 100. INVISIBLE, unlike GONE, keeps the bar's space
     * in the layout when it is hidden.
     */
    private fun updateWatchNowUi(progress: Int) {
        if (isFromContinueWatching) {
            binding.txtWatchNow.text =(getString(R.string.txt_continue_watching))
            binding.continueWatchProgress.progress=(progress)
            binding.continueWatchProgress.visibility=View.VISIBLE
        } else {
            binding.txtWatchNow.text =(getString(R.string.watch_now))
            binding.continueWatchProgress.visibility=View.INVISIBLE
        }
    }

    /**
     * Rebuilds every view from details and does nothing while details is null. Passing false skips
     * the similar grid and its empty message, which leaves any grid already drawn as it was.
     */
    private fun setUpData(isDisplaySimilar: Boolean = true) {
        if (null == details)
            return

        binding.txtTitle.text=(details?.name)
        binding.txtTags.text=(details?.genresString)
        binding.txtRating.text=(details?.rating.toString())
        binding.txtDescription.setContent(fromHtml(details?.formattedDescription).toString())
        binding.imgPoster.set(details?.image)
         binding.imgBg.loadImage(details?.cover_image, R.drawable.ic_dashboard_bg)
        binding.chkFavorite.isChecked =details?.is_favourite == 1
        binding.chkFavorite.setOnClickListener(this)

        if (details!!.languageString.isNotEmpty()) {
            binding.txtLanguage.visibility=(View.VISIBLE)
            binding.txtLanguage.text=(details?.languageString)
        } else
            binding.txtLanguage.visibility=(View.GONE)

        // Only movies flagged as continue-watching, whose first video has a positive total and a
        // stop time, show the bar. For example, stop 1,800,000 and total 3,600,000 give
        // 180,000,000 / 3,600,000 = 50.
        if (isFromContinueWatching
            && !details!!.video.isNullOrEmpty()
            && (details!!.video?.get(0)?.total_duration ?: 0L) > 0
            && details!!.video?.get(0)?.stop_time != null) {
            val progress =
                (details!!.video?.get(0)?.stop_time ?: 0L) * 100 / (details!!.video?.get(0)?.total_duration ?: 0L)
            updateWatchNowUi(progress.toString().toInt())
        }

        // This also runs for movies; without lastEpisodeData it just hides the resume button.
        updateLastEpisodeUi()

        details!!.qualityLogos.let {
            // Quality logos are shown only for titles where isMovie_2 is set and the list is not
            // empty.
            if (it.isNotEmpty() && details!!.isMovie_2) {
                binding.rvQuality.visibility=View.VISIBLE
                binding.dividerQuality.visibility=View.VISIBLE
                binding.rvQuality.adapter=(VideoQualityAdapter(it))
            } else {
                binding.rvQuality.visibility=View.GONE
                binding.dividerQuality.visibility=View.GONE
            }
        }

        if (details!!.movieInfo?.duration.isNullOrEmpty()) {
            binding.txtLength.visibility=(View.GONE)
            binding.dividerLength.visibility=(View.GONE)
        }  else {
            binding.txtLength.text=(details?.movieInfo?.duration)
            binding.txtLength.visibility=(View.VISIBLE)
            binding.dividerLength.visibility=(View.VISIBLE)
        }

        if (details!!.mediaCertificate.isNotEmpty()) {
            binding.txtAge.text=(details?.mediaCertificate)
            binding.txtAge.visibility=(View.VISIBLE)
            binding.dividerAge.visibility=(View.VISIBLE)
        } else {
            binding.txtAge.visibility=(View.GONE)
            binding.dividerAge.visibility=(View.GONE)
        }

        if (details!!.date.isNullOrEmpty())
            binding.txtReleaseDate.visibility=(View.GONE)
        else {
            binding.txtReleaseDate.text=(details?.date?: "00-00-0000")
            binding.txtReleaseDate.visibility=(View.VISIBLE)
        }

        // Series hide the watch button and the length again, which overrides the length branch
        // above. The chapters button needs at least one season. Movies show the watch button only
        // when movieInfo yields a video URL.
        if (details!!.isSeries) {
            binding.txtSimilar.text=(getString(R.string.similar_series))
            binding.btnViewAll.text=(getString(R.string.view_all_series))
            binding.btnSeason.text=(getString(R.string.chapters))
            binding.btnWatchNow.visibility=(View.GONE)
            binding.txtLength.visibility=(View.GONE)
            binding.dividerLength.visibility=(View.GONE)

            binding.btnSeason.visibility=(if (details!!.season.isNullOrEmpty()) View.GONE else View.VISIBLE)
        } else {
            binding.txtSimilar.text=(getString(R.string.similar_movies))
            binding.btnViewAll.text=(getString(R.string.view_all_movies))
            binding.btnSeason.visibility=(View.GONE)
            binding.btnWatchNow.visibility=(if (TextUtil.isNullOrEmpty(details!!.movieInfo?.getVideoUrl())) View.GONE else View.VISIBLE)
        }

        // Without a trailer the player stays hidden and the first image, if there is one, goes
        // into the poster. With a trailer, the player is set up only when getVideoId returns a
        // non-empty id.
        if (TextUtil.isNullOrEmpty(details!!.trailer)) {
            binding.btnTrailer.visibility=(View.GONE)
            Glide.with(this).load(details!!.image?.firstOrNull()).into(binding.imgPoster)
            binding.imgPoster.visibility=(View.VISIBLE)
            binding.youtubePlayerView.visibility=(View.GONE)
        } else {
            binding.btnTrailer.visibility=(View.VISIBLE)
            if (getVideoId(details!!.trailer).isEmpty()) binding.youtubePlayerView.visibility = View.GONE else initYoutubePlayer(getVideoId(details!!.trailer), details!!)

        }

        if (!details!!.similar.isNullOrEmpty() && isDisplaySimilar) {
            // A fresh copy replaces similarList, so onKeyDown's last-item check matches what the
            // adapter shows.
            similarList = arrayListOf<VideoData>().apply {
                addAll(details?.similar?: listOf())
            }
            // Three columns in portrait and six in landscape; onKeyDown reads the same span count
            // back to find the grid's edges.
            val itemCount = if (isPortraitMode()) 3 else 6
            binding.rvSimilarContent.layoutManager=(GridLayoutManager(this, itemCount))
            binding.rvSimilarContent.adapter=(
                VideoItemListAdapter(
                    this,
                    dataList = similarList
                ) { position, videoData, lastEpisodeData ->
                    onVideoItemClick(position, videoData, lastEpisodeData)
                }
            )
        }

        if (isDisplaySimilar) {
            try {
                // The error text view doubles as the notice that there is nothing similar: it is
                // visible exactly when the similar list is null or empty.
                binding.lyProgress.txtErrorMessage.visibility=(if (details?.similar.isNullOrEmpty()
                ) View.VISIBLE else View.GONE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Initial focus goes to the first visible button in the order watch, season, trailer, so
        // the D-pad always starts on a primary action.
        if (binding.btnWatchNow.isVisible) {
            binding.btnWatchNow.requestFocus()
        } else if (binding.btnSeason.isVisible) {
            binding.btnSeason.requestFocus()
        } else if (binding.btnTrailer.isVisible) {
            binding.btnTrailer.requestFocus()
        }
    }

    /**
     * Requests only the first page of episodes for the season named in lastEpisodeData;
     * episodeNumber is left null.
     */
    private fun getLastPlayedSeasonEpisodes() {
        hideKeyBoard()

        NetworkCall.getSeasonEpisodes(
            videoId = details?.id,
            seasonId = lastEpisodeData?.season_id?.toString(),
            episodeNumber = null,
            pageNumber = 1,
            callback = object : BaseResponseListener<ListBaseModel<Season>>() {
                override fun result(result: ListBaseModel<Season>?) {
                    // A null result or null data leaves this list empty, so the old episodes are
                    // cleared and btnPlayEpisode does nothing until a later fetch returns some.
                    val newEpisodes = arrayListOf<Video>()
                    result?.data?.forEach {
                        newEpisodes.addAll(it.video ?: listOf<Video>())
                    }

                    // Episodes from every returned season replace lastPlayedSeasonEpisodes.
                    lastPlayedSeasonEpisodes = newEpisodes
                }
            }
        )
    }

    fun onVideoItemClick(position: Int, videoData: VideoData, lastEpisodeData: LastEpisodeData? = null) {
        Log.e(TAG, "onVideoItemClick: $position")
        // Opens the clicked title in a new detail screen and finishes this one, so going back from
        // the new screen skips this screen.
        openVideoDetailActivity(videoData.id)
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The player is released and its reference dropped before the layout is inflated again.
        // The new player view differs from playerListenersView, so initYoutubePlayer attaches
        // listeners to it afresh.
        binding.youtubePlayerView.release()
        youTubePlayer = null
        binding=ActivityVideoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Redraws from the details already held without fetching again; the similar grid is
        // rebuilt only when data had loaded.
        setUpData(isDataLoaded)
        if (lastVideoProgress != 0)
            updateWatchNowUi(lastVideoProgress)
    }

    /**
     * Views are matched by identity against the current binding, so after onConfigurationChanged
     * only views from the new layout match.
     */
    override fun onClick(v: View) {

        if (v === binding.btnSeason) {
            openSeasonEpisodeActivity(details,lastEpisodeData?.season_id?.toString())
        } else if (v === binding.btnWatchNow) {
            playMovie(details)
        } else if (v === binding.btnTrailer || v === binding.ytFullscreenButtonView) {
            if (details == null)
                return
            if (details?.trailer.isNullOrEmpty())
                toast(getString(R.string.trailer_not_availble))
            else playTrailer(details)
        } else if (v === binding.ytControllerView) {
            // Tapping the player's overlay shows the fullscreen button for 5 s, then hides it
            // again.
            binding.ytFullscreenButtonView?.visibility=(View.VISIBLE)
            Utils.executeDelay({
                binding.ytFullscreenButtonView?.visibility=(View.GONE)
            }, 5000L)
        } else if (v === binding.chkFavorite) {
            updateFavourite()
        } else if (v === binding.btnViewAll) {
            openMovieDashboardActivity(details!!.isSeries)
            finish()
        } else if (v === binding.btnPlayEpisode) {
            // Needs seasons, the fetched episode list and lastEpisodeData; without any one of them
            // the click is ignored.
            if (details?.season.isNullOrEmpty() || lastPlayedSeasonEpisodes.isEmpty() || lastEpisodeData == null)
                return
            // Seasons and episodes are matched by comparing their string ids with the numeric ids
            // turned into strings. Only the matching season and episode end up selected.
            details?.season?.forEach {
                it.isSelected = (it.id == lastEpisodeData!!.season_id.toString())
            }
            lastPlayedSeasonEpisodes.forEach { episode ->
                episode.isSelected = (episode.id == lastEpisodeData?.episode_id.toString())
                if (episode.isSelected) {
                    // The saved stop and total times are copied onto the selected episode before
                    // both lists are handed to playSeriesEpisode.
                    episode.stop_time = lastEpisodeData!!.stop_time?.toLong()
                    episode.total_duration = lastEpisodeData!!.total_duration?.toLong()
                }
            }

            details?.season?.let {
                playSeriesEpisode(details, ArrayList(it),lastPlayedSeasonEpisodes)
            }
        } else if (v === binding.btnReport) {
            openReportDialog(details?.isSeries,details?.id,false)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Handles only presses at the edges of the layout. Each matched case calls
        // handlePreviousScreenClick and consumes the key; right leads to the dashboard and left
        // goes back. Any other key falls through to super.
        if (binding.chkFavorite.isFocused) {

            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    handlePreviousScreenClick(true)
                    return true
                }
            }
        } else if (binding.btnWatchNow.isFocused) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    handlePreviousScreenClick()
                    return true
                }
            }

        } else if (binding.btnTrailer.isFocused && details != null && details?.isMovie_2 == true && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !binding.btnWatchNow.isVisible) {
            handlePreviousScreenClick()
            return true
        } else if (binding.btnTrailer.isFocused && details != null && details?.isSeries == true && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            handlePreviousScreenClick()
            return true
        } else   if (binding.btnSeason.isFocused && details != null && details?.isSeries==true && keyCode==KeyEvent.KEYCODE_DPAD_LEFT && !binding.btnTrailer.isVisible) {
            handlePreviousScreenClick()
            return true
        } else if (binding.rvSimilarContent.focusedChild != null && binding.rvSimilarContent.focusedChild.isFocused) {
            val layoutManager = binding.rvSimilarContent.layoutManager
            if (layoutManager is GridLayoutManager) {
                // position modulo spanCount is the item's column. With 6 columns, position 11 is
                // column 5, so right leads to the dashboard, and position 12 is column 0, so left
                // goes back. With 8 items, position 7 is column 1 but is also the last item, so
                // right still counts.
                val focusedPosition =
                    binding.rvSimilarContent.getChildAdapterPosition(binding.rvSimilarContent.focusedChild)
                val rowIndex = focusedPosition % layoutManager.spanCount
                val lastItemIndex = layoutManager.spanCount - 1

                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (rowIndex == lastItemIndex || focusedPosition==similarList.size.minus(1))) {
                    handlePreviousScreenClick(true)
                    return true
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && rowIndex == 0) {
                    handlePreviousScreenClick()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // Function to handle the double key press logic for left/right navigation
    private fun handlePreviousScreenClick(rightClicked: Boolean = false) {
        // The first press shows a hint and records its time; a second press within 300 ms acts. A
        // press at 1000 ms followed by one at 1250 ms acts, but a follow-up at 1400 ms only shows
        // the hint again and records 1400. Left and right presses share the same timestamp, so a
        // left press then a right press within 300 ms also acts.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastLeftKeyDownTime < DOUBLE_TAP_TIME_DELTA) {
            if (rightClicked)  openMovieDashboardActivity(details?.isSeries == true)
            else onBackPressed()
        } else {
            showDoubleTapMessage(rightClicked)
            lastLeftKeyDownTime = currentTime
        }
    }

    // Function to show a message for double press
    private fun showDoubleTapMessage(rightClicked: Boolean = false) {
        // Right presses name the dashboard's target, series or movies, from details; left presses
        // use the double_press string resource.
        if (rightClicked) {
            // Display a Toast message asking for a second press
            if (details?.isSeries == true) Toast.makeText(
                this,
                "Press again to see all series",
                Toast.LENGTH_SHORT
            ).show()
            else Toast.makeText(
                this,
                "Press again to see all movies",
                Toast.LENGTH_SHORT
            ).show()
        }else Toast.makeText(
            this,
            resources.getString(R.string.double_press),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun updateFavourite() {
        if (details==null)return
        // Snapshot taken before the flip below. The callback runs after that flip, and on failure
        // it restores this value to both the flag and the checkbox.
        val wasFavourite = details?.is_favourite
        NetworkCall.favourite(
            id = details?.id?:"",
            is_favorite = details?.is_favourite != 1,
            isVideo = true,
            object : BaseResponseListener<BaseModel>() {
                override fun result(result: BaseModel?) {
                    // A refused or failed request puts the flag and the box back, and its message
                    // shows.
                    if (isSuccess) return
                    details?.is_favourite = wasFavourite ?: 0
                    binding.chkFavorite.isChecked = wasFavourite == 1
                    toast(message)
                }
            }
        )
        // The local flag flips as soon as the request is sent; a failed request puts it back.
        // is_favorite above sends the new state.
        details?.is_favourite = if (details?.is_favourite == 1) 0 else 1
    }

    private fun manageViewFocus() {

        // Scales the favourite box up while it has D-pad focus and back down when focus leaves it.
        binding.chkFavorite.onFocusChangeListener = View.OnFocusChangeListener { view, isFocused ->
            if (isFocused) AnimationHelper.scaleInAnimation(binding.chkFavorite)
            else AnimationHelper.scaleOutAnimation(binding.chkFavorite)
        }
    }

    private fun getVideoDetails(id: String) {
        // The shimmer covers the content until the response arrives, and progress(false,
        // isSuccess) then decides whether the error text stays visible.
        progress(true)
        NetworkCall.getVideoDetails(intent.getStringExtra("intent_extra_id") ?: "",
            object : BaseResponseListener<ListBaseModel<VideoData>>() {
                override fun result(result: ListBaseModel<VideoData>?) {
                    progress(false, isSuccess)
                    if (isSuccess && result != null && result.data.isNotEmpty()) {
                        // Only the first item of the returned list is used.
                        details = result.data[0]
                        isDataLoaded = true

                        // This runs before setUpData has set any visibility, so it acts on the
                        // layout's earlier state; setUpData makes the same choice again once
                        // visibility has been updated.
                        if (binding.btnWatchNow.isVisible) {
                            binding.btnWatchNow.requestFocus()
                        } else if (binding.btnSeason.isVisible) {
                            binding.btnSeason.requestFocus()
                        } else if (binding.btnTrailer.isVisible) {
                            binding.btnTrailer.requestFocus()
                        }

                        // A response without last_episode_data keeps any value that an earlier
                        // updateLastEpisodeData call stored.
                        if (details?.last_episode_data!=null) {
                            lastEpisodeData = details?.last_episode_data
                        }

                        // Continue-watching is set only for movies whose first video has a stop
                        // time above 5000 and a known total. A stop time of 4000 leaves it false,
                        // while 1,800,000 out of 3,600,000 later draws 50 %.
                        isFromContinueWatching = details != null && !details?.video.isNullOrEmpty() && details?.isMovie_2 == true && (details?.video!![0].stop_time ?: 0L) > 5000 && details?.video!![0].total_duration != null
                        setUpData(isDataLoaded)
                    } else {
                        // progress(false, false) has already made the error view visible, so the
                        // failure message is what the user sees.
                        binding.lyProgress.txtErrorMessage.text = message
                    }
                }
            })
    }

    /**
     * While loading, both shimmers run, the error text and the scroll content are hidden.
     * Afterwards, the shimmers stop, the content shows, and the error text is visible unless
     * isSuccess is true.
     */
    private fun progress(isProgress: Boolean, isSuccess: Boolean = false) {
        if (isProgress) {
            binding.layoutVideoShimmer.lytShimmer.shimmerLayout.visibility=(View.VISIBLE)
            binding.layoutVideoShimmer.lytShimmer.shimmerLayout.startShimmer()
            binding.layoutVideoShimmer.shimmerLayoutMain.visibility=(View.VISIBLE)
            binding.layoutVideoShimmer.shimmerLayoutMain.startShimmer()
            binding.lyProgress.txtErrorMessage.visibility=(View.GONE)

        } else {
            binding.layoutVideoShimmer.lytShimmer.shimmerLayout.stopShimmer()
            binding.layoutVideoShimmer.lytShimmer.shimmerLayout.visibility=(View.GONE)
            binding.layoutVideoShimmer.shimmerLayoutMain.stopShimmer()
            binding.layoutVideoShimmer.shimmerLayoutMain.visibility=(View.GONE)
            binding.lyProgress.txtErrorMessage.visibility=(if (isSuccess) View.GONE else View.VISIBLE)
        }

        binding.nestedScrollView.visibility=(if (isProgress) View.GONE else View.VISIBLE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both receivers registered in onCreate are removed here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(videoTimeUpdateReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(favoriteVideoChangeReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Marks the screen as in the background so that a later PLAYING state is paused too, not
        // just the current playback.
        isInBackground = true
        youTubePlayer?.pause()
    }

    /**
     * Accepts time updates only for this non-series title and only when it has a video list. The
     * new time, 0 if the extra is missing, goes into the first video's stop time; the views stay
     * as they are until setUpData runs again.
     */
    private val videoTimeUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action ?: return
            if (!action.equals("action_video_time_update", ignoreCase = true)) return

            val videoId = intent.getStringExtra("intent_extra_id")
            val isSeries = intent.getBooleanExtra("is_series", false)
            val videoTime = intent.getLongExtra("video_time", 0)
            if (isSeries || !videoId.equals(details?.id) || details?.video.isNullOrEmpty())
                return

            details?.video?.get(0)?.stop_time = videoTime

        }
    }

    /**
     * A favourite change for this title, made on another screen, replaces details with the
     * broadcast copy and redraws everything, including the similar grid.
     */
    private val favoriteVideoChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action ?: return
            if (!action.equals("action_fav_video_change", ignoreCase = true)) return

            val extraVideoData =
                intent.getParcelableExtra<VideoData>("intent_extra_video_data") ?: return
            if (!extraVideoData.id.equals(details?.id)) return

            details = extraVideoData
            setUpData()
        }
    }

    override fun onSocketVideoUpdate(videoData: VideoData) {
        super.onSocketVideoUpdate(videoData = videoData)
        // Updates are applied only while the screen is resumed and only for the title it shows.
        if (lifecycle.currentState != Lifecycle.State.RESUMED || details==null
            || details?.id != videoData.id
        ) return

        videoData.apply {
            // The local favourite flag is copied onto the incoming object, so the favourite state
            // shown here is not replaced by the update.
            is_favourite=details!!.is_favourite
        }

        details = videoData

        setUpData()
    }

    /**
     * The URL replacement is handed to details and its movieInfo, which are changed in place, and
     * the screen is then redrawn from them.
     */
    override fun onReplaceUrl(replaceUrl: ReplaceUrl) {
        super.onReplaceUrl(replaceUrl = replaceUrl)
        if (details == null) return
        details?.replaceUrl(replaceUrl)
        details?.movieInfo?.replaceUrls(replaceUrl)
        setUpData()
    }
}
