/*
 * Drives a D-pad dashboard screen with five poster images filled from the dashboard API, a channel
 * list, and four tabs that open other activities. onCreate checks the profile for an expiry date.
 * getDataBoardData then toggles a shimmer through progress and hands a successful response to
 * setData, which caches it so onConfigurationChanged can redraw a fresh binding without fetching
 * again. The same fetch runs again each time AdultContentFilter notifies this activity. onKeyDown
 * replaces the default D-pad focus movement with a fixed map between tabs, posters and channel
 * rows.
 */
package com.evmemex.urenox.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import com.evmemex.urenox.R
import com.evmemex.urenox.adapter.TopChannelsAdapter
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityMainDashboardBinding
import com.evmemex.urenox.model.DashboardData
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.TextUtil
import com.evmemex.urenox.utility.loadImageWithError
import com.evmemex.urenox.viewmodel.AdultContentFilter

class DashboardOldActivity : NavigationActivity() {

    /**
     * Replaced by onConfigurationChanged with a new inflation, so views should be read from it at
     * the time of use rather than kept.
     */
    private lateinit var binding: ActivityMainDashboardBinding
    /**
     * Last data passed to setData. It stays null until a fetch succeeds, and until then
     * onConfigurationChanged has nothing to redraw.
     */
    private var dashboardData: DashboardData? = null
    private var adapter: TopChannelsAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The dialog opens only when TextUtil.isNullOrEmpty reports the user's expires_at as
        // empty. The first callback argument is ignored.
        getProfile { _, user ->
            if (TextUtil.isNullOrEmpty(user?.expires_at)) {
                showPaymentErrorDialog()
            }
        }
        getDataBoardData()
        // Each notification from AdultContentFilter starts a full reload through the same shimmer
        // and error path as the first fetch.
        AdultContentFilter.observe(this){
            getDataBoardData()
        }
    }

    override fun initUi() = binding.run {

        // Gives the Movie tab the starting focus, from which onKeyDown's tab ring begins.
        linMovieTab.requestFocus()
        // The caption of a poster is hidden while the poster has focus
        imgUpcomingMovies.setOnFocusChangeListener { view, b ->
            txtUpcomingMovie.isVisible = !b
        }
        imgTrending.setOnFocusChangeListener { view, b ->
            txtTrending.isVisible = !b
        }
        imgTopSeries.setOnFocusChangeListener { view, b ->
            txtTopSeries.isVisible = !b
        }
        imgMostViewed1.setOnFocusChangeListener { view, b ->
            txtMostViewed.isVisible = !b
        }
        imgMostViewed2.setOnFocusChangeListener { view, b ->
            txtMostViewed.isVisible = !b
        }
    }

    /**
     * Every call shows the shimmer first. The listener then either passes the data to setData or
     * writes the listener's message into the error text view. A null result is treated as a
     * failure even when isSuccess is true.
     */
    private fun getDataBoardData() {
        progress(true)
        NetworkCall.dashboardApi(object : BaseResponseListener<ObjectBaseModel<DashboardData>>() {
            override fun result(result: ObjectBaseModel<DashboardData>?) {
                progress(false, isSuccess)
                if (isSuccess && result != null)
                    setData(result.data)
                else
                    binding.lyProgress.txtErrorMessage.text = message
            }
        })
    }


    /**
     * isSuccess only matters when isProgress is false. For example, progress(false, false) stops
     * the shimmer, keeps layoutData hidden and still shows linTopChannels, so the channel row
     * stays reachable after an error.
     */
    private fun progress(isProgress: Boolean, isSuccess: Boolean = false) = binding.run {
        if (isProgress) {
            layoutShimmer.shimmerLayout.isVisible = true
            layoutShimmer.shimmerLayout.startShimmer()
            layoutData.isVisible = false
            linTopChannels.isVisible = false
        } else {
            layoutShimmer.shimmerLayout.stopShimmer()
            layoutShimmer.shimmerLayout.isVisible = false
            layoutData.isVisible = isSuccess
            linTopChannels.isVisible = true
        }
    }

    /**
     * Stores the data before loading images so a later configuration change can redraw it. Each of
     * the five posters gets the image that data.getImage picks from its section, with
     * coming_soon_placeholder shown when a load fails.
     */
    private fun setData(data: DashboardData) = binding.run {
        this@DashboardOldActivity.dashboardData = data
        imgUpcomingMovies.loadImageWithError(
            data.getImage(data.upcomingData),
            R.drawable.coming_soon_placeholder
        )
        imgTrending.loadImageWithError(
            data.getImage(data.trendingData),
            R.drawable.coming_soon_placeholder
        )
        imgTopSeries.loadImageWithError(
            data.getImage(data.topSeriesData),
            R.drawable.coming_soon_placeholder
        )
        imgMostViewed1.loadImageWithError(
            data.getImage(data.mostViewData),
            R.drawable.coming_soon_placeholder
        )
        imgMostViewed2.loadImageWithError(
            data.getImage(data.mostViewData2),
            R.drawable.coming_soon_placeholder
        )
    }

    /**
     * Matches the clicked view by identity against the current binding. The Series tab reuses the
     * movie dashboard with true, and Live TV opens with null.
     */
    fun onClick(v: View) {
        when (v) {
            binding.linMovieTab -> openMovieDashboardActivity()
            binding.linSeries -> openMovieDashboardActivity(true)
            binding.linLiveTv -> openLiveTVActivity(null)
            binding.linConfiguration -> openConfigurationActivity()
            binding.imgUpcomingMovies -> {
            }
            binding.imgTrending -> {
            }
            binding.imgTopSeries -> {
            }
            binding.imgMostViewed1 -> {
            }
            binding.imgMostViewed2 -> {
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A new layout is inflated for the new configuration, and the cached data is reapplied
        // below so the posters reload without a network call.
        binding = ActivityMainDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dashboardData?.let { setData(it) }
    }

    /**
     * Each branch returns the result of requestFocus, so true consumes the key and false is
     * returned without calling super. Keys that a focused tab or poster does not list fall through
     * to the checks below. For example, DOWN on the Series tab finds no focused channel row and
     * lands in the last branch, which focuses the upcoming poster.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // The four tabs form a ring. RIGHT goes Movie, Series, Live TV, Configuration and back to
        // Movie, LEFT goes the reverse way, and UP from any tab goes to the channel list.
        if (binding.run { linMovieTab }.isFocused) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    return binding.rvTopChannels.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return binding.linConfiguration.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    return binding.linSeries.requestFocus()
                }
            }
        } else if (binding.linSeries.isFocused) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    return binding.rvTopChannels.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return binding.linMovieTab.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    return binding.linLiveTv.requestFocus()
                }
            }
        } else if (binding.linLiveTv.isFocused) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    return binding.rvTopChannels.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return binding.linSeries.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    return binding.linConfiguration.requestFocus()
                }
            }
        } else if (binding.linConfiguration.isFocused) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    return binding.rvTopChannels.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return binding.linLiveTv.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    return binding.linMovieTab.requestFocus()
                }
            }
        } else if (binding.imgUpcomingMovies.isFocused) {
            // RIGHT steps through Upcoming, Trending, Top Series, Most Viewed 1 and Most Viewed 2,
            // then wraps to Upcoming. LEFT does not mirror it everywhere: from Upcoming it goes to
            // Top Series, and from Most Viewed 1 it goes to Trending.
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    return binding.rvTopChannels.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return binding.imgTopSeries.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    return binding.imgTrending.requestFocus()
                }
            }
        } else if (binding.imgTrending.isFocused) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    return binding.rvTopChannels.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return binding.imgUpcomingMovies.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    return binding.imgTopSeries.requestFocus()
                }
            }
        } else if (binding.imgTopSeries.isFocused) {
            // Top Series sends both DOWN and RIGHT to Most Viewed 1, and both Most Viewed posters
            // send UP back to Top Series. The other posters send DOWN to the channel list.
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    return binding.imgMostViewed1.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return binding.imgTrending.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    return binding.imgMostViewed1.requestFocus()
                }
            }
        } else if (binding.imgMostViewed1.isFocused) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    return binding.rvTopChannels.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return binding.imgTrending.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    return binding.imgMostViewed2.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    return binding.imgTopSeries.requestFocus()
                }
            }
        } else if (binding.imgMostViewed2.isFocused) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    return binding.rvTopChannels.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return binding.imgMostViewed1.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    return binding.imgUpcomingMovies.requestFocus()
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    return binding.imgTopSeries.requestFocus()
                }
            }
        }

        // focusedChild is the direct list child that holds focus, so this block runs whenever any
        // channel row is focused.
        if (binding.rvTopChannels.focusedChild != null) {
            val index = binding.rvTopChannels.getChildAdapterPosition(binding.rvTopChannels.focusedChild)
            // index is the row's adapter position, and lastIndex is itemCount minus one, or 0 when
            // there is no adapter. Example: with 6 channels lastIndex is 5, so DOWN on row 5 goes
            // to the Configuration tab and DOWN on rows 0 to 4 goes to the Movie tab.
            val lastIndex = binding.rvTopChannels.adapter?.itemCount?.minus(1) ?: 0
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    return if (index == lastIndex){
                        binding.linConfiguration.requestFocus()
                    }else{
                        binding.linMovieTab.requestFocus()
                    }
                }

                // UP follows the same split: the last row leads to Most Viewed 1, and any other
                // row leads to the upcoming poster.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    return if (index == lastIndex){
                        binding.imgMostViewed1.requestFocus()
                    }else{
                        binding.imgUpcomingMovies.requestFocus()
                    }
                }
                // Only the first row overrides LEFT. From other rows the key reaches
                // super.onKeyDown.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (index == 0){
                        return binding.imgUpcomingMovies.requestFocus()
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Wrap around from the last channel to the first one
                    if (index == lastIndex){
                        // findViewHolderForAdapterPosition gives null when row 0 is not currently
                        // laid out, and false is then returned without scrolling to it.
                        return binding.rvTopChannels.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus() ?: false
                    }
                }
            }
        }else if (keyCode in KeyEvent.KEYCODE_DPAD_UP..KeyEvent.KEYCODE_DPAD_RIGHT){
            // When no channel row has focus, every D-pad key not handled above moves focus to the
            // upcoming poster and returns here. Other keys, BACK among them, reach super.onKeyDown.
            return binding.imgUpcomingMovies.requestFocus()
        }
        // Reached for keys outside the D-pad range, and for LEFT or RIGHT on a channel row that
        // none of the index tests above matched.
        return super.onKeyDown(keyCode, event)
    }
}
