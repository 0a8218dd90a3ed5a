package com.evmemex.urenox.activity

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evmemex.urenox.R
import com.evmemex.urenox.adapter.DashboardCategoryAdapter
import com.evmemex.urenox.adapter.DashboardContinueWatchingItemAdapter
import com.evmemex.urenox.adapter.DashboardVideoItemListAdapter
import com.evmemex.urenox.adapter.TopChannelsAdapter
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityDashboardBinding
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.MediaCategoryData
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.pagination.BasePaginationHelper
import com.evmemex.urenox.utility.AppHelper

/**
 * Home screen made of horizontal rows. Each row pairs one backing list, one adapter and one
 * pagination helper, all wired in initUi.
 */
class DashboardActivity : NavigationActivity() {
    private lateinit var binding: ActivityDashboardBinding
    private lateinit var upcomingAdapter: DashboardVideoItemListAdapter
    private lateinit var trendingMoviesSeriesAdapter: DashboardVideoItemListAdapter
    private lateinit var favMoviesSeriesAdapter: DashboardVideoItemListAdapter
    private lateinit var lastPlayedMoviesSeriesAdapter: DashboardContinueWatchingItemAdapter
    private lateinit var recentMoviesSeriesAdapter: DashboardVideoItemListAdapter
    private lateinit var moviesCategoryAdapter: DashboardCategoryAdapter
    private lateinit var seriesCategoryAdapter: DashboardCategoryAdapter
    private lateinit var moviesCategoryItemAdapter: DashboardVideoItemListAdapter
    private lateinit var seriesCategoryItemAdapter: DashboardVideoItemListAdapter
    private lateinit var upcomingPagination: BasePaginationHelper<VideoData>
    private lateinit var trendingMovieSeriesPagination: BasePaginationHelper<VideoData>
    private lateinit var favMovieSeriesPagination: BasePaginationHelper<VideoData>
    private lateinit var lastPlayedMovieSeriesPagination: BasePaginationHelper<VideoData>
    private lateinit var recentMovieSeriesPagination: BasePaginationHelper<VideoData>
    private lateinit var MoviesCategoryPagination: BasePaginationHelper<MediaCategoryData>
    private lateinit var SeriesCategoryPagination: BasePaginationHelper<MediaCategoryData>
    private lateinit var MoviesCategoryItemPagination: BasePaginationHelper<VideoData>
    private lateinit var SeriesCategoryItemPagination: BasePaginationHelper<VideoData>
    private lateinit var topChannelPagination: BasePaginationHelper<ChannelData>
    private lateinit var favChannelPagination: BasePaginationHelper<ChannelData>
    private lateinit var lastPlayedChannelPagination: BasePaginationHelper<ChannelData>
    /**
     * Every list here is handed to both an adapter and a pagination helper as the same instance.
     * Clearing or editing it in place affects both, and the val fields keep the reference fixed.
     */
    private val upcomings = ArrayList<VideoData>()
    private val trendingMoviesSeries = ArrayList<VideoData>()
    private val favMoviesSeries = ArrayList<VideoData>()
    private val lastPlayedMoviesSeries = ArrayList<VideoData>()
    private val recentMoviesSeries = ArrayList<VideoData>()
    private val moviesCategoryList = ArrayList<MediaCategoryData>()
    private val seriesCategoryList = ArrayList<MediaCategoryData>()
    private val moviesCategoryItemList = ArrayList<VideoData>()
    private val seriesCategoryItemList = ArrayList<VideoData>()
    private val topChannels = ArrayList<ChannelData>()
    private val favChannels = ArrayList<ChannelData>()
    private val lastPlayedChannels = ArrayList<ChannelData>()
    /**
     * The three channel adapters are nullable and reached through ?., unlike the lateinit adapters
     * above.
     */
    private var topChannelAdapter: TopChannelsAdapter? = null
    private var favChannelAdapter: TopChannelsAdapter? = null
    private var lastPlayedChannelAdapter: TopChannelsAdapter? = null


