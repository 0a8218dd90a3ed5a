/*
 * Runs the home screen of a TV-style app: a trending slider, a rotating window background and
 * twelve list-backed rows of videos, channels and categories, all driven by remote-control focus
 * and keys. onCreate checks the user's subscription and loads dashboard data, first from the
 * AppHelper cache and then from the network. setData fills each row's shared list through its
 * pagination helper, while setSlider and startAutoScroll drive the pager. Socket callbacks patch
 * row items in place and copy them back into dashboardData, which onConfigurationChanged uses to
 * redraw the re-inflated layout. A Timer, a main-looper Handler and a coroutine scope carry the
 * slider, background and channel-number timing, and they are stopped across onPause, onStop and
 * onDestroy.
 */
package com.evmemex.urenox.activity

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.akndmr.library.AirySnackbar
import com.akndmr.library.AirySnackbarSource
import com.akndmr.library.AnimationAttribute
import com.akndmr.library.GravityAttribute
import com.akndmr.library.RadiusAttribute
import com.akndmr.library.SizeAttribute
import com.akndmr.library.SizeUnit
import com.akndmr.library.TextAttribute
import com.akndmr.library.Type
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.evmemex.urenox.Controller
import com.evmemex.urenox.R
import com.evmemex.urenox.adapter.DashboardCategoryAdapter
import com.evmemex.urenox.adapter.DashboardContinueWatchingItemAdapter
import com.evmemex.urenox.adapter.DashboardTrendingVideoPagerAdapter
import com.evmemex.urenox.adapter.DashboardVideoItemListAdapter
import com.evmemex.urenox.adapter.TopChannelsAdapter
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityDashboardBinding
import com.evmemex.urenox.dialog.AppPlayerDialog
import com.evmemex.urenox.dialog.PasswordVerificationDialog
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.DashboardData
import com.evmemex.urenox.model.LastEpisodeData
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.model.MediaCategoryData
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.ReplaceUrl
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.pagination.BasePaginationHelper
import com.evmemex.urenox.utility.AdultContentManager
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.DateTimeUtil
import com.evmemex.urenox.utility.DepthPageTransformer
import com.evmemex.urenox.utility.TextUtil
import com.evmemex.urenox.utility.toLongOrDefaultValue
import com.evmemex.urenox.viewmodel.AdultContentFilter
import com.evmemex.urenox.viewmodel.RefreshDataObserver
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Members not declared here, such as getProfile, openLiveTVActivity, toast, toastHtml,
 * confirmationDialog and logout, come from NavigationActivity or its parents. All screen state
 * lives in fields of this activity. The slider task runs on the Timer's own thread and goes back
 * through runOnUiThread before it touches a view. The suppression covers deprecated calls used
 * here, such as toggleSoftInput with SHOW_FORCED.
 */
@Suppress("DEPRECATION")
class DashboardActivity : NavigationActivity() {


    /**
     * Set once in onCreate, before any key event can arrive. onKeyDown and the delayed
     * channel-number job use it to ask whether the soft keyboard is serving etKeyboard.
     */
    lateinit var inputMethodManager: InputMethodManager

    /**
     * Reassigned in onConfigurationChanged, so code must read binding each time rather than keep a
     * view. The slider timer task reads it on every tick and so follows the new pager.
     */
    private lateinit var binding: ActivityDashboardBinding
    /**
     * Holds the snackbar now on screen, so showCustomNameSnackBar can dismiss it before making the
     * next one. It is null until the first focus hint.
     */
    var airSnackbar: AirySnackbar? = null
    /**
     * Last data passed to setData, whether from cache or network. updateDashboardModel writes live
     * row contents back into its lists, and onConfigurationChanged redraws from it, so it must
     * stay in step with the rows.
     */
    private var dashboardData: DashboardData? = null
    /**
     * True while fresh slider data is awaited. onResume then skips startAutoScroll so the stale
     * slider does not start paging, and startAutoScroll clears the flag once it runs.
     */
    private var isRefresh: Boolean = false

    /**
     * Each dashboard row keeps its own list, pagination helper and adapter; the three are used
     * together.
     * Every list here is handed to both an adapter and a pagination helper as the same instance.
     * Clearing or editing it in place affects both, and the val fields keep the reference fixed.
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

    /**
     * The category rows hold MediaCategoryData rather than videos. setData flags the first entry
     * as selected, and onCategoryItemClick later moves that flag, finding the old holder with
     * indexOfFirst.
     */
    private var MoviesCategoryPagination: BasePaginationHelper<MediaCategoryData>? = null
    private var moviesCategoryAdapter: DashboardCategoryAdapter? = null
    private val moviesCategoryList: ArrayList<MediaCategoryData> = ArrayList()

    private var SeriesCategoryPagination: BasePaginationHelper<MediaCategoryData>? = null
    private var seriesCategoryAdapter: DashboardCategoryAdapter? = null
    private val seriesCategoryList: ArrayList<MediaCategoryData> = ArrayList()

    /**
     * Videos of the selected movie category. The dashboard response fills this first, and
     * getCategoryData replaces the contents on each category click.
     */
    private var MoviesCategoryItemPagination: BasePaginationHelper<VideoData>? = null
    private var moviesCategoryItemAdapter: DashboardVideoItemListAdapter? = null
    private val moviesCategoryItemList: ArrayList<VideoData> = ArrayList()

    private var SeriesCategoryItemPagination: BasePaginationHelper<VideoData>? = null
    private var seriesCategoryItemAdapter: DashboardVideoItemListAdapter? = null
    private val seriesCategoryItemList: ArrayList<VideoData> = ArrayList()

    /**
     * Channel rows. onSocketChannelUpdate replaces items of the top and favourite rows in place
     * and may re-sort them when a counter changes.
     */
    private val topChannels: ArrayList<ChannelData> = ArrayList()
    private var topChannelPagination: BasePaginationHelper<ChannelData>? = null
    private var topChannelAdapter: TopChannelsAdapter? = null

    private val favChannels: ArrayList<ChannelData> = ArrayList()
    private var favChannelPagination: BasePaginationHelper<ChannelData>? = null
    private var favChannelAdapter: TopChannelsAdapter? = null

    private val lastPlayedChannels: ArrayList<ChannelData> = ArrayList()
    private var lastPlayedChannelPagination: BasePaginationHelper<ChannelData>? = null
    private var lastPlayedChannelAdapter: TopChannelsAdapter? = null

    /**
     * Slider items last given to setSlider. onResume starts auto-scroll only when this is
     * non-empty, and onConfigurationChanged rebuilds the pager from it.
     */
    private var dashboardTrendingData: List<VideoData> = emptyList()
    /**
     * Builds a new adapter from the current dashboardTrendingData on each call; item clicks open
     * the video.
     */
    fun getViewPagerAdapter(): DashboardTrendingVideoPagerAdapter =
        DashboardTrendingVideoPagerAdapter(
            this@DashboardActivity, dashboardTrendingData, VideoItemClickHandler(this)
        )

    /**
     * Non-null only while slider auto-scroll is running. startAutoScroll returns early when it is
     * set, and each lifecycle stop cancels it and sets it to null. The next start therefore builds
     * a fresh Timer, because a cancelled java.util.Timer cannot accept new tasks.
     */
    private var timer: Timer? = null

    /**
     * Index into backgrounds of the image now on the window. It starts at 0, and
     * nextBackgroundIndex advances it before the first load, so with three images the first one
     * shown is at index 1 and index 0 comes only after the wrap.
     */
    private var currentBgIndex = 0
    /**
     * Created lazily by manageBackgrounds on the main looper. While it is null, no background has
     * been shown yet, and the first manageBackgrounds call shows one at once.
     */
    private var bgImageHandler: Handler? = null
    /**
     * Each run shows the next image and then schedules the following run through
     * manageBackgrounds, so the rotation keeps itself going until the callbacks are removed.
     */
    private val bgImageRunnable = Runnable {
        updateBackgrounds()
        manageBackgrounds()
    }
    /**
     * Cover image URLs from the latest setData. When this is empty, manageBackgrounds and
     * updateBackgrounds return at once, so no rotation is scheduled.
     */
    private val backgrounds = ArrayList<String>()

    /**
     * Becomes false on the first dashboard response, whether it succeeds or fails. Until then,
     * focusing linLiveTv shows no name hint.
     */
    private var isLoading = true

    /**
     * Digits collected so far for direct channel entry. handleNumberInput builds it and later
     * passes it to openLiveTVActivity.
     */
    private var channelNumber: String = ""
    /**
     * Starts at construction time, so a digit pressed within 4 seconds of creation takes the
     * append branch. Because channelNumber is still empty then, the result is the same single
     * digit.
     */
    private var _lastNumberPressTime: Long = System.currentTimeMillis()
    /**
     * Reads and writes go straight to the backing field. The property adds no checks and only
     * gives the value a second name.
     */
    private var LAST_NUMBER_PRESS_TIME: Long
        get() = _lastNumberPressTime
        set(value) {
            _lastNumberPressTime = value
        }

