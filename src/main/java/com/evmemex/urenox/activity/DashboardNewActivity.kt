/*
 * Loads a dashboard of titled content sections from one network call and keeps the last response
 * so the sections can be rebuilt after a configuration change. It fetches further pages of a
 * section when the adapter calls onGetMoreData. On creation it checks the user's subscription
 * expiry and may show a payment or expiry dialog. It then fetches the dashboard, and fetches it
 * again each time the adult content filter or refresh observers fire. mArrayList is shared with
 * DashboardDataAdapter, so setData rewrites it in place and then notifies the adapter.
 */
package com.evmemex.urenox.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evmemex.urenox.R
import com.evmemex.urenox.adapter.DashboardDataAdapter
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityDashboardNewBinding
import com.evmemex.urenox.dialog.PasswordVerificationDialog
import com.evmemex.urenox.listener.DashboardItemListener
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.DashboardData
import com.evmemex.urenox.model.DashboardDataModel
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.User
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.pagination.HPaginationHelper
import com.evmemex.urenox.utility.AdultContentManager
import com.evmemex.urenox.utility.DateTimeUtil
import com.evmemex.urenox.utility.Log
import com.evmemex.urenox.utility.TextUtil
import com.evmemex.urenox.viewmodel.AdultContentFilter
import com.evmemex.urenox.viewmodel.RefreshDataObserver
import java.util.ArrayList

class DashboardNewActivity : NavigationActivity(), DashboardItemListener {

    /**
     * Section type codes. Each is stored on a DashboardDataModel and, for video sections, is also
     * sent unchanged to getDashboardMoreVideos to say which list to page.
     */
    companion object {
        const val TYPE_UPCOMING = 1
        const val TYPE_TRENDING = 2
        const val TYPE_TOP_SERIES = 3
        const val TYPE_MOST_VIEW = 4
        const val TYPE_TOP_CHANNELS = 5
    }

    /**
     * The same list instance is handed to the adapter in initUi, so it must be cleared and
     * refilled, never reassigned.
     */
    private val mArrayList = ArrayList<DashboardDataModel>()
    private var adapter: DashboardDataAdapter? = null
    /**
     * The last successful dashboard response, replayed by onConfigurationChanged without a new
     * request.
     */
    private var dashboardData: DashboardData? = null
    private lateinit var binding: ActivityDashboardNewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDashboardNewBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // If expires_at is null or empty, the payment dialog is shown. Otherwise the UTC time is
        // formatted, parsed back to a Date, and turned into a day count.
        getProfile { status: Boolean, profileData: User? ->
            if (TextUtil.isNullOrEmpty(profileData?.expires_at)) {
                showPaymentErrorDialog()
            } else {
                val formattedDate = DateTimeUtil.getFormattedDateTimeFromUtc(
                    profileData?.expires_at,
                    DateTimeUtil.DDMMYYYYHHMMAA
                )

                val date = DateTimeUtil.toDate(formattedDate)
                val days = DateTimeUtil.getDayCount(date?.time)

                // Warn only when the subscription ends within a week
                if (days <= 7) {
                    // For example, a count of 3 formats the x-days message with "3", a count of 0
                    // or 1 uses its own string, and a count of 8 shows nothing.
                    when {
                        // A negative count shows the payment dialog rather than an expiry message.
                        days <= -1 -> showPaymentErrorDialog()
                        days == 0 -> {
                            val title = getString(R.string.account_information)
                            val message = getString(R.string.your_subscription_expires_today)

                            showExpirePlanDialog(title, message)
                        }

                        days == 1 -> {
                            val title = getString(R.string.account_information)
                            val message = getString(R.string.your_subscription_expires_tomorrow)

                            showExpirePlanDialog(title, message)
                        }

                        else -> {
                            val title = getString(R.string.account_information)
                            val message =
                                String.format(
                                    getString(R.string.your_subscription_expires_in_x_days),
                                    days.toString()
                                )

                            showExpirePlanDialog(title, message)
                        }
                    }
                }
            }
        }

        // This first fetch runs straight away, and either observer below can start another fetch
        // that shows the shimmer again.
        getDataBoardData()

        AdultContentFilter.observe(this) {
            getDataBoardData()
        }

