/*
 * Groups the dashboard's video, category and channel lists, each starting empty, and exposes
 * null-safe shortcuts to their first entries. The getters read the lists on every call, so they
 * reflect the current contents, and coverImages merges cover images from two of the lists.
 */
package com.evmemex.urenox.model

import com.evmemex.urenox.model.videoresponse.VideoData

class DashboardData {
    var trending: ArrayList<VideoData> = ArrayList()
    var upcoming: ArrayList<VideoData> = ArrayList()
    var top_series: ArrayList<VideoData> = ArrayList()
    var most_viewed: ArrayList<VideoData> = ArrayList()
    var movie_categories: ArrayList<MediaCategoryData> = ArrayList()
    var series_categories: ArrayList<MediaCategoryData> = ArrayList()
    var most_viewed_channel: ArrayList<ChannelData> = ArrayList()
    var last_played_channel: ArrayList<ChannelData> = ArrayList()
    var favourite_channel: ArrayList<ChannelData> = ArrayList()

    var last_played_movies_series: ArrayList<VideoData> = ArrayList()
    var recent_movie_series: ArrayList<VideoData> = ArrayList()
    var favourite_movie_series: ArrayList<VideoData> = ArrayList()
    var trending_movie_series: ArrayList<VideoData> = ArrayList()

    /**
     * Gives the media of the first movie category only, or null when there are no categories.
     */
    val movieCategoryItemData: List<VideoData>?
        get() = if (movie_categories.isEmpty()) null else movie_categories[0]?.media

    val seriesCategoryItemData: List<VideoData>?
        get() = if (series_categories.isEmpty()) null else series_categories[0]?.media

    val upcomingData: VideoData?
        get() = if (upcoming.isEmpty()) null else upcoming[0]

    val trendingData: VideoData?
        get() = if (trending.isEmpty()) null else trending[0]

    val topSeriesData: VideoData?
        get() = if (top_series.isEmpty()) null else top_series[0]

    val mostViewData: VideoData?
        get() = if (most_viewed.isEmpty()) null else most_viewed[0]

    /**
     * Null unless at least two items exist: size 1 gives null, size 3 gives the entry at index 1.
     */
    val mostViewData2: VideoData?
        get() = if (most_viewed.isEmpty()) null else if (most_viewed.size < 2) null else most_viewed[1]

    /**
     * First entry of the item's image collection, or null when the item is null or has no images.
     */
    fun getImage(data: VideoData?): String? {
        if (data == null) return null
        val images = data.image
        return if (images == null || images.isEmpty()) null else images.elementAt(0)
    }

    val coverImages: List<String?>
        get() {
            // The HashSet drops duplicates shared by upcoming and trending_movie_series, so the
            // result has no repeats and no guaranteed order.
            val list = HashSet<String>()
            list.addAll(upcoming.flatMap { it?.cover_image ?: emptyList() } )
            list.addAll(trending_movie_series.flatMap { it?.cover_image ?: emptyList() })
            return list.toList()
        }
}
