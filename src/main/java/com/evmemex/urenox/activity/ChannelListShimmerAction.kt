/*
 * Shows the loading shimmer and hides the channel list and error view before a channel page loads.
 */
package com.evmemex.urenox.activity

import android.view.View
import com.evmemex.urenox.utility.isNumber

class ChannelListShimmerAction(
    private val seachNumber: String,
    private val activity: LiveTVActivity,
    private val pageNumber: Int,
) : () -> Unit {
    override fun invoke() {
        // Because && binds before ||, page 1 always shows the shimmer; other pages show it only
        // when seachNumber is numeric and channelList is empty.
        if (isNumber(seachNumber) && activity.channelList.isEmpty() || pageNumber == 1) {
            activity.binding.layoutShimmer.shimmerLayout.visibility = View.VISIBLE
            activity.binding.layoutShimmer.shimmerLayout.startShimmer()
            activity.paginationHelper?.handleErrorView(View.GONE, "", View.GONE)
            activity.binding.rvChannel.visibility = View.GONE
        }
    }
}