        RefreshDataObserver.observe(this) {
            getDataBoardData()
        }
    }

    override fun initUi() {
        binding.linMovieTab.requestFocus()

        binding.recyclerView.layoutManager =
            LinearLayoutManager(this)
        // The adapter receives this activity as its DashboardItemListener, which is how section
        // paging and item taps come back here.
        adapter = DashboardDataAdapter(mArrayList, this)
        binding.recyclerView.adapter = adapter

    }

    private fun getDataBoardData() {
        // The shimmer is started before the request and stopped in the callback whatever the
        // outcome. On failure the list stays hidden and the listener's message is written to the
        // error text instead.
        progress(true)
        NetworkCall.dashboardApi(object : BaseResponseListener<ObjectBaseModel<DashboardData>>() {
            override fun result(result: ObjectBaseModel<DashboardData>?) {
                progress(false, isSuccess)

                if (isSuccess && result != null) {
                    setData(result.data)
                } else {
                    binding.lyProgress.txtErrorMessage.setText(message)
                }
            }
        })
    }

    /**
     * isSuccess defaults to false, so a call with only false hides both the shimmer and the list.
     */
    private fun progress(isProgress: Boolean, isSuccess: Boolean = false) {
        if (isProgress) {
            binding.layoutShimmer.shimmerLayout.visibility = View.VISIBLE
            binding.layoutShimmer.shimmerLayout.startShimmer()
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.layoutShimmer.shimmerLayout.stopShimmer()
            binding.layoutShimmer.shimmerLayout.visibility = View.GONE
            binding.recyclerView.visibility = if (isSuccess) View.VISIBLE else View.GONE
        }
    }

    /**
     * Sections are added in a fixed order: top channels, upcoming, trending, top series, most
     * viewed. A null or empty list is skipped, so with an empty upcoming list and the rest filled
     * the adapter shows four sections. A null data leaves the list empty.
     */
    private fun setData(data: DashboardData?) {
        dashboardData = data

        mArrayList.clear()

        if (!data?.most_viewed_channel.isNullOrEmpty()) {
            mArrayList.add(
                DashboardDataModel(
                    ArrayList(data?.most_viewed_channel!!),
                    getString(R.string.top_channels),
                    TYPE_TOP_CHANNELS
                )
            )
        }
        if (!data?.upcoming.isNullOrEmpty()) {
            mArrayList.add(
                DashboardDataModel(
                    ArrayList(data?.upcoming!!),
                    getString(R.string.upcoming),
                    TYPE_UPCOMING
                )
            )
        }
        if (!data?.trending.isNullOrEmpty()) {
            mArrayList.add(
                DashboardDataModel(
                    ArrayList(data?.trending!!),
                    getString(R.string.trending),
                    TYPE_TRENDING
                )
            )
        }
        if (!data?.top_series.isNullOrEmpty()) {
            mArrayList.add(
                DashboardDataModel(
                    ArrayList(data?.top_series!!),
                    getString(R.string.top_series),
                    TYPE_TOP_SERIES
                )
            )
        }
        if (!data?.most_viewed.isNullOrEmpty()) {
            mArrayList.add(
                DashboardDataModel(
                    ArrayList(data?.most_viewed!!),
                    getString(R.string.most_viewed),
                    TYPE_MOST_VIEW
                )
            )
        }

        // A full refresh is used because the whole section list may have changed length and order.
        adapter?.notifyDataSetChanged()
    }

    /**
     * The clicked view is compared by identity with the current binding's tab views. Series reuses
     * the movie dashboard with a true flag, and Live TV opens with no preselected channel.
     */
    fun onClick(v: View) {
        when (v) {
            binding.linMovieTab -> {
                openMovieDashboardActivity()
            }

            binding.linSeries -> {
                openMovieDashboardActivity(true)
            }

            binding.linLiveTv -> {
                openLiveTVActivity(null)
            }

            binding.linConfiguration -> {
                openConfigurationActivity()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The layout is inflated again for the new configuration, and the cached response rebuilds
        // the sections without a network call. If no response has arrived yet, nothing is rebuilt.
        binding = ActivityDashboardNewBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        dashboardData?.let { setData(it) }
    }

    override fun onVideoItemClick(videoData: VideoData) {

    }

    override fun onChannelItemClick(channel: ChannelData) {
        // An adult channel needs password verification only when adult mode is off. The channel
        // opens only on a true status, and the second callback does nothing.
        if (channel.isAdultContent && !AdultContentManager.isCurrentAdultMode()) {
            val dialog = PasswordVerificationDialog(
                { status ->
                    if (status) {
                        openLiveTVActivity(channel)
                    }
                },
                {
                },
                AdultContentManager.isAdultPassProtected()
            )
            dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
        } else {
            openLiveTVActivity(channel)
        }
    }

    override fun onGetMoreData(
        position: Int,
        data: DashboardDataModel,
        pageNumber: Int
    ) {
        Log.e("onGetMoreData : $pageNumber")

        // Top channels page through their channel pagination helper. Every other section type
        // pages videos, passing its type so the server returns the matching list.
        if (data.type == TYPE_TOP_CHANNELS) {
            getMoreTopChannels(pageNumber, data.channelPagination)
        } else {
            getMoreDashboardData(
                pageNumber,
                data.videoPagination,
                data.type
            )
        }
    }

    /**
     * Paging results go back through the helper. A successful page reports whether it had items,
     * so an empty or null page is passed as false with its data. A failure with no exception is
     * reported the same way as an empty success, with false and null. Only a failure that carries
     * an exception goes to setFailureResponse. Every call is skipped if the helper is null.
     */
    private fun getMoreTopChannels(page: Int, paginationHelper: HPaginationHelper<ChannelData>?) {
        NetworkCall.getTopChannels(
            page,
            5,
            object : BaseResponseListener<ListBaseModel<ChannelData>>() {
                override fun result(result: ListBaseModel<ChannelData>?) {
                    if (this.isSuccess && result != null) {
                        paginationHelper?.setSuccessResponse(
                            !result.data.isNullOrEmpty(),
                            result.data
                        )
                    } else {
                        if (this.exception == null) {
                            paginationHelper?.setSuccessResponse(false, null)
                        } else {
                            paginationHelper?.setFailureResponse(this.exception!!)
                        }
                    }
                }
            })
    }

    /**
     * This follows the same result handling as getMoreTopChannels, but for video pages, and the
     * request is keyed by page number and section type.
     */
    private fun getMoreDashboardData(
        page: Int,
        paginationHelper: HPaginationHelper<VideoData>?,
        type: Int
    ) {
        NetworkCall.getDashboardMoreVideos(
            page,
            type,
            object : BaseResponseListener<ListBaseModel<VideoData>>() {
                override fun result(result: ListBaseModel<VideoData>?) {
                    if (this.isSuccess && result != null) {
                        paginationHelper?.setSuccessResponse(
                            !result.data.isNullOrEmpty(),
                            result.data
                        )
                    } else {
                        if (this.exception == null) {
                            paginationHelper?.setSuccessResponse(false, null)
                        } else {
                            paginationHelper?.setFailureResponse(this.exception!!)
                        }
                    }
                }
            })
    }
}