    /**
     * Holds the pending channel-open coroutine. A cancelled scope cannot launch again, so
     * handleNumberInput replaces it with a new scope after cancelling it.
     */
    private var job: CoroutineScope = CoroutineScope(Dispatchers.Main)


    /**
     * Row type codes sent to the paging endpoints and compared nowhere else here.
     * TYPE_TRENDING_SERIES and TYPE_TOP_SERIES both equal 3, so any receiver sees them as the same
     * value.
     */
    companion object {

        const val TYPE_UPCOMING = 1
        const val TYPE_TRENDING_MOVIES = 2
        const val TYPE_TRENDING_SERIES = 3
        const val TYPE_FAV_MOVIE = 6
        const val TYPE_FAV_SERIES = 8
        const val TYPE_FAV_CHANNELS = 9
        const val TYPE_TOP_SERIES = 3
        const val TYPE_MOST_VIEW = 4
        const val TYPE_TOP_CHANNELS = 5
        const val TYPE_RECENT_MOVIE = 10
        const val TYPE_RECENT_SERIES = 11
        // The simple class name serves as the log tag, and getTAG exposes it outside the class.
        private val TAG: String = DashboardActivity::class.java.simpleName
        fun getTAG() = TAG
    }

    /**
     * The binding must be inflated and set before checkUser or callApis can touch views, and
     * inputMethodManager must be set before any key handling. The row adapters are nullable, so if
     * setData runs before initUi has built them, their notify calls are skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)


        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        checkUser()

        // Both observers reload everything with isRefresh set, so a resume in the meantime does
        // not restart auto-scroll on the old slider. startAutoScroll clears the flag once new
        // slider data has been shown.
        AdultContentFilter.observe(this) {
            isRefresh = true
            callApis()
        }

        RefreshDataObserver.observe(this) {
            isRefresh = true
            callApis()
        }

        fetchPredefineDataAndStore()

        // When this extra is true, isRefresh is set before the check below, so auto-scroll on
        // resume waits until the slider data arrives.
        if (intent.getBooleanExtra("defaultLiveTv", false)){
            isRefresh = true
        }


        // Observers fire only from onStart on; one that already holds a value then loads, so this
        // second load is skipped.
        if(AdultContentFilter.value == null && RefreshDataObserver.value == null) {
            callApis()
        }

    }

    // Shows cached dashboard data first when available, then always reloads from the API
    private fun callApis(){
        // The cache is shown only when both values exist; an empty slider list counts as no
        // cache.
        if (AppHelper.getDashboardsData() != null && AppHelper.getSliderData().isNotEmpty()) {
            // Passing false for isApiCalled leaves focus where it is. Only a network result moves
            // focus to llLiveTv.
            setData(AppHelper.getDashboardsData() ?: DashboardData(), false)
            setSlider(AppHelper.getSliderData())

            // Runs before the network calls so the cached slider starts moving at once. It also
            // clears isRefresh, so a later resume restarts paging even before fresh data arrives.
            startAutoScroll()
        }
        // Both requests run even after a cache hit, so the rows are drawn twice: first from the
        // cache, then from the response, which replaces each non-empty row.
        getDataBoardData()
        getDashboardSliderData()
    }

    /**
     * Builds every row the same way: title, nested scrolling turned off so the outer
     * nestedScrollView owns vertical scrolling, FocusLayoutManager, an adapter with stable ids, no
     * item animator, and then a pagination helper over the same list. The layout manager is cast
     * to LinearLayoutManager for the helper, so FocusLayoutManager must be one or the cast throws.
     * Only rows given an onNewPageCallBack ask for further pages.
     */
    override fun initUi() {
        binding.txtUserName.text = AppHelper.user?.name
        setLandscapeHeight()
        handleFocus()
        handleKeyBoardListener();
        //Continue Watching
        binding.lyContinueWatchingMoviesSeries.txtTitle.text =
            getString(R.string.continue_watching_movies_series)
        binding.lyContinueWatchingMoviesSeries.recyclerView.setNestedScrollingEnabled(false)
        binding.lyContinueWatchingMoviesSeries.recyclerView.setLayoutManager(FocusLayoutManager(this))
        // The series button is hidden on this row and on the favourite and recent rows. The
        // upcoming and trending rows keep both buttons, and onClick routes those to the movie or
        // series dashboard.
        binding.lyContinueWatchingMoviesSeries.btnSeries.visibility = View.GONE
        lastPlayedMoviesSeriesAdapter = DashboardContinueWatchingItemAdapter(
            this,
            lastPlayedMoviesSeries,
            DashboardContinueWatchingClick(this)
        )
        lastPlayedMoviesSeriesAdapter?.setHasStableIds(true);
        binding.lyContinueWatchingMoviesSeries.recyclerView.setAdapter(lastPlayedMoviesSeriesAdapter)
        binding.lyContinueWatchingMoviesSeries.recyclerView.setItemAnimator(null)
        // No onNewPageCallBack is set for this row, so it shows only what setData hands it. The
        // same holds for the recent row, the recently watched channels and both category rows.
        lastPlayedMovieSeriesPagination = BasePaginationHelper<VideoData>(
            lastPlayedMoviesSeries,
            binding.lyContinueWatchingMoviesSeries.recyclerView,
            binding.nestedScrollView,
            binding.lyContinueWatchingMoviesSeries.recyclerView.getLayoutManager() as LinearLayoutManager
        )
        //Favorites
        binding.lyFavMovieSeries.txtTitle.text = getString(R.string.favorite_movies_series)
        binding.lyFavMovieSeries.recyclerView.setNestedScrollingEnabled(false)
        binding.lyFavMovieSeries.recyclerView.setLayoutManager(FocusLayoutManager(this))
        binding.lyFavMovieSeries.btnSeries.visibility = View.GONE
        favMoviesSeriesAdapter = DashboardVideoItemListAdapter(
            this,
            favMoviesSeries,
            DashboardVideoClick(this)
        )
        favMoviesSeriesAdapter?.setHasStableIds(true);
        binding.lyFavMovieSeries.recyclerView.setAdapter(favMoviesSeriesAdapter)
        binding.lyFavMovieSeries.recyclerView.setItemAnimator(null)
        favMovieSeriesPagination = BasePaginationHelper<VideoData>(
            favMoviesSeries,
            binding.lyFavMovieSeries.recyclerView,
            binding.nestedScrollView,
            binding.lyFavMovieSeries.recyclerView.getLayoutManager() as LinearLayoutManager
        )
        // Rows with a paging type ask for their next page when scrolled to their end.
        favMovieSeriesPagination?.onNewPageCallBack = { getMoreDashboardData(it, favMovieSeriesPagination, TYPE_FAV_MOVIE) }

        //Recent Movies/Series
        binding.lyRecentMovieSeries.txtTitle.text = getString(R.string.recent_movies_series)
        binding.lyRecentMovieSeries.recyclerView.setNestedScrollingEnabled(false)
        binding.lyRecentMovieSeries.recyclerView.setLayoutManager(FocusLayoutManager(this))
        binding.lyRecentMovieSeries.btnSeries.visibility = View.GONE
        recentMoviesSeriesAdapter = DashboardVideoItemListAdapter(
            this,
            recentMoviesSeries,
            DashboardVideoClick(this)
        )
        recentMoviesSeriesAdapter?.setHasStableIds(true);
        binding.lyRecentMovieSeries.recyclerView.setAdapter(recentMoviesSeriesAdapter)
        binding.lyRecentMovieSeries.recyclerView.setItemAnimator(null)
        recentMovieSeriesPagination = BasePaginationHelper(
            recentMoviesSeries,
            binding.lyRecentMovieSeries.recyclerView,
            binding.nestedScrollView,
            binding.lyRecentMovieSeries.recyclerView.getLayoutManager() as LinearLayoutManager
        )
        //Upcoming
        binding.lyUpcoming.txtTitle.text = getString(R.string.upcoming)
        binding.lyUpcoming.recyclerView.setNestedScrollingEnabled(false)
        binding.lyUpcoming.recyclerView.setLayoutManager(FocusLayoutManager(this))
        upcomingAdapter =
            DashboardVideoItemListAdapter(this, upcomings, DashboardVideoClick(this))
        upcomingAdapter?.setHasStableIds(true);
        binding.lyUpcoming.recyclerView.setAdapter(upcomingAdapter)
        binding.lyUpcoming.recyclerView.setItemAnimator(null)
        upcomingPagination = BasePaginationHelper<VideoData>(
            upcomings,
            binding.lyUpcoming.recyclerView,
            binding.nestedScrollView,
            binding.lyUpcoming.recyclerView.getLayoutManager() as LinearLayoutManager
        )
        upcomingPagination?.onNewPageCallBack = { getMoreDashboardData(it, upcomingPagination, TYPE_UPCOMING) }

        //TRENDING
        binding.lyTrendingMoviesSeries.txtTitle.text = getString(R.string.trending_movies_series)
        binding.lyTrendingMoviesSeries.recyclerView.setNestedScrollingEnabled(false)
        binding.lyTrendingMoviesSeries.recyclerView.setLayoutManager(FocusLayoutManager(this))
        trendingMoviesSeriesAdapter =
            DashboardVideoItemListAdapter(this, trendingMoviesSeries, DashboardVideoClick(this))
        trendingMoviesSeriesAdapter?.setHasStableIds(true);
        binding.lyTrendingMoviesSeries.recyclerView.setAdapter(trendingMoviesSeriesAdapter)
        binding.lyTrendingMoviesSeries.recyclerView.setItemAnimator(null)
        Log.e(TAG, "initUi: trending")
        trendingMovieSeriesPagination = BasePaginationHelper(
            trendingMoviesSeries,
            binding.lyTrendingMoviesSeries.recyclerView,
            binding.nestedScrollView,
            binding.lyTrendingMoviesSeries.recyclerView.getLayoutManager() as LinearLayoutManager
        )
        trendingMovieSeriesPagination?.onNewPageCallBack = { getMoreDashboardData(it, trendingMovieSeriesPagination, TYPE_TRENDING_MOVIES) }

        //Top Channels
        binding.lyTopChannels.txtTitle.text = getString(R.string.top_channels)
        // The number passed to onChannelClick tells which row a click came from: 102 for top, 103
        // for favourite and 104 for recently watched. The live TV menu entries pass 101 to
        // openLiveTVActivity.
        topChannelAdapter =
            TopChannelsAdapter(this, topChannels, { onChannelClick(it, 102) }, DashboardChannelNameSnackBar(this))
        binding.lyTopChannels.recyclerView.setNestedScrollingEnabled(false)
        binding.lyTopChannels.recyclerView.setLayoutManager(FocusLayoutManager(this))
        topChannelAdapter?.setHasStableIds(true);
        binding.lyTopChannels.recyclerView.setAdapter(topChannelAdapter)
        binding.lyTopChannels.recyclerView.setItemAnimator(null)
        topChannelPagination = BasePaginationHelper(
            topChannels,
            binding.lyTopChannels.recyclerView,
            binding.nestedScrollView,
            binding.lyTopChannels.recyclerView.getLayoutManager() as LinearLayoutManager
        )
        // Channel rows load further pages through getMoreTopChannels with their own type code. The
        // recently watched channel row below gets no such callback.
        topChannelPagination?.onNewPageCallBack = { getMoreTopChannels(it, topChannelPagination, TYPE_TOP_CHANNELS) }
        //Fav Channels
        binding.lyFavChannels.txtTitle.text = getString(R.string.favorite_channels)
        favChannelAdapter =
            TopChannelsAdapter(this, favChannels, { onChannelClick(it, 103) }, DashboardChannelNameSnackBar(this))
        binding.lyFavChannels.recyclerView.setNestedScrollingEnabled(false)
        binding.lyFavChannels.recyclerView.setLayoutManager(FocusLayoutManager(this))
        favChannelAdapter?.setHasStableIds(true);
        binding.lyFavChannels.recyclerView.setAdapter(favChannelAdapter)
        binding.lyFavChannels.recyclerView.setItemAnimator(null)
        favChannelPagination = BasePaginationHelper(
            favChannels,
            binding.lyFavChannels.recyclerView,
            binding.nestedScrollView,
            binding.lyFavChannels.recyclerView.getLayoutManager() as LinearLayoutManager
        )
        favChannelPagination?.onNewPageCallBack = { getMoreTopChannels(it, favChannelPagination, TYPE_FAV_CHANNELS) }

        //Channels Recently Watched
        binding.lyLast10Played.txtTitle.text = getString(R.string.channels_recently_watched)
        lastPlayedChannelAdapter =
            TopChannelsAdapter(this, lastPlayedChannels, { onChannelClick(it, 104) }, DashboardChannelNameSnackBar(this))
        binding.lyLast10Played.recyclerView.setNestedScrollingEnabled(false)
        binding.lyLast10Played.recyclerView.setLayoutManager(FocusLayoutManager(this))
        lastPlayedChannelAdapter?.setHasStableIds(true);
        binding.lyLast10Played.recyclerView.setAdapter(lastPlayedChannelAdapter)
        binding.lyLast10Played.recyclerView.setItemAnimator(null)
        lastPlayedChannelPagination = BasePaginationHelper(
            lastPlayedChannels,
            binding.lyLast10Played.recyclerView,
            binding.nestedScrollView,
            binding.lyLast10Played.recyclerView.getLayoutManager() as LinearLayoutManager
        )


        binding.lyMoviesCategory.txtTitle.text = getString(R.string.moviesCategory)
        binding.lyMoviesCategory.recyclerView.setNestedScrollingEnabled(false)
        binding.lyMoviesCategory.recyclerView.setLayoutManager(FocusLayoutManager(this))
        // The movie and series category adapters differ only in this boolean and in the list and
        // row they are bound to. Both share the DashboardCategoryClick handler type.
        moviesCategoryAdapter =
            DashboardCategoryAdapter(this, moviesCategoryList, true, DashboardCategoryClick(this))
        moviesCategoryAdapter?.setHasStableIds(true);
        binding.lyMoviesCategory.recyclerView.setAdapter(moviesCategoryAdapter)
        binding.lyMoviesCategory.recyclerView.setItemAnimator(null)
        MoviesCategoryPagination = BasePaginationHelper(
            moviesCategoryList,
            binding.lyMoviesCategory.recyclerView,
            binding.nestedScrollView,
            binding.lyMoviesCategory.recyclerView.getLayoutManager() as LinearLayoutManager
        )

        binding.lySeriesCategory.txtTitle.text = getString(R.string.seriesCategory)
        binding.lySeriesCategory.recyclerView.setNestedScrollingEnabled(false)
        binding.lySeriesCategory.recyclerView.setLayoutManager(FocusLayoutManager(this))
        seriesCategoryAdapter = DashboardCategoryAdapter(
            this,
            seriesCategoryList,
            false,
            DashboardCategoryClick(this)
        )
        seriesCategoryAdapter?.setHasStableIds(true);

        binding.lySeriesCategory.recyclerView.setAdapter(seriesCategoryAdapter)
        binding.lySeriesCategory.recyclerView.setItemAnimator(null)
        SeriesCategoryPagination = BasePaginationHelper(
            seriesCategoryList,
            binding.lySeriesCategory.recyclerView,
            binding.nestedScrollView,
            binding.lySeriesCategory.recyclerView.getLayoutManager() as LinearLayoutManager
        )

        // itemRecyclerView is the second list inside the same category layout. It shows the videos
        // of the currently selected category and is hidden along with that layout.
        binding.lyMoviesCategory.itemRecyclerView.setNestedScrollingEnabled(false)
        binding.lyMoviesCategory.itemRecyclerView.setLayoutManager(FocusLayoutManager(this))
        moviesCategoryItemAdapter = DashboardVideoItemListAdapter(
            this,
            moviesCategoryItemList,
            DashboardVideoClick(this)
        )
        moviesCategoryItemAdapter?.setHasStableIds(true);
        binding.lyMoviesCategory.itemRecyclerView.setAdapter(moviesCategoryItemAdapter)
        binding.lyMoviesCategory.itemRecyclerView.setItemAnimator(null)
        MoviesCategoryItemPagination = BasePaginationHelper(
            moviesCategoryItemList,
            binding.lyMoviesCategory.itemRecyclerView,
            binding.nestedScrollView,
            binding.lyMoviesCategory.itemRecyclerView.getLayoutManager() as LinearLayoutManager
        )

        binding.lySeriesCategory.itemRecyclerView.setNestedScrollingEnabled(false)
        binding.lySeriesCategory.itemRecyclerView.setLayoutManager(FocusLayoutManager(this))
        seriesCategoryItemAdapter = DashboardVideoItemListAdapter(
            this,
            seriesCategoryItemList,
            DashboardVideoClick(this)
        )
        seriesCategoryItemAdapter?.setHasStableIds(true);
        binding.lySeriesCategory.itemRecyclerView.setAdapter(seriesCategoryItemAdapter)
        binding.lySeriesCategory.itemRecyclerView.setItemAnimator(null)
        SeriesCategoryItemPagination = BasePaginationHelper(
            seriesCategoryItemList,
            binding.lySeriesCategory.itemRecyclerView,
            binding.nestedScrollView,
            binding.lySeriesCategory.itemRecyclerView.getLayoutManager() as LinearLayoutManager
        )
    }

