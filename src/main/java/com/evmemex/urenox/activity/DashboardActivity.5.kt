package com.evmemex.urenox.activity

import android.view.View
import com.evmemex.urenox.adapter.DashboardCategoryAdapter
import com.evmemex.urenox.adapter.DashboardContinueWatchingItemAdapter
import com.evmemex.urenox.adapter.DashboardVideoItemListAdapter
import com.evmemex.urenox.adapter.TopChannelsAdapter
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityDashboardBinding
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.DashboardData
import com.evmemex.urenox.model.MediaCategoryData
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.pagination.BasePaginationHelper

@Suppress("DEPRECATION")
class DashboardActivity : NavigationActivity() {
    private var MoviesCategoryItemPagination: BasePaginationHelper<VideoData>? = null
    private var MoviesCategoryPagination: BasePaginationHelper<MediaCategoryData>? = null
    private var SeriesCategoryItemPagination: BasePaginationHelper<VideoData>? = null
    private var SeriesCategoryPagination: BasePaginationHelper<MediaCategoryData>? = null
    private lateinit var binding: ActivityDashboardBinding
    private var dashboardData: DashboardData? = null
    private var favChannelAdapter: TopChannelsAdapter? = null
    private var favChannelPagination: BasePaginationHelper<ChannelData>? = null
    private var favMovieSeriesPagination: BasePaginationHelper<VideoData>? = null
    private var favMoviesSeriesAdapter: DashboardVideoItemListAdapter? = null
    private var lastPlayedChannelAdapter: TopChannelsAdapter? = null
    private var lastPlayedChannelPagination: BasePaginationHelper<ChannelData>? = null
    private var lastPlayedMovieSeriesPagination: BasePaginationHelper<VideoData>? = null
    private var lastPlayedMoviesSeriesAdapter: DashboardContinueWatchingItemAdapter? = null
    private var moviesCategoryAdapter: DashboardCategoryAdapter? = null
    private var moviesCategoryItemAdapter: DashboardVideoItemListAdapter? = null
    private var recentMovieSeriesPagination: BasePaginationHelper<VideoData>? = null
    private var recentMoviesSeriesAdapter: DashboardVideoItemListAdapter? = null
    private var seriesCategoryAdapter: DashboardCategoryAdapter? = null
    private var seriesCategoryItemAdapter: DashboardVideoItemListAdapter? = null
    private var topChannelAdapter: TopChannelsAdapter? = null
    private var topChannelPagination: BasePaginationHelper<ChannelData>? = null
    private var trendingMovieSeriesPagination: BasePaginationHelper<VideoData>? = null
    private var trendingMoviesSeriesAdapter: DashboardVideoItemListAdapter? = null
    private var upcomingAdapter: DashboardVideoItemListAdapter? = null
    private var upcomingPagination: BasePaginationHelper<VideoData>? = null
    private var upcomings = ArrayList<VideoData>()
    private var trendingMoviesSeries = ArrayList<VideoData>()
    private var favMoviesSeries = ArrayList<VideoData>()
    private var lastPlayedMoviesSeries = ArrayList<VideoData>()
    private var recentMoviesSeries = ArrayList<VideoData>()
    private var moviesCategoryList = ArrayList<MediaCategoryData>()
    private var seriesCategoryList = ArrayList<MediaCategoryData>()
    private var moviesCategoryItemList = ArrayList<VideoData>()
    private var seriesCategoryItemList = ArrayList<VideoData>()
    private var topChannels = ArrayList<ChannelData>()
    private var favChannels = ArrayList<ChannelData>()
    private var lastPlayedChannels = ArrayList<ChannelData>()

    private val backgrounds = ArrayList<String>()

    // Fills the dashboard sections from the response and shows or hides each section.
    private fun setData(data: DashboardData, isApiCalled: Boolean) {
        // Visibility is set first, from isApiCalled. The per-section checks below then override
        // the visibility of their own layouts.
        setVisibility(isApiCalled)
        // The whole response is kept so it stays available after this method returns.
        dashboardData = data
        // Cover images are appended, not replaced; nothing in this method clears backgrounds, so
        // each call adds this response's images after any added before.
        backgrounds.addAll(data.coverImages)
        manageBackgrounds()

        // Every section follows the same order: clear the backing list and notify its adapter,
        // make the layout visible, reset the helper, then pass the new items. On an empty response
        // only the layout is hidden; the old list contents and helper state stay as they were.
        if (data.last_played_movies_series.isNotEmpty()) {
            lastPlayedMoviesSeries.clear()
            lastPlayedMoviesSeriesAdapter?.notifyDataSetChanged()
            binding.lyContinueWatchingMoviesSeries.root.visibility = View.VISIBLE
            // The helper is reset before it gets the new items, and true is passed for every
            // section in this method.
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

        // Channel sections use the same steps as the movie and series sections, with ChannelData
        // helpers.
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

        // Category lists also select their first entry, so a non-empty list always starts with
        // index 0 marked selected.
        if (data.movie_categories.isNotEmpty()) {
            moviesCategoryList.clear()
            // The first category is marked selected on the response object itself, before it goes
            // to the pagination helper, so that item already carries the flag when the helper
            // receives it. The safe call allows a null element.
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

        // The item lists for the selected category are nullable, hence isNullOrEmpty. No layout is
        // shown or hidden here, and on null or empty the earlier items, list and helper are left
        // as they were.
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

}