    /**
     * Wires every row in one pass. Each row follows the same order: layout manager, adapter with
     * stable ids, animator, and then the pagination helper.
     */
    override fun initUi() {
        // If there is no user, the name resolves to null and the TextView shows empty text.
        binding.txtUserName.text = AppHelper.getUser()?.name
        setLandscapeHeight()
        handleFocus()
        handleKeyBoardListener();
        //Continue Watching
        binding.lyContinueWatchingMoviesSeries.txtTitle.text =
            getString(R.string.continue_watching_movies_series)
        // The rows live inside binding.nestedScrollView, which every pagination helper also
        // receives. Turning off nested scrolling leaves vertical scrolling to that outer view.
        binding.lyContinueWatchingMoviesSeries.recyclerView.setNestedScrollingEnabled(false)
        // This must run before the pagination helper below. The helper reads getLayoutManager()
        // back and casts it to LinearLayoutManager, which throws if no manager is set or the
        // manager is not a LinearLayoutManager.
        binding.lyContinueWatchingMoviesSeries.recyclerView.setLayoutManager(FocusLayoutManager(this))
        // The series button is hidden for continue watching, favorites and recent. Upcoming and
        // trending leave it as the layout sets it.
        binding.lyContinueWatchingMoviesSeries.btnSeries.visibility = View.GONE
        lastPlayedMoviesSeriesAdapter = DashboardContinueWatchingItemAdapter(
            this,
            lastPlayedMoviesSeries,
            continueWatchingListener(this)
        )
        // RecyclerView rejects setHasStableIds once an adapter has observers, so this call must
        // stay before setAdapter.
        lastPlayedMoviesSeriesAdapter.setHasStableIds(true);
        binding.lyContinueWatchingMoviesSeries.recyclerView.setAdapter(lastPlayedMoviesSeriesAdapter)
        // A null animator means appended or changed items appear without change animations.
        binding.lyContinueWatchingMoviesSeries.recyclerView.setItemAnimator(null)
        // Receives the same lastPlayedMoviesSeries list that the adapter above shows.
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
            favMoviesSeriesClickListener(this)
        )
        favMoviesSeriesAdapter.setHasStableIds(true);
        binding.lyFavMovieSeries.recyclerView.setAdapter(favMoviesSeriesAdapter)
        binding.lyFavMovieSeries.recyclerView.setItemAnimator(null)
        favMovieSeriesPagination = BasePaginationHelper<VideoData>(
            favMoviesSeries,
            binding.lyFavMovieSeries.recyclerView,
            binding.nestedScrollView,
            binding.lyFavMovieSeries.recyclerView.getLayoutManager() as LinearLayoutManager
        )

        //Recent Movies/Series
        binding.lyRecentMovieSeries.txtTitle.text = getString(R.string.recent_movies_series)
        binding.lyRecentMovieSeries.recyclerView.setNestedScrollingEnabled(false)
        binding.lyRecentMovieSeries.recyclerView.setLayoutManager(FocusLayoutManager(this))
        binding.lyRecentMovieSeries.btnSeries.visibility = View.GONE
        recentMoviesSeriesAdapter = DashboardVideoItemListAdapter(
            this,
            recentMoviesSeries,
            recentMoviesSeriesClickListener(this)
        )
        recentMoviesSeriesAdapter.setHasStableIds(true);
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
        // This row, unlike the three above, does not touch btnSeries.
        upcomingAdapter =
            DashboardVideoItemListAdapter(this, upcomings, upcomingClickListener(this))
        upcomingAdapter.setHasStableIds(true);
        binding.lyUpcoming.recyclerView.setAdapter(upcomingAdapter)
        binding.lyUpcoming.recyclerView.setItemAnimator(null)
        upcomingPagination = BasePaginationHelper<VideoData>(
            upcomings,
            binding.lyUpcoming.recyclerView,
            binding.nestedScrollView,
            binding.lyUpcoming.recyclerView.getLayoutManager() as LinearLayoutManager
        )

        //TRENDING
        binding.lyTrendingMoviesSeries.txtTitle.text = getString(R.string.trending_movies_series)
        binding.lyTrendingMoviesSeries.recyclerView.setNestedScrollingEnabled(false)
        binding.lyTrendingMoviesSeries.recyclerView.setLayoutManager(FocusLayoutManager(this))
        trendingMoviesSeriesAdapter =
            DashboardVideoItemListAdapter(this, trendingMoviesSeries, trendingClickListener(this))
        trendingMoviesSeriesAdapter.setHasStableIds(true);
        binding.lyTrendingMoviesSeries.recyclerView.setAdapter(trendingMoviesSeriesAdapter)
        binding.lyTrendingMoviesSeries.recyclerView.setItemAnimator(null)
        Log.e(TAG, "initUi: trending")
        trendingMovieSeriesPagination = BasePaginationHelper(
            trendingMoviesSeries,
            binding.lyTrendingMoviesSeries.recyclerView,
            binding.nestedScrollView,
            binding.lyTrendingMoviesSeries.recyclerView.getLayoutManager() as LinearLayoutManager
        )

