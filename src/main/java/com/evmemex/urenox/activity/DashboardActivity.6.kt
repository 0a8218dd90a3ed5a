package com.evmemex.urenox.activity

import android.view.View
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityDashboardBinding

class DashboardActivity : NavigationActivity() {
    private lateinit var binding: ActivityDashboardBinding

    // Shows the slider, the menu, the section titles and the category lists;
    // when isApicalled is set, focus moves to the live TV menu entry.
    private fun setVisibility(isApicalled: Boolean) {
        binding.rlSlider.visibility = View.VISIBLE
        // View binding makes llMenu nullable because only some layout variants contain it; where
        // it is absent, this line does nothing.
        binding.llMenu?.visibility = View.VISIBLE
        binding.lyTopChannels.txtTitle.visibility = View.VISIBLE
        binding.lyFavChannels.txtTitle.visibility = View.VISIBLE
        binding.lyLast10Played.txtTitle.visibility = View.VISIBLE
        binding.lyRecentMovieSeries.txtTitle.visibility = View.VISIBLE
        binding.lyTrendingMoviesSeries.txtTitle.visibility = View.VISIBLE
        binding.lyFavMovieSeries.txtTitle.visibility = View.VISIBLE
        binding.lyContinueWatchingMoviesSeries.txtTitle.visibility = View.VISIBLE
        binding.lyUpcoming.txtTitle.visibility = View.VISIBLE

        // Only the two category sections also show their lists here; the sections above show only
        // their titles.
        binding.lyMoviesCategory.txtTitle.visibility = View.VISIBLE
        binding.lySeriesCategory.txtTitle.visibility = View.VISIBLE
        binding.lyMoviesCategory.itemRecyclerView.visibility = View.VISIBLE
        binding.lySeriesCategory.itemRecyclerView.visibility = View.VISIBLE

        if (isApicalled) {
            // Also nullable, so no focus is requested where llLiveTv is absent.
            binding.llLiveTv?.requestFocus()
        }
    }
}
