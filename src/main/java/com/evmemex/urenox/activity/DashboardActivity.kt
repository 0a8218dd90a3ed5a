package com.evmemex.urenox.activity

import android.os.Bundle
import android.os.Handler
import android.view.inputmethod.InputMethodManager
import com.akndmr.library.AirySnackbar
import com.evmemex.urenox.adapter.DashboardCategoryAdapter
import com.evmemex.urenox.adapter.DashboardContinueWatchingItemAdapter
import com.evmemex.urenox.adapter.DashboardTrendingVideoPagerAdapter
import com.evmemex.urenox.adapter.DashboardVideoItemListAdapter
import com.evmemex.urenox.adapter.TopChannelsAdapter
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityDashboardBinding
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.DashboardData
import com.evmemex.urenox.model.MediaCategoryData
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.pagination.BasePaginationHelper
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.viewmodel.AdultContentFilter
import com.evmemex.urenox.viewmodel.RefreshDataObserver
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class DashboardActivity : NavigationActivity() {


    lateinit var inputMethodManager: InputMethodManager

    private lateinit var binding: ActivityDashboardBinding
    var airSnackbar: AirySnackbar? = null
    private var dashboardData: DashboardData? = null
    private var isRefresh: Boolean = false

    /**
     * Each dashboard row keeps its own list, pagination helper and adapter; the three are used
     * together.
     */
    private val upcomings: ArrayList<VideoData> = ArrayList()
    private var upcomingPagination: BasePaginationHelper<VideoData>? = null
    private var upcomingAdapter: DashboardVideoItemListAdapter? = null

    private val trendingMoviesSeries: ArrayList<VideoData> = ArrayList()
    private var trendingMovieSeriesPagination: BasePaginationHelper<VideoData>? = null
    private var trendingMoviesSeriesAdapter: DashboardVideoItemListAdapter? = null

    private val favMoviesSeries: ArrayList<VideoData> = ArrayList()
    private var favMovieSeriesPagination: BasePaginationHelper<VideoData>? = null
    private var favMoviesSeriesAdapter: DashboardVideoItemListAdapter? = null

    private val lastPlayedMoviesSeries: ArrayList<VideoData> = ArrayList()
    private var lastPlayedMovieSeriesPagination: BasePaginationHelper<VideoData>? = null
    private var lastPlayedMoviesSeriesAdapter: DashboardContinueWatchingItemAdapter? = null

    private val recentMoviesSeries: ArrayList<VideoData> = ArrayList()
    private var recentMovieSeriesPagination: BasePaginationHelper<VideoData>? = null
    private var recentMoviesSeriesAdapter: DashboardVideoItemListAdapter? = null

    private var MoviesCategoryPagination: BasePaginationHelper<MediaCategoryData>? = null
    private var moviesCategoryAdapter: DashboardCategoryAdapter? = null
    private val moviesCategoryList: ArrayList<MediaCategoryData> = ArrayList()

    private var SeriesCategoryPagination: BasePaginationHelper<MediaCategoryData>? = null
    private var seriesCategoryAdapter: DashboardCategoryAdapter? = null
    private val seriesCategoryList: ArrayList<MediaCategoryData> = ArrayList()

    private var MoviesCategoryItemPagination: BasePaginationHelper<VideoData>? = null
    private var moviesCategoryItemAdapter: DashboardVideoItemListAdapter? = null
    private val moviesCategoryItemList: ArrayList<VideoData> = ArrayList()

    private var SeriesCategoryItemPagination: BasePaginationHelper<VideoData>? = null
    private var seriesCategoryItemAdapter: DashboardVideoItemListAdapter? = null
    private val seriesCategoryItemList: ArrayList<VideoData> = ArrayList()

    private val topChannels: ArrayList<ChannelData> = ArrayList()
    private var topChannelPagination: BasePaginationHelper<ChannelData>? = null
    private var topChannelAdapter: TopChannelsAdapter? = null

    private val favChannels: ArrayList<ChannelData> = ArrayList()
    private var favChannelPagination: BasePaginationHelper<ChannelData>? = null
    private var favChannelAdapter: TopChannelsAdapter? = null

    private val lastPlayedChannels: ArrayList<ChannelData> = ArrayList()
    private var lastPlayedChannelPagination: BasePaginationHelper<ChannelData>? = null
    private var lastPlayedChannelAdapter: TopChannelsAdapter? = null

    private var dashboardTrendingData: List<VideoData> = emptyList()
    /**
     * The list is read once, on first access; reassigning dashboardTrendingData afterwards does
     * not change what this adapter was given. Item clicks are ignored.
     */
    val viewPagerAdapter: DashboardTrendingVideoPagerAdapter by lazy {
        DashboardTrendingVideoPagerAdapter(
            this@DashboardActivity, dashboardTrendingData
        ) { _, _ -> }
    }

    private var timer: Timer? = null

    private var currentBgIndex = 0
    private var bgImageHandler: Handler? = null
    /**
     * Each run updates the backgrounds before manageBackgrounds is called.
     */
    private val bgImageRunnable = Runnable {
        updateBackgrounds()
        manageBackgrounds()
    }
    private val backgrounds = ArrayList<String>()

    private var isLoading = true

    private var channelNumber = ""
    /**
     * Starts at creation time, so the first key press is timed from when the activity was built.
     */
    private var _lastNumberPressTime: Long = System.currentTimeMillis()
    private var LAST_NUMBER_PRESS_TIME: Long
        get() = _lastNumberPressTime
        set(value) {
            _lastNumberPressTime = value
        }

    /**
     * Coroutines launched in this scope run on the main thread.
     */
    private var job: CoroutineScope = CoroutineScope(Dispatchers.Main)


    companion object {

        const val TYPE_UPCOMING = 1
        const val TYPE_TRENDING_MOVIES = 2
        const val TYPE_TRENDING_SERIES = 3
        const val TYPE_FAV_MOVIE = 6
        const val TYPE_FAV_SERIES = 8
        const val TYPE_FAV_CHANNELS = 9
        // TYPE_TOP_SERIES and TYPE_TRENDING_SERIES are both 3, so code that branches on the value
        // cannot tell them apart.
        const val TYPE_TOP_SERIES = 3
        const val TYPE_MOST_VIEW = 4
        const val TYPE_TOP_CHANNELS = 5
        const val TYPE_RECENT_MOVIE = 10
        const val TYPE_RECENT_SERIES = 11
        private val TAG: String = DashboardActivity::class.java.simpleName
        fun getTAG() = TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)


        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        checkUser()

        // A change in the adult content filter forces a full reload so hidden items are refetched.
        AdultContentFilter.observe(this) {
            isRefresh = true
            callApis()
        }

        // Any refresh broadcast also reloads everything and marks the load as a refresh.
        RefreshDataObserver.observe(this) {
            isRefresh = true
            callApis()
        }

        fetchPredefineDataAndStore()

        // When this extra is true, isRefresh is set before the check below, so onCreate skips its
        // own load and data arrives only through the observer callbacks.
        if (intent.getBooleanExtra("defaultLiveTv", false)){
            isRefresh = true
        }


        // If either observer above has already fired, isRefresh is true and this second load is
        // skipped.
        if(!isRefresh) {
            callApis()
        }

    }

    // Shows cached dashboard data first when available, then always reloads from the API
    private fun callApis(){
        // The cache is shown only when all three values exist; an empty slider list counts as no
        // cache.
        if (AppHelper.getDashboardData() != null && AppHelper.getDashboardsData() != null && AppHelper.getSliderData().isNotEmpty()) {
            setData(AppHelper.getDashboardsData() ?: DashboardData(), false)
            setSlider(AppHelper.getSliderData())

            // Auto-scroll starts here only when the slider was filled from the cache.
            startAutoScroll()
        }
        getDataBoardData()
        getDashboardSliderData()
    }


}