        //Top Channels
        binding.lyTopChannels.txtTitle.text = getString(R.string.top_channels)
        // All three channel rows share onChannelClick. They differ only in the number passed: 102
        // here, 103 for favorites and 104 for recently watched.
        topChannelAdapter =
            TopChannelsAdapter(this, topChannels, { onChannelClick(it, 102) }, topChannelsErrorListener(this))
        binding.lyTopChannels.recyclerView.setNestedScrollingEnabled(false)
        binding.lyTopChannels.recyclerView.setLayoutManager(FocusLayoutManager(this))
        // This adapter was just assigned, so the ?. call always runs. The same holds for the other
        // channel rows.
        topChannelAdapter?.setHasStableIds(true);
        binding.lyTopChannels.recyclerView.setAdapter(topChannelAdapter)
        binding.lyTopChannels.recyclerView.setItemAnimator(null)
        topChannelPagination = BasePaginationHelper(
            topChannels,
            binding.lyTopChannels.recyclerView,
            binding.nestedScrollView,
            binding.lyTopChannels.recyclerView.getLayoutManager() as LinearLayoutManager
        )
        //Fav Channels
        binding.lyFavChannels.txtTitle.text = getString(R.string.favorite_channels)
        favChannelAdapter =
            TopChannelsAdapter(this, favChannels, { onChannelClick(it, 103) }, favChannelsErrorListener(this))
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

        //Channels Recently Watched
        binding.lyLast10Played.txtTitle.text = getString(R.string.channels_recently_watched)
        lastPlayedChannelAdapter =
            TopChannelsAdapter(this, lastPlayedChannels, { onChannelClick(it, 104) }, lastPlayedChannelsErrorListener(this))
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


        // Category rows carry two lists each: the categories in recyclerView and their items in
        // itemRecyclerView. Each list has its own adapter and pagination helper.
        binding.lyMoviesCategory.txtTitle.text = getString(R.string.moviesCategory)
        binding.lyMoviesCategory.recyclerView.setNestedScrollingEnabled(false)
        binding.lyMoviesCategory.recyclerView.setLayoutManager(FocusLayoutManager(this))
        // The boolean is true for the movie category adapter and false for the series one. That
        // value is the only argument separating the two rows.
        moviesCategoryAdapter =
            DashboardCategoryAdapter(this, moviesCategoryList, true, moviesCategoryClickListener(this))
        moviesCategoryAdapter.setHasStableIds(true);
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
            seriesCategoryClickListener(this)
        )
        // As with the other rows, this must come before setAdapter on the next line.
        seriesCategoryAdapter.setHasStableIds(true);

        binding.lySeriesCategory.recyclerView.setAdapter(seriesCategoryAdapter)
        binding.lySeriesCategory.recyclerView.setItemAnimator(null)
        SeriesCategoryPagination = BasePaginationHelper(
            seriesCategoryList,
            binding.lySeriesCategory.recyclerView,
            binding.nestedScrollView,
            binding.lySeriesCategory.recyclerView.getLayoutManager() as LinearLayoutManager
        )

        // This is the second RecyclerView inside the movie category layout. Its adapter is paged
        // separately from the category list above.
        binding.lyMoviesCategory.itemRecyclerView.setNestedScrollingEnabled(false)
        binding.lyMoviesCategory.itemRecyclerView.setLayoutManager(FocusLayoutManager(this))
        moviesCategoryItemAdapter = DashboardVideoItemListAdapter(
            this,
            moviesCategoryItemList,
            moviesCategoryItemClickListener(this)
        )
        moviesCategoryItemAdapter.setHasStableIds(true);
        binding.lyMoviesCategory.itemRecyclerView.setAdapter(moviesCategoryItemAdapter)
        binding.lyMoviesCategory.itemRecyclerView.setItemAnimator(null)
        // This helper is also given the outer nestedScrollView, like every other row.
        MoviesCategoryItemPagination = BasePaginationHelper(
            moviesCategoryItemList,
            binding.lyMoviesCategory.itemRecyclerView,
            binding.nestedScrollView,
            binding.lyMoviesCategory.itemRecyclerView.getLayoutManager() as LinearLayoutManager
        )

        // This mirrors the movie category item row but uses the series list and its listener.
        binding.lySeriesCategory.itemRecyclerView.setNestedScrollingEnabled(false)
        binding.lySeriesCategory.itemRecyclerView.setLayoutManager(FocusLayoutManager(this))
        seriesCategoryItemAdapter = DashboardVideoItemListAdapter(
            this,
            seriesCategoryItemList,
            seriesCategoryItemClickListener(this)
        )
        seriesCategoryItemAdapter.setHasStableIds(true);
        binding.lySeriesCategory.itemRecyclerView.setAdapter(seriesCategoryItemAdapter)
        binding.lySeriesCategory.itemRecyclerView.setItemAnimator(null)
        SeriesCategoryItemPagination = BasePaginationHelper(
            seriesCategoryItemList,
            binding.lySeriesCategory.itemRecyclerView,
            binding.nestedScrollView,
            binding.lySeriesCategory.itemRecyclerView.getLayoutManager() as LinearLayoutManager
        )
    }


}
