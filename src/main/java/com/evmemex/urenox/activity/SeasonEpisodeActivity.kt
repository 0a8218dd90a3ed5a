/*
 * Shows the seasons of one series and a paged, searchable list of the selected season's episodes,
 * driven by remote keys as well as touch. onCreate reads the series from the intent, builds the
 * views and starts the first load. Every reload goes through initializationAndGetVideoData, which
 * resets paging and clears the list, then calls getEpisodes; the PaginationHelper asks for later
 * pages through onNewPage and onRetryPage. The episodes list is one shared instance held by the
 * adapter and the helper, and broadcasts, socket updates and URL replacements patch its items in
 * place.
 */
package com.evmemex.urenox.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.R
import com.evmemex.urenox.adapter.PlayerEpisodeListAdapter
import com.evmemex.urenox.adapter.PlayerSeasonListAdapter
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityEpisodesBinding
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.model.ReplaceUrl
import com.evmemex.urenox.model.videoresponse.Season
import com.evmemex.urenox.model.videoresponse.Video
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.pagination.PaginationHelper
import com.evmemex.urenox.utility.LinearLayoutManagerWrap
import com.evmemex.urenox.utility.LinearLayoutManagerWrapper
import com.evmemex.urenox.utility.loadImage
import com.evmemex.urenox.viewmodel.LastWatchSeason
import com.evmemex.urenox.viewmodel.RefreshSeasons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements PaginationCallback so that the PaginationHelper built in setUpEpisodeList can ask
 * this activity for further or retried pages.
 */
class SeasonEpisodeActivity : NavigationActivity(), PaginationHelper.PaginationCallback {
    private var episodesAdapter: PlayerEpisodeListAdapter? = null

    private var seriesSeasonAdapter: PlayerSeasonListAdapter? = null
    /**
     * Replaced in parseIntent by a copy of the series' seasons; each season's isSelected flag is
     * the selection state, and the season adapter receives this same list.
     */
    private var seasons: ArrayList<Season>? =
        ArrayList()

    private lateinit var binding: ActivityEpisodesBinding
    private var details: VideoData? = null

    private var episodeNumber: String? = null
    /**
     * Raised on each start-page request and captured by its callback, so an answer for an older
     * season or search is dropped instead of overwriting the current list.
     */
    private var listRequestId = 0
    /**
     * Copied once from LastWatchSeason.ID; onSeasonClick later writes the shared value, not this
     * field.
     */
    private var lastWatchSeasonId: String? = null
    private var paginationHelper: PaginationHelper<Video>? = null
    /**
     * The adapter and the PaginationHelper are given this same list instance, so clearing or
     * replacing entries here changes what both of them see.
     */
    private val episodes = ArrayList<Video?>()

    private var layoutManager: LinearLayoutManagerWrap? = null
    /**
     * Time of the last left press on the season list, compared against DOUBLE_TAP_TIME_DELTA
     * (milliseconds) in handlePreviousScreenClick.
     */
    private var lastLeftKeyDownTime: Long = 0