    /**
     * Turns typing on the on-screen keyboard into the same channel-number input that the remote's
     * digit keys produce.
     */
    private fun handleKeyBoardListener() {
        binding.etKeyboard?.addTextChangedListener(object : TextWatcher {
            // Set in onTextChanged and read in afterTextChanged for the same edit. It is true only
            // when characters were added, so deletions and the setText("") clear after a channel
            // opens are ignored.
            private var isInsert = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { isInsert = count > 0 }
            override fun afterTextChanged(s: Editable?) {
                // Typing 1 and then 2 gives the texts "1" and "12". Each call passes only its last
                // digit, so handleNumberInput receives "1" and then "2" and builds "12" itself
                // from its own timing.
                val editTextChangeCount = s.toString().length
                if (editTextChangeCount > 0) {
                    // Only the last character reaches handleNumberInput, and only a digit, so each
                    // new key is handled on its own, not the whole typed text.
                    val numberPressed = s?.last() // Get the character at the end of the string
                    Log.e("channelNumber1", s.toString())
                    if (isInsert && numberPressed?.isDigit() == true) handleNumberInput(numberPressed.toString())
                }
            }
        })
    }

    /**
     * Each menu view shows its name in a snackbar when it gains focus. Losing focus does nothing,
     * because the next hint dismisses the old one. The ll views are nullable in the binding and
     * get no listener when the current layout lacks them.
     */
    private fun handleFocus() {
        binding.linLiveTv.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Because of the isLoading check, linLiveTv shows no hint until the first
                // dashboard response has arrived. The other menu entries have no such check.
                if (!isLoading) {
                    showCustomNameSnackBar(getString(R.string.live_tv))
                }
            }
        }
        binding.llLiveTv?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.live_tv))
            }
        }
        binding.linMovieTab.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.movies))
            }
        }
        binding.llAllMovies?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.movies))
            }
        }
        binding.linSeries.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.series))
            }
        }
        binding.llAllSeries?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.series))
            }
        }
        binding.linConfiguration.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.configuration))
            }
        }
        binding.llSwitchPlayer?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.video_player))
            }
        }
        binding.llSpeedTest?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.speed_test))
            }
        }
        binding.llUser?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.profile))
            }
        }
        binding.llSettings?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.settings))
            }
        }
        binding.llLogout?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.logout))
            }
        }
        binding.llRequestContent?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.request_content))
            }
        }
        binding.llKeyboard?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showCustomNameSnackBar(getString(R.string.keyboard))
            }
        }
    }

    /**
     * Anchors the snackbar to Controller's current activity, which may be a screen other than this
     * one. When no current activity is known, the text falls back to a toast. Dismissing first
     * keeps at most one of these snackbars on screen. onTop picks top or bottom gravity, and every
     * caller shown here uses the bottom default.
     */
    fun showCustomNameSnackBar(msg: String, onTop: Boolean = false) {
        airSnackbar?.dismiss()
        val currentActivity = Controller.getInstance().currentActivity
        if (currentActivity != null) {
            airSnackbar = AirySnackbar.make(
                AirySnackbarSource.ActivitySource(currentActivity),
                Type.Custom(R.color.white),
                listOf(
                    TextAttribute.Text(msg),
                    TextAttribute.TextColor(R.color.black),
                    SizeAttribute.Margin(24, 0, 24, 0, SizeUnit.DP),
                    SizeAttribute.Padding(0, 10, 24, 10, unit = SizeUnit.DP),
                    RadiusAttribute.Radius(3f),
                    if (onTop) GravityAttribute.Top else GravityAttribute.Bottom,
                    AnimationAttribute.FadeInOut,
                )
            ).apply {
                show()
            }
        } else {
            toast(msg)
        }
    }

    private fun setLandscapeHeight() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape
            if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE) {
                // Applies only in landscape on screens whose size class is below LARGE. 260 becomes
                // 520 px at density 2.0.
                binding.viewPager.layoutParams.height = 260.toDp()
            }
        }
    }

    /**
     * Multiplies by the system display density and rounds, turning a dp count into pixels. For
     * example, with density 1.5, 260 gives 390.
     */
    private fun Int.toDp(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

    /**
     * Warns about the subscription once the profile arrives. Nothing is shown for a null user or
     * when isAccessDenial() is true. A blank expires_at is treated as having no plan and opens the
     * payment error dialog.
     */
    private fun checkUser() {
        getProfile { _, user ->
            if (user == null) return@getProfile
            if (isAccessDenial()) {
                return@getProfile
            }
            val expiryAtDate = if (TextUtil.isNullOrEmpty(user.expires_at)) {
                showPaymentErrorDialog()
                return@getProfile
            } else {
                DateTimeUtil.getFormattedDateTimeFromUtc(
                    user.expires_at, DateTimeUtil.DDMMYYYYHHMMAA
                )
            }
            // The formatted expiry string is parsed back into a Date and its millis are handed to
            // getDayCount. A failed parse passes a null time on.
            val subStrAt =
                DateTimeUtil.getDayCount(DateTimeUtil.toDate(expiryAtDate)?.time)
            // Day counts map as follows: below 0 shows the payment error and stops; 0 says today;
            // 1 says tomorrow; 2 to 7 use the x-days text, so 5 formats it with "5". Above 7,
            // nothing is shown.
            if (subStrAt <= 7) {
                if (subStrAt <= -1) {
                    showPaymentErrorDialog()
                    return@getProfile
                } else {
                    if (subStrAt == 0) {
                        showExpirePlanDialog(
                            getString(R.string.account_information),
                            getString(R.string.your_subscription_expires_today)
                        )
                    } else if (subStrAt == 1) {
                        showExpirePlanDialog(
                            getString(R.string.account_information),
                            getString(R.string.your_subscription_expires_tomorrow)
                        )
                    } else {
                        showExpirePlanDialog(
                            getString(R.string.account_information),
                            getString(R.string.your_subscription_expires_in_x_days).format(subStrAt.toString())
                        )
                    }
                }
            }
        }
    }

    /**
     * Video Item Click Listener
     */
    fun onVideoItemClick(
        position: Int,
        videoData: VideoData,
        lastEpisodeData: LastEpisodeData? = null,
        isFromContinueWatching: Boolean = false
    ) {
        openVideoDetailActivity(
            videoData.id,
        )
    }

    /**
     * Moves the selection flag within the chosen category row and loads that category's videos.
     * For example, with item 2 selected and a click on 5, item 2 is cleared and redrawn, then item
     * 5 is flagged, redrawn and fetched. Clicking the already selected item clears it, sets it
     * again and fetches once more. A position of -1 only clears.
     */
    fun onCategoryItemClick(position: Int, mediaCategoryData: MediaCategoryData, isMovie: Boolean) {
        val categoryList: ArrayList<MediaCategoryData> =
            if (isMovie) moviesCategoryList else seriesCategoryList
        val categoryAdapter: DashboardCategoryAdapter? =
            if (isMovie) moviesCategoryAdapter else seriesCategoryAdapter
        val oldItem: Int = categoryList.indexOfFirst {
            it?.isSelected == true
        }
        if (oldItem != -1) {
            categoryList[oldItem]?.isSelected = false
            categoryAdapter?.notifyItemChanged(oldItem)
        }
        if (position != -1) {
            categoryList[position]?.isSelected = true
            categoryAdapter?.notifyItemChanged(position)
            getCategoryData(mediaCategoryData, isMovie)
        }
    }

    /**
     * A missing category id is sent as 0, and the second argument is 1 for movies and 0 for
     * series. On failure, the listener's message is toasted and the item row keeps its old videos.
     */
    private fun getCategoryData(mediaCategoryData: MediaCategoryData, isMovie: Boolean) {
        NetworkCall.getDashboardCategoryData(mediaCategoryData.id?.toInt() ?: 0,
            if (isMovie) 1 else 0,
            object : BaseResponseListener<ListBaseModel<VideoData>>() {
                override fun result(result: ListBaseModel<VideoData>?) {
                    if (isSuccess) {
                        setCategoryData(result?.data.orEmpty(), isMovie)
                    } else {
                        toast(message)
                    }
                }
            })
    }

    private fun setCategoryData(data: List<VideoData>, isMovie: Boolean) {
        if (isMovie) {
            updateCategoryData(
                moviesCategoryItemList,
                moviesCategoryItemAdapter,
                MoviesCategoryItemPagination,
                data
            )
        } else {
            updateCategoryData(
                seriesCategoryItemList,
                seriesCategoryItemAdapter,
                SeriesCategoryItemPagination,
                data
            )
        }
    }

    /**
     * Replaces a category item row: clear the shared list, tell the adapter at once so its count
     * matches the now empty list, reset the helper's paging state, then hand the helper the new
     * items as a successful page. An empty data list leaves the row empty.
     */
    private fun updateCategoryData(
        itemList: ArrayList<VideoData>,
        itemAdapter: DashboardVideoItemListAdapter?,
        pagination: BasePaginationHelper<VideoData>?,
        data: List<VideoData>
    ) {
        itemList.clear()
        itemAdapter?.notifyDataSetChanged()
        pagination?.resetValues()
        pagination?.setSuccessResponse(true, data)
    }

    private fun onChannelClick(channel: ChannelData, type: Int) {
        // Adult channels need the password dialog unless adult mode is already on; after
        // verification the channel is fetched again by its id, as below.
        if (channel.isAdultContent && !AdultContentManager.isCurrentAdultMode()) {
            PasswordVerificationDialog(
                ChannelClickDialogAction(channel, this, type),
                ChannelClickDialogDismiss,
                AdultContentManager.isAdultPassProtected()
            ).run {
                show(
                    supportFragmentManager, javaClass.simpleName
                )
            }
        } else {
            // A missing channel id is sent as an empty string. ChannelClickDataListener also
            // receives the row type code from the click.
            NetworkCall.getChannelData(
                channel.id ?: "",
                ChannelClickDataListener(this, type))
        }
    }

    /**
     * Shows the shimmer only when there is no cached dashboard or no cached slider, so a cached
     * screen stays visible during the reload. On success the result is stored in AppHelper and
     * drawn with focus moved to llLiveTv. On failure only the error text is set, and the rows
     * already shown stay as they are. getNotification runs either way.
     */
    private fun getDataBoardData() {
        progress(
            AppHelper.dashboardData == null || AppHelper.getSliderData().isEmpty(), false
        )
        // The start time is kept only for the response-time log line below.
        val startTime = System.currentTimeMillis()
        NetworkCall.dashboardApi(object : BaseResponseListener<ObjectBaseModel<DashboardData>>() {
            override fun result(result: ObjectBaseModel<DashboardData>?) {
                // Cleared on any response, so the linLiveTv focus hint works from this point on.
                isLoading = false
                val endTime = System.currentTimeMillis()
                val timeTaken = endTime - startTime
                Log.d(TAG, "result: Dashboard api response time: $timeTaken ms")
                if (isSuccess && result != null) {
                    AppHelper.setDashBoardData(result.data)
                    setData(result.data, true)
                } else {
                    binding.lyProgress.txtErrorMessage.text = message

                }
                getNotification()
            }
        })
    }

    /**
     * Uses a plain Retrofit callback, so onResponse runs for any HTTP status. A missing body
     * stores and shows an empty slider, and auto-scroll then skips every tick because the page
     * count is 0. Both outcomes hide the shimmer, so this call, not the dashboard call, ends the
     * loading state.
     */
    private fun getDashboardSliderData() {
        NetworkCall.dashboardSliderApi(object : Callback<ListBaseModel<VideoData>> {
            override fun onResponse(
                call: Call<ListBaseModel<VideoData>>,
                response: Response<ListBaseModel<VideoData>>
            ) {
                AppHelper.setSliderData(response.body()?.data ?: listOf())
                setSlider(response.body()?.data ?: listOf())
                progress(isProgress = false, isSuccess = true)
                startAutoScroll()
            }

            override fun onFailure(call: Call<ListBaseModel<VideoData>>, t: Throwable) {
                progress(isProgress = false, isSuccess = true)
            }
        })
    }


    /**
     * Fetches more videos for the dashboard.
     *
     * @param page The page number to fetch.
     * @param paginationHelper Helper for handling pagination.
     * @param type The type of videos to fetch.
     */
    private fun getMoreDashboardData(
        page: Int,
        paginationHelper: BasePaginationHelper<VideoData>?,
        type: Int
    ) {
        // Each paging row passes its own helper and type code. The helper is wrapped in
        // MoreDashboardDataListener, which receives the page result.
        NetworkCall.getDashboardMoreVideos(
            page,
            type,
            MoreDashboardDataListener(paginationHelper)
        )
    }

    /**
     * Channel counterpart of getMoreDashboardData: it sends the row's type code with the page
     * number and hands the helper to MoreTopChannelsListener.
     */
    private fun getMoreTopChannels(
        page: Int,
        paginationHelper: BasePaginationHelper<ChannelData>?,
        type: Int
    ) {
        NetworkCall.getTopChannels(
            page,
            type, MoreTopChannelsListener(paginationHelper)
        )
    }
    /**
     * Passing true shows and starts the shimmer and hides the main content. Passing false stops
     * the shimmer before hiding it and shows the content.
     */
    private fun progress(isProgress: Boolean, isSuccess: Boolean = false) {
        if (isProgress) {
            binding.layoutShimmer.shimmerLayout.visibility = View.VISIBLE
            binding.layoutShimmer.shimmerLayout.startShimmer()
            binding.layoutMainData.visibility = View.GONE
        } else {
            binding.layoutShimmer.shimmerLayout.stopShimmer()
            binding.layoutShimmer.shimmerLayout.visibility = View.GONE
            binding.layoutMainData.visibility = View.VISIBLE
        }
    }

    // Fills the dashboard sections from the response and shows or hides each section.
    private fun setData(data: DashboardData, isApiCalled: Boolean) {
        // isApiCalled only decides whether setVisibility moves focus to llLiveTv. Every section
        // title is made visible regardless.
        setVisibility(isApiCalled)
        dashboardData = data
        // Cover images replace those of any earlier call, so a reload does not repeat them.
        backgrounds.clear()
        backgrounds.addAll(data.coverImages.filterNotNull())
        manageBackgrounds()

        // Every row follows the same pattern. A non-empty list clears the row, tells the adapter,
        // shows the row and hands the items to the helper as a fresh first page. An empty list
        // only hides the row and leaves its earlier items in the shared list. The new items reach
        // the shared list only through setSuccessResponse.
        if (data.last_played_movies_series.isNotEmpty()) {
            lastPlayedMoviesSeries.clear()
            lastPlayedMoviesSeriesAdapter?.notifyDataSetChanged()
            binding.lyContinueWatchingMoviesSeries.root.visibility = View.VISIBLE
            lastPlayedMovieSeriesPagination?.resetValues()
            lastPlayedMovieSeriesPagination?.setSuccessResponse(true, data.last_played_movies_series)
        } else binding.lyContinueWatchingMoviesSeries.root.visibility = View.GONE

        if (data.favourite_movie_series.isNotEmpty()) {
            favMoviesSeries.clear()
            favMoviesSeriesAdapter?.notifyDataSetChanged()
            binding.lyFavMovieSeries.root.visibility = View.VISIBLE
            favMovieSeriesPagination?.resetValues()
            favMovieSeriesPagination?.setSuccessResponse(true, data.favourite_movie_series)
        } else binding.lyFavMovieSeries.root.visibility = View.GONE

        if (data.recent_movie_series.isNotEmpty()) {
            recentMoviesSeries.clear()
            recentMoviesSeriesAdapter?.notifyDataSetChanged()
            binding.lyRecentMovieSeries.root.visibility = View.VISIBLE
            recentMovieSeriesPagination?.resetValues()
            recentMovieSeriesPagination?.setSuccessResponse(true, data.recent_movie_series)
        } else binding.lyRecentMovieSeries.root.visibility = View.GONE

        if (data.upcoming.isNotEmpty()) {
            upcomings.clear()
            upcomingAdapter?.notifyDataSetChanged()
            binding.lyUpcoming.root.visibility = View.VISIBLE
            upcomingPagination?.resetValues()
            upcomingPagination?.setSuccessResponse(true, data.upcoming)
        } else binding.lyUpcoming.root.visibility = View.GONE

        if (data.trending_movie_series.isNotEmpty()) {
            trendingMoviesSeries.clear()
            trendingMoviesSeriesAdapter?.notifyDataSetChanged()
            binding.lyTrendingMoviesSeries.root.visibility = View.VISIBLE
            trendingMovieSeriesPagination?.resetValues()
            trendingMovieSeriesPagination?.setSuccessResponse(true, data.trending_movie_series)
        } else binding.lyTrendingMoviesSeries.root.visibility = View.GONE

        if (data.most_viewed_channel.isNotEmpty()) {
            topChannels.clear()
            topChannelAdapter?.notifyDataSetChanged()
            binding.lyTopChannels.root.visibility = View.VISIBLE
            topChannelPagination?.resetValues()
            topChannelPagination?.setSuccessResponse(true, data.most_viewed_channel)
        } else binding.lyTopChannels.root.visibility = View.GONE

        if (data.favourite_channel.isNotEmpty()) {
            favChannels.clear()
            favChannelAdapter?.notifyDataSetChanged()
            binding.lyFavChannels.root.visibility = View.VISIBLE
            favChannelPagination?.resetValues()
            favChannelPagination?.setSuccessResponse(true, data.favourite_channel)
        } else binding.lyFavChannels.root.visibility = View.GONE

        if (data.last_played_channel.isNotEmpty()) {
            lastPlayedChannels.clear()
            lastPlayedChannelAdapter?.notifyDataSetChanged()
            binding.lyLast10Played.root.visibility = View.VISIBLE
            lastPlayedChannelPagination?.resetValues()
            lastPlayedChannelPagination?.setSuccessResponse(true, data.last_played_channel)
        } else binding.lyLast10Played.root.visibility = View.GONE

        if (data.movie_categories.isNotEmpty()) {
            moviesCategoryList.clear()
            // Flags the first category in the response list before it is handed over, so the row
            // opens with that entry selected and onCategoryItemClick can find it. Its videos come
            // from movieCategoryItemData below rather than from a fetch.
            val firstCategory = data.movie_categories[0]
            firstCategory?.isSelected = true
            moviesCategoryAdapter?.notifyDataSetChanged()
            binding.lyMoviesCategory.root.visibility = View.VISIBLE
            MoviesCategoryPagination?.resetValues()
            MoviesCategoryPagination?.setSuccessResponse(true, data.movie_categories)
        } else binding.lyMoviesCategory.root.visibility = View.GONE

        if (data.series_categories.isNotEmpty()) {
            seriesCategoryList.clear()
            val firstCategory = data.series_categories[0]
            firstCategory?.isSelected = true
            seriesCategoryAdapter?.notifyDataSetChanged()
            binding.lySeriesCategory.root.visibility = View.VISIBLE
            SeriesCategoryPagination?.resetValues()
            SeriesCategoryPagination?.setSuccessResponse(true, data.series_categories)
        } else binding.lySeriesCategory.root.visibility = View.GONE

        // Unlike the rows above, an empty item list neither clears nor hides anything. The item
        // list shows or hides only with the category layout around it.
        if (!data.movieCategoryItemData.isNullOrEmpty()) {
            moviesCategoryItemList.clear()
            moviesCategoryItemAdapter?.notifyDataSetChanged()
            MoviesCategoryItemPagination?.resetValues()
            MoviesCategoryItemPagination?.setSuccessResponse(
                true,
                data.movieCategoryItemData
            )
        }

        if (!data.seriesCategoryItemData.isNullOrEmpty()) {
            seriesCategoryItemList.clear()
            seriesCategoryItemAdapter?.notifyDataSetChanged()
            SeriesCategoryItemPagination?.resetValues()
            SeriesCategoryItemPagination?.setSuccessResponse(
                true,
                data.seriesCategoryItemData
            )
        }
    }

    // Shows the slider, the menu, the section titles and the category lists;
    // when isApicalled is set, focus moves to the live TV menu entry.
    private fun setVisibility(isApicalled: Boolean) {
        binding.rlSlider.visibility = View.VISIBLE
        binding.llMenu?.visibility = View.VISIBLE
        binding.lyTopChannels.txtTitle.visibility = View.VISIBLE
        binding.lyFavChannels.txtTitle.visibility = View.VISIBLE
        binding.lyLast10Played.txtTitle.visibility = View.VISIBLE
        binding.lyRecentMovieSeries.txtTitle.visibility = View.VISIBLE
        binding.lyTrendingMoviesSeries.txtTitle.visibility = View.VISIBLE
        binding.lyFavMovieSeries.txtTitle.visibility = View.VISIBLE
        binding.lyContinueWatchingMoviesSeries.txtTitle.visibility = View.VISIBLE
        binding.lyUpcoming.txtTitle.visibility = View.VISIBLE

        binding.lyMoviesCategory.txtTitle.visibility = View.VISIBLE
        binding.lySeriesCategory.txtTitle.visibility = View.VISIBLE
        binding.lyMoviesCategory.itemRecyclerView.visibility = View.VISIBLE
        binding.lySeriesCategory.itemRecyclerView.visibility = View.VISIBLE

        if (isApicalled) {
            binding.llLiveTv?.requestFocus()
        }
    }

    /**
     * Dispatches clicks by comparing the view with views in the current binding. The nullable ll
     * views match only when the current layout has them. Navigation from the lin menu entries also
     * hides linMenu and returns focus to linMainMenu when linMainMenu is showing.
     */
    fun onClick(v: View) {
        when (v) {
            binding.linMovieTab, binding.lyFavMovieSeries.btnMovies,
            binding.lyUpcoming.btnMovies, binding.lyTrendingMoviesSeries.btnMovies -> {
                openMovieDashboardActivity()
                if (binding.linMainMenu.visibility == View.VISIBLE) {
                    binding.linMenu.visibility = View.GONE
                    binding.linMainMenu.requestFocus()
                }
            }

            binding.linSeries, binding.lyFavMovieSeries.btnSeries,
            binding.lyUpcoming.btnSeries, binding.lyTrendingMoviesSeries.btnSeries -> {
                openMovieDashboardActivity(true)
                if (binding.linMainMenu.visibility == View.VISIBLE) {
                    binding.linMenu.visibility = View.GONE
                    binding.linMainMenu.requestFocus()
                }
            }

            binding.linLiveTv -> {
                openLiveTVActivity(null, 101)
                if (binding.linMainMenu.visibility == View.VISIBLE) {
                    binding.linMenu.visibility = View.GONE
                    binding.linMainMenu.requestFocus()
                }
            }

            binding.linConfiguration -> {
                openConfigurationActivity()
                if (binding.linMainMenu.visibility == View.VISIBLE) {
                    binding.linMenu.visibility = View.GONE
                    binding.linMainMenu.requestFocus()
                }
            }

            binding.linLogout -> {
                confirmationDialog(
                    getString(R.string.logout),
                    getString(R.string.are_you_sure_you_want_to_logout),
                    getString(R.string.yes),
                    getString(R.string.no)
                ) { confirmed: Boolean ->
                    if (confirmed) {
                        // After a successful logout the login screen opens in a new task.
                        logout(LoginPromptCallback(this))
                    }
                }
                if (binding.linMainMenu.visibility == View.VISIBLE) {
                    binding.linMenu.visibility = View.GONE
                    binding.linMainMenu.requestFocus()
                }
            }

            // Acts as a toggle: an open linMenu is closed and keeps focus on linMainMenu;
            // otherwise focus jumps to linLiveTv.
            binding.linMainMenu -> {
                if (binding.linMenu.visibility == View.VISIBLE) {
                    binding.linMenu.visibility = View.GONE
                    binding.linMainMenu.requestFocus()
                } else {
                    binding.linLiveTv.requestFocus()
                }
            }

            binding.llLogout -> {
                confirmationDialog(
                    getString(R.string.logout),
                    getString(R.string.are_you_sure_you_want_to_logout),
                    getString(R.string.yes),
                    getString(R.string.no)
                ) { confirmed: Boolean ->
                    if (confirmed) {
                        logout(LoginPromptCallback(this))
                    }
                }
            }

            binding.llLiveTv -> {
                openLiveTVActivity(null, 101)
            }

            binding.llAllMovies -> {
                openMovieDashboardActivity()
            }

            binding.llAllSeries -> {
                openMovieDashboardActivity(true)
            }

            binding.llSettings -> {
                openConfigurationActivity()
            }

            binding.llSpeedTest -> {
                openSpeedTestDialog()
            }

            binding.llSwitchPlayer -> {
                // The dialog gets an empty result lambda, so nothing on this screen changes after
                // a choice.
                val dialog = AppPlayerDialog.newInstance { }
                dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
            }

            binding.llUser -> {
                openUserConfirmationDialog()
            }

            binding.llRequestContent, binding.linRequestContent -> {
                openContentActivity()
            }

            // Forces the soft keyboard open or closed. Digits typed on it reach handleNumberInput
            // through the etKeyboard watcher.
            binding.llKeyboard -> {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    0
                )
            }
        }
    }

    /**
     * Re-inflates the layout for the new configuration. When data has been loaded, it reapplies
     * the stored dashboardData and slider list rather than calling the network. updateBackgrounds
     * also advances the rotation by one image.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (dashboardData != null) {
            setData(dashboardData!!, false)
            setSlider(dashboardTrendingData)
            updateBackgrounds()
        }
    }

    private fun setSlider(dashboardTrendingData: List<VideoData>) {
        // The list is stored first because getViewPagerAdapter reads the field rather than taking
        // a parameter. Every call replaces the pager's adapter.
        this.dashboardTrendingData = dashboardTrendingData
        binding.viewPager.adapter = getViewPagerAdapter()
        binding.viewPager.setPageTransformer(true, DepthPageTransformer())
    }

    // Advances the trending slider every 8 seconds, wrapping to the first page.
    private fun startAutoScroll() {
        // Cleared before the guard, so even a call that finds the timer already running ends the
        // wait for fresh data.
        isRefresh = false

        if (timer != null) {
            return
        }

        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // The TimerTask runs on the Timer's thread, and the pager may be touched only on
                // the main thread.
                runOnUiThread {
                    val currentItem = binding.viewPager.currentItem
                    // For example, with 5 pages on page 4, (4 + 1) % 5 gives 0, so the pager
                    // returns to the first page. With no adapter or 0 pages, the tick does
                    // nothing.
                    val count = binding.viewPager.adapter?.count ?: 0
                    if (count > 0) {
                        val nextItem = (currentItem + 1) % count
                        binding.viewPager.setCurrentItem(nextItem, true)
                    }
                }
            }
        }
        // The first move comes after 8000 ms, then one every 8000 ms at a fixed rate. The task
        // reads binding on each tick, so it follows a re-inflated pager.
        timer?.scheduleAtFixedRate(task, 8000, 8000)

    }

    /**
     * Checks run in order, and the first match consumes the key. Down from the slider, right from
     * llLogout and left from llLiveTv move focus within the menu. Left on the first item of a
     * video or channel row is swallowed so focus cannot leave the row to the left. Right on a
     * row's last item jumps back to its first item. The category rows are not in these lists.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Log.e("keycode", keyCode.toString())
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            when {
                binding.viewPager.isFocused -> {
                    // If viewPager is focused, move focus to the Live TV item
                    binding.llLiveTv?.requestFocus()
                    return true
                }
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            when {
                binding.llLogout?.isFocused == true -> {
                    // From the last menu item wrap around to the Live TV item
                    binding.llLiveTv?.requestFocus()
                    return true
                }

            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            when {
                binding.llLiveTv?.isFocused == true -> {
                    // From the first menu item wrap around to the logout item
                    binding.llLogout?.requestFocus()
                    return true
                }

            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            when {
                isListFirstItemFocused(binding.lyTopChannels.recyclerView) -> return true
                isListFirstItemFocused(binding.lyFavChannels.recyclerView) -> return true
                isListFirstItemFocused(binding.lyLast10Played.recyclerView) -> return true
                isListFirstItemFocused(binding.lyContinueWatchingMoviesSeries.recyclerView) -> return true
                isListFirstItemFocused(binding.lyFavMovieSeries.recyclerView) -> return true
                isListFirstItemFocused(binding.lyUpcoming.recyclerView) -> return true
                isListFirstItemFocused(binding.lyRecentMovieSeries.recyclerView) -> return true
                isListFirstItemFocused(binding.lyTrendingMoviesSeries.recyclerView) -> return true
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            when {
                isLastItemFocused(binding.lyTopChannels.recyclerView) -> {
                    Log.e(TAG, "onKeyDown: top")
                    moveToFirstPosition(binding.lyTopChannels.recyclerView)
                    return true
                }

                isLastItemFocused(binding.lyFavChannels.recyclerView) -> {
                    Log.e(TAG, "onKeyDown: fav")
                    moveToFirstPosition(binding.lyFavChannels.recyclerView)
                    return true
                }

                isLastItemFocused(binding.lyLast10Played.recyclerView) -> {
                    Log.e(TAG, "onKeyDown: lyLast10Played")
                    moveToFirstPosition(binding.lyLast10Played.recyclerView)
                    return true
                }

                isLastItemFocused(binding.lyRecentMovieSeries.recyclerView) -> {
                    Log.e(TAG, "onKeyDown: lyRecentMovieSeries")
                    moveToFirstPosition(binding.lyRecentMovieSeries.recyclerView)
                    return true
                }

                isLastItemFocused(binding.lyContinueWatchingMoviesSeries.recyclerView) -> {
                    Log.e(TAG, "onKeyDown: lyContinueWatchingMoviesSeries")
                    moveToFirstPosition(binding.lyContinueWatchingMoviesSeries.recyclerView)
                    return true
                }

                isLastItemFocused(binding.lyFavMovieSeries.recyclerView) -> {
                    Log.e(TAG, "onKeyDown: lyFavMovieSeries")
                    moveToFirstPosition(binding.lyFavMovieSeries.recyclerView)
                    return true
                }

                isLastItemFocused(binding.lyUpcoming.recyclerView) -> {
                    Log.e(TAG, "onKeyDown: ")
                    moveToFirstPosition(binding.lyUpcoming.recyclerView)
                    return true
                }

                isLastItemFocused(binding.lyTrendingMoviesSeries.recyclerView) -> {
                    moveToFirstPosition(binding.lyTrendingMoviesSeries.recyclerView)
                    return true
                }
            }

        }
        else if (keyCode == KeyEvent.KEYCODE_BACK && inputMethodManager.isActive(binding.etKeyboard)) {
            binding.llKeyboard?.requestFocus()
            return super.onKeyDown(keyCode, event)
        }
        else if ((isNumberKey(keyCode))) {
            handleNumberInput(
                value = (keyCode - KeyEvent.KEYCODE_0).toString(),
            )
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        Log.e("keycodeup", keyCode.toString())
        return super.onKeyUp(keyCode, event)
    }

    private fun isNumberKey(keyCode: Int): Boolean {
        return keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9
    }

    // Digits pressed within 4 seconds of each other build one channel number,
    // which is opened 4 seconds after the last press
    private fun handleNumberInput(value: String) {
        val currentTime = System.currentTimeMillis()
        val timeDifference = currentTime - LAST_NUMBER_PRESS_TIME
        // For example, "1" and then "2" three seconds later gives "12" and restarts the 4 s wait.
        // A "5" six seconds after that starts over as "5". The earlier coroutine is cancelled only
        // on the append branch.
        if (timeDifference < 4000) {
            job.cancel()
            job = CoroutineScope(Dispatchers.Main)
            channelNumber += value
        } else {
            channelNumber = value
        }

        // Both shown callers pass a single digit, so the collected number is toasted on every
        // press.
        if (value.isNotEmpty())
            toastHtml(channelNumber)

        LAST_NUMBER_PRESS_TIME = System.currentTimeMillis()

        // Launched on the main dispatcher, so after the delay it may touch views directly.
        // Cancelling job during the delay drops the pending open.
        job.launch {

            delay(4000)
            // If the keyboard was used, its text is emptied so the next entry starts clean. The
            // watcher ignores this edit because nothing is inserted.
            if (inputMethodManager.isActive(binding.etKeyboard)){
                binding.etKeyboard?.setText("")
                inputMethodManager.hideSoftInputFromWindow(binding.etKeyboard?.windowToken, 0)

            }
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etKeyboard?.windowToken, 0)
            Log.e("channelNumber", channelNumber)
            // channelNumber is not cleared here. Since this runs 4 s after the last press, any
            // later digit finds a gap that long and starts a new number.
            openLiveTVActivity(null, channelNumber = channelNumber, autoSearchChannel = true)

        }
    }
    // Function to check if the first item in a RecyclerView's adapter is focused
    private fun isListFirstItemFocused(recyclerView: RecyclerView): Boolean {
        // focusedChild is the direct child holding focus, possibly through a descendant, and
        // getChildAdapterPosition maps it to its adapter index.
        return (recyclerView.focusedChild != null && recyclerView.getChildAdapterPosition(recyclerView.focusedChild) == 0)
    }


    // Function to check if the last item in the RecyclerView's adapter is focused
    private fun isLastItemFocused(recyclerView: RecyclerView): Boolean {
        // For example, with 10 items this is true only when the focused child is at position 9.
        // With no adapter, the right side is null and the test is false.
        return (recyclerView.focusedChild != null &&
                recyclerView.getChildAdapterPosition(recyclerView.focusedChild) == recyclerView.adapter?.itemCount?.minus(
                    1
                )
                )
    }

    /**
     * scrolls the recyclerView to its first item and focuses it
     */
    private fun moveToFirstPosition(recyclerView: RecyclerView) {
        // The focus request is posted so it runs after the scroll request, when getChildAt(0) is
        // expected to be the item at position 0. A null child is skipped.
        try {
            recyclerView.scrollToPosition(0)
            recyclerView.post {
                val v = recyclerView.getChildAt(0)
                v?.requestFocus()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Resumes slider paging only when slider data is present and no refresh is pending. It also
     * restarts the background rotation that onPause removed.
     */
    override fun onResume() {
        super.onResume()
        if ((dashboardTrendingData.isNotEmpty() && !isRefresh)) {
            startAutoScroll()
        }
        manageBackgrounds()
    }

    /**
     * Stops slider paging and the pending background change, so nothing changes while the screen
     * is hidden. onResume starts both again.
     */
    override fun onPause() {
        super.onPause()
        timer?.cancel()
        timer = null
        bgImageHandler?.removeCallbacks(bgImageRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
        // A pending channel-number open and background change must not outlive the screen.
        job.cancel()
        bgImageHandler?.removeCallbacks(bgImageRunnable)
    }

    /**
     * Also stops the slider timer. onPause has usually done this already, and the null check makes
     * repeating it a no-op.
     */
    override fun onStop() {
        super.onStop()
        timer?.cancel()
        timer = null
    }

    /**
     * Keeps exactly one pending background change. The first call with images creates the handler
     * and shows the next image at once. Later calls remove the pending runnable before posting a
     * new one, so calls from setData, onResume and the runnable itself never stack.
     */
    private fun manageBackgrounds() {
        if (backgrounds.isNullOrEmpty()) return
        if (bgImageHandler == null) {
            bgImageHandler = Handler(Looper.getMainLooper())
            updateBackgrounds()
        } else bgImageHandler?.removeCallbacks(bgImageRunnable)
        // Schedules the next change 10 s later; the runnable calls back here, so the background
        // keeps rotating until onPause removes it.
        bgImageHandler?.postDelayed(bgImageRunnable, TimeUnit.SECONDS.toMillis(10))
    }


    /**
     * Loads the next URL at its original size, decoded as ARGB_8888 and cached on disk, and sets
     * it as the window background when ready. The request uses Controller.instance as its context
     * rather than this activity.
     */
    private fun updateBackgrounds() {
        if (backgrounds.isNullOrEmpty()) return
        currentBgIndex = nextBackgroundIndex()
        val url = backgrounds[currentBgIndex]
        Glide.with(Controller.instance as Context)
            .asDrawable()
            .load(url)
            .dontTransform()
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    window.setBackgroundDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Wraps past the end, and also when the list has shrunk. For example, currentBgIndex 4 with
     * three images gives 5 > 2, so the result is 0.
     */
    private fun nextBackgroundIndex(): Int {
        val index = currentBgIndex + 1
        return if (index > backgrounds.lastIndex) 0 else index
    }

    /**
     * Replaces a pushed channel in the top and favourite rows, finding it through ChannelData
     * equality and keeping the local is_favourite. If its counter differs, the row is re-sorted by
     * ChannelCounterComparator and redrawn in full.
     */
    override fun onSocketChannelUpdate(channelData: ChannelData) {
        super.onSocketChannelUpdate(channelData)
        //Updating top channels
        val index = topChannels.indexOf(channelData)
        var isCountUpdated = false
        if (index != -1) {
            isCountUpdated =
                    topChannels[index]?.counter.toLongOrDefaultValue() != channelData.counter.toLongOrDefaultValue()
            channelData.is_favourite = topChannels[index].is_favourite
            topChannels[index] = channelData
            topChannelAdapter?.notifyItemChanged(index)
        }
        if (isCountUpdated) {
            topChannels.sortWith(ChannelCounterComparator())
            topChannelAdapter?.notifyDataSetChanged()
        }

        //Updating favourite channels
        val favIndex = favChannels.indexOf(channelData)
        var isFavCountUpdated = false
        if (favIndex != -1) {
            isFavCountUpdated =
                    (favChannels[favIndex]?.counter.toLongOrDefaultValue() != channelData.counter.toLongOrDefaultValue())
            channelData.is_favourite = favChannels[favIndex].is_favourite
            favChannels[favIndex] = channelData
            favChannelAdapter?.notifyItemChanged(favIndex)
        }
        if (isFavCountUpdated) {
            favChannels.sortWith(ChannelCounterComparator())
            favChannelAdapter?.notifyDataSetChanged()
        }
        // Copies the edited rows into dashboardData so a configuration change redraws the pushed
        // values.
        updateDashboardModel()
    }

    /**
     * Applies a pushed video to every video row that holds an equal item, keeping each row's own
     * is_favourite. Items marked is_created also join the front of the recent row.
     */
    override fun onSocketVideoUpdate(videoData: VideoData) {
        super.onSocketVideoUpdate(videoData)
        if (videoData.is_created) {
            // New items go to the front, in place of any earlier copy; the lookup below then finds
            // them at index 0 and replaces them with the same object.
            recentMoviesSeries.remove(videoData)
            recentMoviesSeries.add(0, videoData)
            recentMoviesSeriesAdapter?.notifyDataSetChanged()
        }

        val indexOfFav = favMoviesSeries.indexOf(videoData)
        if (indexOfFav != -1) {
            videoData.is_favourite = favMoviesSeries[indexOfFav].is_favourite
            favMoviesSeries[indexOfFav] = videoData
            favMoviesSeriesAdapter?.notifyItemChanged(indexOfFav)
        }

        val indexOfR = recentMoviesSeries.indexOf(videoData)
        if (indexOfR != -1) {
            videoData.is_favourite = recentMoviesSeries[indexOfR].is_favourite
            recentMoviesSeries[indexOfR] = videoData
            recentMoviesSeriesAdapter?.notifyItemChanged(indexOfR)
        }

        val indexOfT = trendingMoviesSeries.indexOf(videoData)
        if (indexOfT != -1) {
            videoData.is_favourite = trendingMoviesSeries[indexOfT].is_favourite
            trendingMoviesSeries[indexOfT] = videoData
            trendingMoviesSeriesAdapter?.notifyItemChanged(indexOfT)
        }

        val indexOfU = upcomings.indexOf(videoData)
        if (indexOfU != -1) {
            videoData.is_favourite = upcomings[indexOfU].is_favourite
            upcomings[indexOfU] = videoData
            upcomingAdapter?.notifyItemChanged(indexOfU)
        }

        val indexOfC = moviesCategoryItemList.indexOf(videoData)
        if (indexOfC != -1) {
            videoData.is_favourite = moviesCategoryItemList[indexOfC].is_favourite
            moviesCategoryItemList[indexOfC] = videoData
            moviesCategoryItemAdapter?.notifyItemChanged(indexOfC)
        }

        val indexOfS = seriesCategoryItemList.indexOf(videoData)
        if (indexOfS != -1) {
            videoData.is_favourite = seriesCategoryItemList[indexOfS].is_favourite
            seriesCategoryItemList[indexOfS] = videoData
            seriesCategoryItemAdapter?.notifyItemChanged(indexOfS)
        }

        updateDashboardModel()
    }

    /**
     * Rewrites URLs inside each item of the channel and video rows, redraws each row and then
     * syncs dashboardData. The items are edited in place, so writing each one back to the same
     * index leaves the list's membership unchanged.
     */
    override fun onReplaceUrl(replaceUrl: ReplaceUrl) {
        super.onReplaceUrl(replaceUrl)

        topChannels.forEachIndexed { index, channelData ->
            channelData?.replaceUrls(replaceUrl)
            topChannels[index] = channelData
        }
        topChannelAdapter?.notifyDataSetChanged()

        favChannels.forEachIndexed { index, channelData ->
            channelData?.replaceUrls(replaceUrl)
            favChannels[index] = channelData
        }
        favChannelAdapter?.notifyDataSetChanged()

        favMoviesSeries.forEachIndexed { index, videoData ->
            videoData?.replaceUrl(replaceUrl)
            videoData?.movieInfo?.replaceUrls(replaceUrl)
            favMoviesSeries[index] = videoData
        }
        favMoviesSeriesAdapter?.notifyDataSetChanged()

        recentMoviesSeries.forEachIndexed { index, videoData ->
            videoData?.replaceUrl(replaceUrl)
            videoData?.movieInfo?.replaceUrls(replaceUrl)
            recentMoviesSeries[index] = videoData
        }
        recentMoviesSeriesAdapter?.notifyDataSetChanged()

        trendingMoviesSeries.forEachIndexed { index, videoData ->
            videoData?.replaceUrl(replaceUrl)
            videoData?.movieInfo?.replaceUrls(replaceUrl)
            trendingMoviesSeries[index] = videoData
        }
        trendingMoviesSeriesAdapter?.notifyDataSetChanged()

        upcomings.forEachIndexed { index, videoData ->
            videoData?.replaceUrl(replaceUrl)
            // In the upcoming row, only movie items get their movieInfo URLs rewritten. The other
            // rows above rewrite movieInfo whenever it exists.
            if (videoData?.isMovie == true)
                videoData.movieInfo?.replaceUrls(replaceUrl)
            upcomings[index] = videoData
        }
        upcomingAdapter?.notifyDataSetChanged()

        updateDashboardModel()
    }

    /**
     * this method is used to modify the models for latest updates
     */
    private fun updateDashboardModel() {
        // Clear-then-addAll keeps dashboardData's own list objects, which setData later hands to
        // the helpers. When dashboardData is null, every step here is skipped.
        dashboardData?.most_viewed_channel?.clear()
        dashboardData?.most_viewed_channel?.addAll(topChannels)//Top Channels

        dashboardData?.favourite_channel?.clear()
        dashboardData?.favourite_channel?.addAll(favChannels)//Favorite Channels

        dashboardData?.favourite_movie_series?.clear()
        dashboardData?.favourite_movie_series?.addAll(favMoviesSeries)//Favorite Movies Series

        dashboardData?.recent_movie_series?.clear()
        dashboardData?.recent_movie_series?.addAll(recentMoviesSeries)//Recent Movies Series

        dashboardData?.trending_movie_series?.clear()
        dashboardData?.trending_movie_series?.addAll(trendingMoviesSeries)//Trending Movies Series

        dashboardData?.upcoming?.clear()
        dashboardData?.upcoming?.addAll(upcomings)//Upcomings
    }
}
