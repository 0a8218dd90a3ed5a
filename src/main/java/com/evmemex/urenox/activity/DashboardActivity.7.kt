package com.evmemex.urenox.activity

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.evmemex.urenox.R
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityDashboardBinding
import com.evmemex.urenox.dialog.AppPlayerDialog
import com.evmemex.urenox.model.DashboardData
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.utility.DepthPageTransformer
import java.util.Timer
import java.util.TimerTask

class DashboardActivity : NavigationActivity() {

    companion object {
        val TAG: String = DashboardActivity::class.java.simpleName
    }

    private lateinit var binding: ActivityDashboardBinding
    private var timer: Timer? = null
    private var dashboardData: DashboardData? = null
    private var dashboardTrendingData: List<VideoData> = emptyList()
    private var isRefresh = false

    fun onClick(v: View) {
        when (v) {
            binding.linMovieTab, binding.lyFavMovieSeries.btnMovies,
            binding.lyUpcoming.btnMovies, binding.lyTrendingMoviesSeries.btnMovies -> {
                openMovieDashboardActivity()
                // While the main menu is showing, choosing an entry collapses the side menu and
                // puts focus on the main menu.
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
                        // finish runs only as the callback of logout.
                        logout { finish() }
                    }
                }
                // The menu collapses at once, without waiting for the dialog's answer.
                if (binding.linMainMenu.visibility == View.VISIBLE) {
                    binding.linMenu.visibility = View.GONE
                    binding.linMainMenu.requestFocus()
                }
            }

            binding.linMainMenu -> {
                if (binding.linMenu.visibility == View.VISIBLE) {
                    binding.linMenu.visibility = View.GONE
                    binding.linMainMenu.requestFocus()
                } else {
                    // With the side menu hidden, this moves focus to the first entry.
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
                        logout { finish() }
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
                val dialog = AppPlayerDialog.newInstance { }
                dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
            }

            binding.llUser -> {
                openUserConfirmationDialog()
            }

            binding.llRequestContent, binding.linRequestContent -> {
                openContentActivity()
            }

            binding.llKeyboard -> {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    0
                )
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Re-inflating replaces every view, so slider, backgrounds and data must all be bound
        // again on the new binding.
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Before dashboard data is set, the fresh layout is left empty.
        if (dashboardData != null) {
            setData(dashboardData!!)
            // Reuses the stored trending list, which is why setSlider keeps a copy in the field.
            setSlider(dashboardTrendingData)
            updateBackgrounds()
        }
    }

    private fun setSlider(dashboardTrendingData: List<VideoData>) {
        this.dashboardTrendingData = dashboardTrendingData
        binding.viewPager.adapter = getViewPagerAdapter()
        binding.viewPager.setPageTransformer(true, DepthPageTransformer())
    }

    // Advances the trending slider every 8 seconds, wrapping to the first page.
    private fun startAutoScroll() {
        isRefresh = false

        // Only one timer may run. isRefresh is still cleared on a repeated call.
        if (timer != null) {
            return
        }

        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // Timer runs its task on a background thread, so the pager is touched only on the
                // UI thread. It reads the binding field on each tick, so after re-inflation it
                // moves the new pager.
                runOnUiThread {
                    val currentItem = binding.viewPager.currentItem
                    val count = binding.viewPager.adapter?.count ?: 0
                    // A missing or empty adapter gives count 0, and the tick does nothing.
                    if (count > 0) {
                        // Example: with 5 pages and page 4 showing, (4 + 1) % 5 = 0 goes back to
                        // the first page.
                        val nextItem = (currentItem + 1) % count
                        binding.viewPager.setCurrentItem(nextItem, true)
                    }
                }
            }
        }
        // The first move comes 8000 ms after scheduling, not at once.
        timer?.scheduleAtFixedRate(task, 8000, 8000)

    }
}
