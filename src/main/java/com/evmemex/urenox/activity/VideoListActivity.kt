/*
 * Shows a paged grid of movies or series that can be narrowed by a genre from a side menu, a
 * search box and a filter popup. Every change of genre, search text or filter clears the shared
 * videoList and requests the start page through getVideoList. Further pages come through the
 * onNewPage and onRetryPage callbacks of NestedGridPaginationHelper, and each response is handed
 * back to that helper. A counter bumped on every start-page request lets the response handler drop
 * replies to an older query. Socket callbacks patch items of the same list in place, and onKeyDown
 * moves D-pad focus among the header, search box, genre menu and grid.
 */
package com.evmemex.urenox.activity

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.evmemex.urenox.R
import com.evmemex.urenox.adapter.VideoGenresAdapter
import com.evmemex.urenox.adapter.VideoItemListAdapter
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityVideoListBinding
import com.evmemex.urenox.enumuration.GenresType
import com.evmemex.urenox.model.Genre
import com.evmemex.urenox.model.LastEpisodeData
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.model.ReplaceUrl
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.pagination.NestedGridPaginationHelper
import com.evmemex.urenox.popupwindow.FilterPopup
import com.evmemex.urenox.socket.observer.VideoSocketInterface
import com.evmemex.urenox.utility.getTrimText
import com.evmemex.urenox.viewmodel.RefreshVideoList

