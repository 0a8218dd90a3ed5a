package com.evmemex.urenox.activity

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.evmemex.urenox.Controller
import com.evmemex.urenox.adapter.DashboardVideoItemListAdapter
import com.evmemex.urenox.adapter.TopChannelsAdapter
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.DashboardData
import com.evmemex.urenox.model.ReplaceUrl
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.utility.toLongOrDefaultValue
import java.util.Timer
import java.util.concurrent.TimeUnit

class DashboardActivity : NavigationActivity() {

    companion object {
        val TAG = DashboardActivity::class.java.simpleName
    }

    private var favChannelAdapter: TopChannelsAdapter? = null
    private var topChannelAdapter: TopChannelsAdapter? = null

    private var timer: Timer? = null

    private var trendingMoviesSeriesAdapter: DashboardVideoItemListAdapter? = null
    private var upcomingAdapter: DashboardVideoItemListAdapter? = null
    private var favMoviesSeriesAdapter: DashboardVideoItemListAdapter? = null
    private var recentMoviesSeriesAdapter: DashboardVideoItemListAdapter? = null
    private var moviesCategoryItemAdapter: DashboardVideoItemListAdapter? = null
    private var seriesCategoryItemAdapter: DashboardVideoItemListAdapter? = null

    private var upcomings: ArrayList<VideoData> = ArrayList()
    private var trendingMoviesSeries: ArrayList<VideoData> = ArrayList()
    private var favMoviesSeries: ArrayList<VideoData> = ArrayList()
    private var recentMoviesSeries: ArrayList<VideoData> = ArrayList()
    private var moviesCategoryItemList: ArrayList<VideoData> = ArrayList()
    private var seriesCategoryItemList: ArrayList<VideoData> = ArrayList()


    private var topChannels: ArrayList<ChannelData> = ArrayList()
    private var favChannels: ArrayList<ChannelData> = ArrayList()
    private var dashboardData: DashboardData? = null
    private var dashboardTrendingData: List<VideoData> = emptyList()

    private var isRefresh = false

    /**
     * scrolls the recyclerView to its first item and focuses it
     */
    private fun moveToFirstPosition(recyclerView: RecyclerView) {
        try {
            recyclerView.scrollToPosition(0)
            // Posted so the child lookup runs after the scroll has been laid out; until then
            // getChildAt(0) can return null, which the safe call tolerates.
            recyclerView.post {
                val v = recyclerView.getChildAt(0)
                v?.requestFocus()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Auto-scroll restarts only when trending data exists and no refresh is in progress.
        if ((dashboardTrendingData.isNotEmpty() && !isRefresh)) {
            startAutoScroll()
        }
        manageBackgrounds()
    }

    override fun onPause() {
        super.onPause()
        // A cancelled Timer cannot be rescheduled, so it is dropped and a new one must be created
        // to scroll again.
        timer?.cancel()
        timer = null
        // Stops a pending background change from firing while paused; onResume schedules it again.
        bgImageHandler?.removeCallbacks(bgImageRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }

    override fun onStop() {
        super.onStop()
        timer?.cancel()
        timer = null
    }

    private val backgrounds = ArrayList<String>()
    private var bgImageHandler: Handler? = null
    private var currentBgIndex = 0

    private fun manageBackgrounds() {
        if (backgrounds.isNullOrEmpty()) return
        // The first call creates the handler and shows the next image at once; later calls only
        // clear the pending runnable, so at most one is queued.
        if (bgImageHandler == null) {
            bgImageHandler = Handler(Looper.getMainLooper())
            updateBackgrounds()
        } else bgImageHandler?.removeCallbacks(bgImageRunnable)
        // Each resume schedules a single change 10 s later; the runnable does not reschedule
        // itself.
        bgImageHandler?.postDelayed(bgImageRunnable, TimeUnit.SECONDS.toMillis(10))
    }

    private val bgImageRunnable = Runnable {
        updateBackgrounds()
    }

    private fun updateBackgrounds() {
        if (backgrounds.isNullOrEmpty()) return
        currentBgIndex = nextBackgroundIndex()
        val url = backgrounds[currentBgIndex]
        // Loads through the application context at full size in ARGB_8888, so the request is not
        // bound to this activity's lifecycle.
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

                // Nothing is cleared here, so the last drawable stays on the window.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    private fun nextBackgroundIndex(): Int {
        val index = currentBgIndex + 1
        // Wraps to the start; with 3 backgrounds the index goes 0→1→2→0, and with 1 it stays 0.
        // Starting from 0, the first image shown is index 1.
        return if (index > backgrounds.lastIndex) 0 else index
    }

    override fun onSocketChannelUpdate(channelData: ChannelData) {
        super.onSocketChannelUpdate(channelData)
        //Updating top channels
        val index = topChannels.indexOf(channelData)
        var isCountUpdated = false
        if (index != -1) {
            // Counters are compared as longs so a change in viewer count triggers a re-sort below.
            isCountUpdated =
                    topChannels[index]?.counter.toLongOrDefaultValue() != channelData.counter.toLongOrDefaultValue()
            // Keeps the locally held favourite flag, since the incoming socket item replaces the
            // stored one.
            channelData.is_favourite = topChannels[index].is_favourite
            topChannels[index] = channelData
            // Refreshes the row in place; a full refresh follows only when the order may have
            // changed.
            topChannelAdapter?.notifyItemChanged(index)
        }
        if (isCountUpdated) {
            // Keeps top channels ordered by highest counter first.
            topChannels.sortByDescending { it.counter.toLongOrDefaultValue() }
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
            favChannels.sortByDescending { it.counter.toLongOrDefaultValue() }
            favChannelAdapter?.notifyDataSetChanged()
        }
        updateDashboardModel()
    }

    override fun onSocketVideoUpdate(videoData: VideoData) {
        super.onSocketVideoUpdate(videoData)
        if (videoData.is_created) {
            // New items go to the front; the lookup below then finds them at index 0 and replaces
            // them with the same object.
            recentMoviesSeries.add(0, videoData)
            recentMoviesSeriesAdapter?.notifyDataSetChanged()
        }

        val indexOfFav = favMoviesSeries.indexOf(videoData)
        if (indexOfFav != -1) {
            // Each list keeps its own favourite flag for the item before the incoming object takes
            // its place.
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
            // Only movies get their movieInfo URLs rewritten in the upcoming list; the other lists
            // rewrite movieInfo for every item.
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
        // Mirrors the adapters' lists back into dashboardData by clearing and refilling each one,
        // so the model reflects socket and URL updates. The movie and series category lists are
        // not copied.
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