    private val DOUBLE_TAP_TIME_DELTA = 300

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before any season click, because onSeasonClick overwrites LastWatchSeason.ID.
        lastWatchSeasonId = LastWatchSeason.ID
        parseIntent()
        binding = ActivityEpisodesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A null filter makes the first load ask for all episodes of the season.
        episodeNumber = null
        initializationAndGetVideoData()
        // The receiver is unregistered in onDestroy.
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_video_time_update")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(episodeTimeUpdateReceiver, intentFilter)
        // When a refresh is requested, the flag is set back to false so it is not left true for
        // later observers, then the activity restarts with the same intent and reloads everything.
        RefreshSeasons.observe(this) {
            if (it) {
                RefreshSeasons.postValue(false)
                startActivity(intent)
                finish()
            }
        }
        handleSearchListener()
    }

    private fun handleSearchListener() {
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Clearing the search box reloads the unfiltered list through the same 500 ms debounce
            // as key input.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    handleNumberInput("")
                }
            }
        })

        // On the search action the typed text becomes the episode filter and the list reloads from
        // the first page; the listener returns true for every action, so it consumes all editor
        // actions.
        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                episodeNumber = binding.edtSearch.text.toString()
                initializationAndGetVideoData()
            }
            true
        }
    }

    /**
     * Without a "details" extra, details stays null and seasons ends up empty. Marking the first
     * season selected gives the season adapter a selection before any click.
     */
    private fun parseIntent() {
        if (intent.hasExtra("details")) {
            details = intent.getParcelableExtra("details")
        }
        seasons = ArrayList(details?.season ?: emptyList())
        if (seasons!!.isNotEmpty()) {
            seasons!![0].isSelected = true
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The activity handles this configuration change itself, so the layout is inflated again
        // for the new configuration. setContentView runs initUi on the new views; the search
        // listeners are set outside initUi, so they are set again here.
        super.onConfigurationChanged(newConfig)
        binding = ActivityEpisodesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleSearchListener()
    }

    override fun initUi() {
        setUpToolBar(details?.name ?: "", true)

        loadImage(
            binding.imgBg,
            details?.cover_image,
            placeHolderImage = R.drawable.ic_dashboard_bg
        )
        setUpSeasonList()
        setUpEpisodeList()
    }


    private fun setUpSeasonList() {
        val layoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
        binding.rvSeasons.layoutManager = layoutManager
        // Setting the animation to null stops a view animation from playing on the season list.
        binding.rvSeasons.animation = null
        seriesSeasonAdapter = PlayerSeasonListAdapter(
            seasons,
            ::onSeasonClick
        )
        binding.rvSeasons.adapter = seriesSeasonAdapter
        // On the first call episodesAdapter is still null, because setUpEpisodeList runs after
        // this; on a later call it is the adapter from the previous layout.
        if (episodesAdapter != null && episodesAdapter!!.hasStableIds()
                .not()
        ) episodesAdapter!!.setHasStableIds(true)
        redirectOnLastWatchSeason()
    }

    /**
     * If the remembered season id matches one of the seasons, it is selected as if clicked, which
     * reloads its episodes; with no match the first season stays selected. Example: ids a, b, c
     * with b remembered calls onSeasonClick(1, b).
     */
    private fun redirectOnLastWatchSeason() {
        if (lastWatchSeasonId != null) {
            val selectedSeason = seasons?.firstOrNull { it.id == lastWatchSeasonId }
            val pos = selectedSeason?.let { seasons?.indexOf(it) }
            if (pos != null && selectedSeason != null) onSeasonClick(pos, selectedSeason)
        }
    }

    /**
     * Marks only the season at position as selected, stores its id as the last watched season,
     * clears the episode filter and reloads from the first page.
     */
    fun onSeasonClick(position: Int, data: Season) {
        if (seasons == null) return
        for (i in seasons!!.indices) {
            seasons!![i].isSelected = (i == position)
            if (seasons!![i].isSelected) LastWatchSeason.ID = seasons!![i].id
        }

        seriesSeasonAdapter?.notifyDataSetChanged()
        episodeNumber = null

        initializationAndGetVideoData()
    }

    private fun setUpEpisodeList() {

        layoutManager = LinearLayoutManagerWrap(this)
        // Nested scrolling is turned off for the episode list.
        ViewCompat.setNestedScrollingEnabled(binding.layoutEpisode.recyclerView, false)
        binding.layoutEpisode.recyclerView.layoutManager = layoutManager
        episodesAdapter = PlayerEpisodeListAdapter(this, episodes, ::onEpisodeClick).apply {
            setHasStableIds(true)
        }
        binding.layoutEpisode.recyclerView.adapter = episodesAdapter
        binding.layoutEpisode.recyclerView.itemAnimator = null
        // A layout inflated again keeps the helper, so the pages it has loaded are not asked again.
        paginationHelper?.let {
            it.updateView(binding.layoutEpisode.layoutErrorView, binding.layoutEpisode.recyclerView,
                layoutManager ?: LinearLayoutManager(this), binding.layoutEpisode.progressBar)
            return
        }
        // Built only once; it holds the same episodes list and uses this activity as its callback.
        paginationHelper = PaginationHelper(
            this,
            binding.layoutEpisode.layoutErrorView,
            episodes,
            binding.layoutEpisode.recyclerView,
            layoutManager ?: LinearLayoutManager(this),
            binding.layoutEpisode.progressBar,
            this
        )

    }

    /**
     * Two focus cases are handled: on the season list a left press may leave the screen; on the
     * episode list a down press can be consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (binding.rvSeasons.focusedChild != null && binding.rvSeasons.focusedChild.isFocused) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // The key is still passed to super afterwards, so focus handling of the left press
                // goes on as usual.
                handlePreviousScreenClick()
            }
            return super.onKeyDown(keyCode, event)
        }
        if (binding.layoutEpisode.recyclerView.focusedChild != null && binding.layoutEpisode.recyclerView.focusedChild.isFocused) {
            val manager = binding.layoutEpisode.recyclerView.layoutManager as LinearLayoutManager
            // Example: 20 episodes with the last fully visible at 19 gives 19 >= 19, so down is
            // consumed. An empty list gives -1 >= -1, which is consumed too.
            val last = manager.findLastCompletelyVisibleItemPosition()
            val total = binding.layoutEpisode.recyclerView.adapter?.itemCount ?: 0

            // Block moving down past the last episode or while a page is loading
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (isLoading) return true
                if (last >= total - 1) return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * True for any key code in the range from KEYCODE_0 to KEYCODE_9.
     */
    private fun isNumberKey(keyCode: Int): Boolean {
        for (i in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
            if (keyCode == i) {
                return true
            }
        }
        return false
    }

    /**
     * Starts at creation time, so input within 500 ms of creating the activity is appended to the
     * filter.
     */
    private var lastNumberPressTime: Long = System.currentTimeMillis()
    /**
     * A scope, not a single job; it is cancelled and replaced to drop a search that is still
     * waiting.
     */
    private var job: CoroutineScope = CoroutineScope(Dispatchers.Main)

    // Input within 500 ms of the previous one is appended; the search runs 500 ms after the last input
    private fun handleNumberInput(numberPressed: String) {
        val currentTime = System.currentTimeMillis()

        // Example: "1" at 0 ms and "2" at 300 ms gives "12"; the first pending search is cancelled
        // and one search for "12" runs at 800 ms.
        if (currentTime - lastNumberPressTime < 500) {
            job.cancel()
            job = CoroutineScope(Dispatchers.Main)
            episodeNumber = (episodeNumber ?: "") + numberPressed
        } else {
            episodeNumber = numberPressed
        }

        lastNumberPressTime = currentTime
        // The filter is passed to the request before it is set back to null, so it applies only to
        // this load.
        job.launch {
            delay(500)
            initializationAndGetVideoData()
            episodeNumber = null
        }
    }

    /**
     * Starts true and becomes false only when a current response arrives; while true, onKeyDown
     * consumes down presses on the episode list.
     */
    private var isLoading: Boolean = true

    /**
     * The first left press shows a hint and stores its time; a second within 300 ms goes back.
     * Example: presses at 1000 and 1200 ms differ by 200, so onBackPressed runs.
     */
    private fun handlePreviousScreenClick() {
        val clickTime = System.currentTimeMillis()
        if (clickTime - lastLeftKeyDownTime < DOUBLE_TAP_TIME_DELTA) {
            onBackPressed()
        } else {
            showDoubleTapMessage()
            lastLeftKeyDownTime = clickTime
        }
    }

    private fun showDoubleTapMessage() {
        Toast.makeText(this, resources.getString(R.string.double_press), Toast.LENGTH_SHORT).show()
    }

    /**
     * Resets the helper, empties the list and refreshes the adapter before asking for the start
     * page, using page 1 when there is no helper yet. Any exception is printed and the load is
     * skipped.
     */
    private fun initializationAndGetVideoData() {
        try {
            paginationHelper?.resetValues()
            episodes.clear()
            episodesAdapter?.notifyDataSetChanged()
            getEpisodes(paginationHelper?.START_PAGE_INDEX ?: 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Flags only the clicked episode as selected and hands the series, its seasons and a copy of
     * the non-null episodes to playSeriesEpisode. Nothing happens when there are no seasons or
     * episodes.
     */
    fun onEpisodeClick(position: Int, video: Video) {
        if (seasons.isNullOrEmpty()) return
        if (episodes?.isNullOrEmpty() == true) return

        for (i in episodes?.indices!!) {
            episodes?.get(i)?.isSelected = (i == position)
        }
        playSeriesEpisode(details, seasons!!, ArrayList(episodes.filterNotNull()))
    }

    override fun onNewPage(pageNumber: Int) {
        getEpisodes(pageNumber)
    }

    override fun onRetryPage(pageNumber: Int) {
        getEpisodes(pageNumber)
    }

    /**
     * Page 1 hides the list and shows the shimmer. Only the start page raises listRequestId, so
     * later pages share the id of the load they extend and are dropped once a new load starts.
     */
    private fun getEpisodes(page: Int) {
        hideKeyBoard()
        if (page == 1) {
            binding.layoutEpisode.root.visibility = View.GONE
            binding.layoutVideoShimmer.shimmerLayout.visibility = View.VISIBLE
            binding.layoutVideoShimmer.shimmerLayout.startShimmer()
        }
        isLoading = true
        if (page == (paginationHelper?.START_PAGE_INDEX ?: 1)) listRequestId++
        val requestId = listRequestId
        NetworkCall.getSeasonEpisodes(
            details?.id,
            seriesSeasonAdapter?.selectedItem?.id,
            episodeNumber,
            page,
            object : BaseResponseListener<ListBaseModel<Season>>() {
                override fun result(result: ListBaseModel<Season>?) {
                    // Drops answers to a load that was replaced by a newer one.
                    if (requestId != listRequestId) return
                    isLoading = false
                    binding.layoutVideoShimmer.shimmerLayout.stopShimmer()
                    binding.layoutVideoShimmer.shimmerLayout.visibility = View.GONE
                    binding.layoutEpisode.root.visibility = View.VISIBLE
                    // The start page clears the list again so items from an earlier load are gone
                    // before the helper receives the new page.
                    if (page == paginationHelper!!.START_PAGE_INDEX) episodes.clear()
                    // Videos of every season in the response are joined into one page. A non-empty
                    // page passes the response message, or the no-data string when that message is
                    // null; an empty page passes the no-data string.
                    if (isSuccess && result != null) {
                        val list = ArrayList<Video>()
                        for (season in result.data) {
                            list.addAll(season.video)
                        }
                        paginationHelper?.setSuccessResponse(
                            list.isNotEmpty(),
                            list, (if (list.isNotEmpty()) message else null)
                                ?: getString(R.string.no_data_found)
                        )
                    } else if (exception == null) paginationHelper?.setSuccessResponse(
                        false,
                        null,
                        getString(R.string.no_data_found)
                    )
                    else paginationHelper?.setFailureResponse(exception!!)
                }
            })
    }

    /**
     * Stores the reported watch time on the matching episode in place; no adapter notification is
     * sent here.
     */
    private val episodeTimeUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action ?: return
            if (!action.equals("action_video_time_update", ignoreCase = true)) return
            val videoId = intent.getStringExtra("intent_extra_id")
            val isSeries = intent.getBooleanExtra("is_series", false)
            val videoTime = intent.getLongExtra("video_time", 0)
            if (isSeries.not()) return
            // The episode is found through Video's equals, comparing with a Video built from the
            // id alone.
            val position = episodes.indexOf(Video(videoId))
            if (position == -1) return
            episodes[position]?.stop_time = videoTime
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(episodeTimeUpdateReceiver)
        job.cancel()
    }

    /**
     * Applies a live update only when it is for this series, is not flagged isMovie_2, and its
     * first season is the selected one; the matching episode is replaced by the update's first
     * video and only that row is refreshed.
     */
    override fun onSocketVideoUpdate(videoData: VideoData) {
        super.onSocketVideoUpdate(videoData)
        if (details == null) return
        if (videoData.isMovie_2) return
        if (details!!.id != videoData.id) return
        val season = seriesSeasonAdapter?.selectedItem?.id
        val socketSeason = videoData.season?.get(0)
        val socketVideo = socketSeason?.video?.get(0)
        val isSameSeason = season == socketSeason?.id
        if (isSameSeason) {
            for (i in episodes.indices) {
                val item = episodes[i]
                if (item?.id == socketVideo?.id) {
                    if (socketVideo != null) episodes[i] = socketVideo
                    episodesAdapter?.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * Rewrites the URLs of the series and of every loaded episode, then redraws the whole list.
     */
    override fun onReplaceUrl(replaceUrl: ReplaceUrl) {
        super.onReplaceUrl(replaceUrl)
        details ?: return
        details?.replaceUrl(replaceUrl)
        for (i in episodes.indices) {
            val video = episodes[i]
            video?.replaceUrls(replaceUrl)
            episodes[i] = video
        }
        episodesAdapter?.notifyDataSetChanged()
    }
}