class VideoListActivity : NavigationActivity(), NestedGridPaginationHelper.PaginationCallback,
    VideoSocketInterface {

    private lateinit var binding: ActivityVideoListBinding
    /**
     * Rebuilt by every setUpVideoList call; onCreate passes it to the pagination helper with !!,
     * so setUpVideoList must run before the helper is built.
     */
    private var layoutManager: GridLayoutManager? = null
    private var videoItemListAdapter: VideoItemListAdapter? = null
    private var adapter: VideoGenresAdapter? = null
    /**
     * Built in onCreate after the first setUpVideoList, so that first call's updateView is skipped
     * by the safe call.
     */
    private var paginationHelper: NestedGridPaginationHelper<VideoData>? = null
    /**
     * Shared by reference with the adapter and the pagination helper, so it is only ever cleared
     * and refilled in place, never reassigned.
     */
    private var videoList: ArrayList<VideoData?> = ArrayList()
    private var genres: ArrayList<Genre> = ArrayList()
    /**
     * Null or a blank id means no genre, and getVideoList then sends id "0".
     */
    private var selectedGenre: Genre? = null
    private var isSeries = false
    /**
     * Holds one popup key, or "" for none; getVideoList only reacts to "filter_latest_added",
     * "filter_by_year" and FilterPopup.FILTER_FAVORITE.
     */
    private var filter: String = ""
    private var yearList: ArrayList<String> = ArrayList()
    private var searchHandler: Handler? = null
    private var lastLeftKeyDownTime: Long = 0
    private val DOUBLE_TAP_TIME_DELTA = 300
    /**
     * Sent as params["year"] only while filter is "filter_by_year"; "" once the year filter is
     * cleared.
     */
    private var yearFilterValue: String = ""
    /**
     * Generation number of the current start-page query, compared in the response handler.
     */
    private var listRequestId = 0

    companion object {
        val TAG: String = VideoListActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpVideoList()
        // The flag is set back to false before reloading, so the stored value no longer asks for a
        // refresh if it is delivered again.
        RefreshVideoList.observe(this) { isRefresh: Boolean ->
            if (isRefresh) {
                RefreshVideoList.value = false
                // videoList is not cleared here; the response handler clears it when the start
                // page arrives, so the old items stay visible until then.
                getVideoList(paginationHelper?.START_PAGE_INDEX ?: 1)
            }
        }
        // Needs the non-null layoutManager that setUpVideoList has just made.
        paginationHelper = NestedGridPaginationHelper<VideoData>(
            this,
            binding.layoutMovieList.layoutErrorView,
            videoList,
            binding.layoutMovieList.recyclerView,
            binding.nestedScrollView,
            layoutManager!!,
            binding.layoutMovieList.progressBar,
            this
        )
        // Kept for the year bottom sheet; until this callback runs, the sheet gets an empty list.
        getVideoYears {
            yearList = it
        }
    }

    override fun initUi() {
        // true lists series: getVideoGenresList receives the inverse, and getVideoList sends
        // is_movie 0.
        isSeries = intent.getBooleanExtra("isSeries", false)
        setUpMenu()
        initializationAndGetVideoData()
        val isTvUiMode = isTvUiMode()
        if (isTvUiMode) {
            binding.imgMenu.visibility = View.GONE
            binding.edtSearch.requestFocus()
        }
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // One character starts nothing, two or more start the debounced search, and an empty
            // box reloads at once. The pending search reads the box only when it fires, so going
            // from "ab" to "a" within a second searches for "a".
            override fun afterTextChanged(editable: Editable?) {
                val text: String = editable.toString()
                if (text.length >= 2) {
                    searchVideoList()
                }
                if (text.isEmpty()) {
                    initializationAndGetVideoData()
                }
            }
        })
        // The search key only hides the keyboard, since typing has already started the search.
        binding.edtSearch.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyBoard()
                return@OnEditorActionListener true
            }
            false
        })
    }

    /**
     * Debounce: every call cancels the pending runnable and posts it again for 1000 ms, so only
     * the last keystroke within a second starts a request.
     */
    private fun searchVideoList() {
        if (searchHandler == null) {
            searchHandler = Handler(Looper.getMainLooper())
        } else {
            searchHandler!!.removeCallbacks(searchRunnable)
        }
        searchHandler!!.postDelayed(searchRunnable, 1000)
    }

    private val searchRunnable = Runnable {
        initializationAndGetVideoData()
    }

    /**
     * A shimmer covers the sidebar while genres load; on failure the server message is shown in
     * the sidebar.
     */
    private fun setUpMenu() {
        binding.layoutShimmer.shimmerLayout.visibility = View.VISIBLE
        binding.layoutShimmer.shimmerLayout.startShimmer()
        binding.lySidebarProgress.txtErrorMessage.visibility = View.GONE
        getVideoGenresList(!isSeries) { isSuccess, message, list ->
            binding.layoutShimmer.shimmerLayout.visibility = View.GONE
            binding.layoutShimmer.shimmerLayout.stopShimmer()
            if (isSuccess && list != null) {
                genres = list
                binding.lySidebarProgress.txtErrorMessage.visibility = View.GONE
                binding.rvDrawerMenu.layoutManager =
                    LinearLayoutManager(this@VideoListActivity)
                binding.rvDrawerMenu.itemAnimator = null
                adapter = VideoGenresAdapter(
                    genres
                ) { position: Int, it: Genre ->
                    onGenresClick(position, it)
                }
                // RecyclerView only accepts setHasStableIds before observers are registered, so
                // this has to come before the adapter is attached.
                adapter!!.setHasStableIds(true)
                binding.rvDrawerMenu.adapter = adapter
            } else {
                binding.lySidebarProgress.txtErrorMessage.visibility = View.VISIBLE
                binding.lySidebarProgress.txtErrorMessage.text = message
            }
        }
    }

    /**
     * The current filter and search text stay in force; only the genre changes and the list
     * restarts from the start page.
     */
    fun onGenresClick(position: Int, data: Genre) {
        selectedGenre = data
        initializationAndGetVideoData()
    }

    /**
     * Picks the column count from menu visibility and orientation: menu shown gives 2 in portrait
     * or 5 in landscape, menu hidden gives 3 or 6. A new adapter is built over the same videoList
     * each time.
     */
    private fun setUpVideoList() {
        val isMenuVisible = isMenuVisible()
        val spanCount: Int = if (isMenuVisible) {
            if (isPortraitMode()) 2 else 5
        } else {
            if (isPortraitMode()) 3 else 6
        }
        layoutManager = FocusedGridLayoutManager(
            this, spanCount
        )
        binding.layoutMovieList.recyclerView.layoutManager = layoutManager
        binding.layoutMovieList.recyclerView.isNestedScrollingEnabled = false
        videoItemListAdapter = VideoItemListAdapter(
            this, videoList
        ) { position: Int, data: VideoData, lastEpisodeData: LastEpisodeData? ->
            this.onVideoItemClick(position, data, lastEpisodeData)
        }
        videoItemListAdapter!!.setHasStableIds(true)
        binding.layoutMovieList.recyclerView.adapter = videoItemListAdapter
        binding.layoutMovieList.recyclerView.itemAnimator = null
        // Rows with view type 2 fill the whole width; with 5 columns such a row takes all 5 spans.
        // If the lookup throws, the item takes one column.
        layoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                try {
                    return if (videoItemListAdapter!!.getItemViewType(position) == 2) spanCount else 1
                } catch (e: Exception) {
                    return 1
                }
            }
        }
        // On later calls the helper is given the new layout manager so it keeps tracking scrolling
        // on the rebuilt grid.
        paginationHelper?.updateView(
            binding.layoutMovieList.layoutErrorView,
            binding.layoutMovieList.recyclerView,
            binding.nestedScrollView,
            layoutManager!!,
            binding.layoutMovieList.progressBar
        )
    }

    /**
     * Notifying right after clearing empties the grid at once, before the new request answers; any
     * exception is printed and dropped.
     */
    private fun initializationAndGetVideoData() {
        try {
            paginationHelper?.resetValues()
            videoList.clear()
            videoItemListAdapter?.notifyDataSetChanged()
            getVideoList(paginationHelper?.START_PAGE_INDEX ?: 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onVideoItemClick(position: Int, videoData: VideoData, lastEpisodeData: LastEpisodeData? = null) {
        openVideoDetailActivity(videoData.id)
    }

    private fun isMenuVisible(): Boolean {
        return binding.linMenu.visibility == View.VISIBLE
    }

    /**
     * Column counts depend on orientation, so the grid is rebuilt after a rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setUpVideoList()
    }

    /**
     * Showing or hiding the menu changes the column count, so both branches rebuild the grid; the
     * back row forwards its click to the back icon.
     */
    fun onClick(v: View) {
        if (v === binding.imgMenu) {
            if (isMenuVisible()) {
                binding.linMenu.visibility = View.GONE
                setUpVideoList()
            } else {
                binding.linMenu.visibility = View.VISIBLE
                setUpVideoList()
            }
        } else if (v === binding.imgFilter) {
            val popup = FilterPopup(
                this@VideoListActivity, binding.imgFilter,
                filter,
                yearFilterValue
            ) { filterPopup: String ->
                this.applyFilter(
                    filterPopup
                )
            }
            popup.show()
        } else if (v === binding.imgBack) {
            onBackPressed()
        } else if (v === binding.linBack) {
            binding.imgBack.performClick()
        }
    }

    /**
     * The year option opens a sheet: picking the year already applied, or "All", clears the year
     * filter, any other year sets it. Other options toggle, so choosing the active one twice
     * returns to no filter, and any of them drops the year. The filter icon shows selected
     * whenever filter is not "".
     */
    fun applyFilter(filterPopup: String) {
        if (filterPopup == "filter_by_year") {
            openYearListBottomSheet(yearList) {
                if ((yearFilterValue == it) || it.equals("All", true)) {
                    yearFilterValue = ""
                    filter = ""
                } else {
                    yearFilterValue = it
                    filter = filterPopup
                }
                initializationAndGetVideoData()
                binding.imgFilter.setImageResource(if (filter.isNotEmpty()) R.drawable.ic_filter_selected else R.drawable.ic_filter)
            }
        } else {
            yearFilterValue = ""
            filter = if ((filter == filterPopup)) "" else filterPopup
            initializationAndGetVideoData()
            binding.imgFilter.setImageResource(if (filter.isNotEmpty()) R.drawable.ic_filter_selected else R.drawable.ic_filter)
        }
    }

    override fun onNewPage(pageNumber: Int) {
        getVideoList(pageNumber)
    }

    override fun onRetryPage(pageNumber: Int) {
        getVideoList(pageNumber)
    }

    private fun getVideoList(page: Int) {
        // Only the first page hides the grid behind a shimmer; later pages load under the existing
        // items.
        if (page == 1) {
            binding.layoutMovieList.root.visibility = View.GONE
            binding.layoutVideoShimmer.shimmerLayout.visibility = View.VISIBLE
            binding.layoutVideoShimmer.shimmerLayout.startShimmer()
        }
        val params: HashMap<String, Any> = HashMap()
        params["id"] = if (selectedGenre?.id == null || selectedGenre?.id == "") {
            "0"
        } else {
            selectedGenre?.id.toString()
        }
        params["pageNumber"] = page
        // Only start-page requests get a new id, so later pages of the same query share it.
        // Example: query A's start page takes id 3, a genre tap then takes id 4, and A's reply,
        // still carrying 3, is ignored.
        if (page == (paginationHelper?.START_PAGE_INDEX ?: 1)) {
            listRequestId++
        }
        val requestId = listRequestId

        // Only "latest added" uses the sort map; the year goes into params instead.
        val sort: HashMap<String, Any> = HashMap()
        if (filter == "filter_latest_added") {
            sort["created_at"] = "DESC"
        } else if (filter == "filter_by_year") {
            params["year"] = yearFilterValue
        }

        val filterData = HashMap<String, Any>()
        filterData["is_movie"] = if (isSeries) 0 else 1
        // The search text is read when the request is built, so pages and delayed searches use
        // whatever is in the box at that moment.
        filterData["name"] = binding.edtSearch.getTrimText()
        // "filter_favorite" asks for the favourites within the selected genre.
        val genresType: GenresType = if (filter == FilterPopup.FILTER_FAVORITE) GenresType.FAVORITE else selectedGenre?.genresType ?: GenresType.OTHER
        NetworkCall.genreWiseList(params, sort, filterData, genresType, object :
                BaseResponseListener<ListBaseModel<VideoData>>() {
                override fun result(result: ListBaseModel<VideoData>?) {
                    // A reply to an outdated query changes neither the shimmer nor the list.
                    if (requestId != listRequestId) return
                    binding.layoutVideoShimmer.shimmerLayout.stopShimmer()
                    binding.layoutVideoShimmer.shimmerLayout.visibility = View.GONE
                    binding.layoutMovieList.root.visibility = View.VISIBLE
                    // Clearing here too makes a refresh, which does not clear beforehand, replace
                    // the list instead of appending to it.
                    if (page == paginationHelper!!.START_PAGE_INDEX) {
                        videoList.clear()
                    }
                    // Three outcomes: success goes to the helper (an empty page counts as no more
                    // data), failure without an exception is shown as no data, and an exception
                    // goes to setFailureResponse.
                    if (isSuccess && result != null) {
                        val data: MutableList<VideoData> = ArrayList(result.data)
                        paginationHelper?.setSuccessResponse(
                            data.isNotEmpty(),
                            data,
                            (if (data.isNotEmpty()) message else null) ?: getString(R.string.no_data_found)
                        )
                    } else if (exception == null) {
                        paginationHelper?.setSuccessResponse(
                            false,
                            null,
                            getString(R.string.no_data_found)
                        )
                    } else {
                        paginationHelper?.setFailureResponse(exception!!)
                    }
                }
            })
    }

    /**
     * Focus map for the D-pad: each branch returns the result of requestFocus, so the key is
     * consumed only when focus actually moved. Left from the search box, the filter icon or a
     * genre row counts toward the double-press exit, and down is swallowed while the grid itself
     * holds focus.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (binding.linBack.isFocused()) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> return binding.edtSearch.requestFocus()
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT -> return binding.imgFilter.requestFocus()
            }
        } else if (binding.edtSearch.isFocused()) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> return binding.imgFilter.requestFocus()
                KeyEvent.KEYCODE_DPAD_DOWN -> return binding.rvDrawerMenu.requestFocus()
                KeyEvent.KEYCODE_DPAD_RIGHT -> return binding.layoutMovieList.recyclerView.requestFocus()
                KeyEvent.KEYCODE_DPAD_LEFT -> handlePreviousScreenClick()
            }
        } else if (binding.imgFilter.isFocused()) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> return binding.edtSearch.requestFocus()
                KeyEvent.KEYCODE_DPAD_RIGHT -> return binding.layoutMovieList.recyclerView.requestFocus()
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    handlePreviousScreenClick()
                    return binding.imgFilter.requestFocus()
                }
            }
        } else if (binding.layoutMovieList.recyclerView.isFocused()) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> return true
            }
        } else {
            // The genre menu counts as focused when one of its rows holds focus.
            val child = binding.rvDrawerMenu.focusedChild
            if (child != null && child.isFocused) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> handlePreviousScreenClick()
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // Leaves the screen only when left is pressed twice within DOUBLE_TAP_TIME_DELTA ms
    private fun handlePreviousScreenClick() {
        // Example: presses at t and t+250 ms go back; a second press at t+400 only shows the
        // message again and restarts the timing from t+400.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastLeftKeyDownTime < DOUBLE_TAP_TIME_DELTA) {
            backToPreviousScreen()
        } else {
            showDoubleTapMessage()
            lastLeftKeyDownTime = currentTime
        }
    }

    private fun showDoubleTapMessage() {
        Toast.makeText(this, resources.getString(R.string.double_press), Toast.LENGTH_SHORT).show()
    }

    private fun backToPreviousScreen() {
        onBackPressed()
    }

    /**
     * The matching row is found through VideoData equality, and only that row is redrawn. The
     * list's is_favourite value is copied onto the incoming item, so the update does not reset the
     * favourite state shown.
     */
    override fun onSocketVideoUpdate(videoData: VideoData) {
        super.onSocketVideoUpdate(videoData)
        if (videoList.isEmpty()) {
            return
        }
        val index = videoList.indexOf(videoData)
        if (index == -1) {
            return
        }
        val oldVideo = videoList[index]!!
        videoData.is_favourite = oldVideo.is_favourite
        videoList[index] = videoData
        videoItemListAdapter?.notifyItemChanged(index)
    }

    /**
     * Every loaded item has its URLs rewritten in place and null entries are skipped; the whole
     * grid is then redrawn.
     */
    override fun onReplaceUrl(replaceUrl: ReplaceUrl) {
        super.onReplaceUrl(replaceUrl)
        videoList.forEachIndexed { i, videoData ->
            videoData?.replaceUrl(replaceUrl)
            videoData?.movieInfo?.replaceUrls(replaceUrl)
            videoList[i] = videoData
        }
        videoItemListAdapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending debounced search so it cannot start a request after the screen is gone.
        searchHandler?.removeCallbacks(searchRunnable)
    }
}
