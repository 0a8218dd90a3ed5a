package com.evmemex.urenox.activity

import android.util.Log
import android.view.View
import com.evmemex.urenox.adapter.DashboardVideoItemListAdapter
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityDashboardBinding
import com.evmemex.urenox.dialog.PasswordVerificationDialog
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.DashboardData
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.pagination.BasePaginationHelper
import com.evmemex.urenox.utility.AdultContentManager
import com.evmemex.urenox.utility.AppHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DashboardActivity : NavigationActivity() {
    private lateinit var binding: ActivityDashboardBinding

    private var moviesCategoryItemAdapter: DashboardVideoItemListAdapter? = null
    private var seriesCategoryItemAdapter: DashboardVideoItemListAdapter? = null

    private var moviesCategoryItemList = ArrayList<VideoData>()
    private var seriesCategoryItemList = ArrayList<VideoData>()

    private var MoviesCategoryItemPagination: BasePaginationHelper<VideoData>? = null
    private var SeriesCategoryItemPagination: BasePaginationHelper<VideoData>? = null

    private var isLoading = false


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

    private fun updateCategoryData(
        itemList: ArrayList<VideoData>,
        itemAdapter: DashboardVideoItemListAdapter?,
        pagination: BasePaginationHelper<VideoData>?,
        data: List<VideoData>
    ) {
        // Clearing and notifying first lets the adapter show an empty list before the new page
        // arrives.
        itemList.clear()
        itemAdapter?.notifyDataSetChanged()
        pagination?.resetValues()
        // The success flag is always true here, so the given list is fed to the pagination helper
        // even when it is empty; the list is cleared and the helper reset first so stale items are
        // not kept.
        pagination?.setSuccessResponse(true, data)
    }

    private fun onChannelClick(channel: ChannelData, type: Int) {
        // Adult channels need the password dialog unless adult mode is already on; after
        // verification the channel object passed in is opened as is, without refetching.
        if (channel.isAdultContent && !AdultContentManager.isCurrentAdultMode()) {
            PasswordVerificationDialog(
                { _ -> openLiveTVActivity(channel, type, true) },
                {},
                AdultContentManager.isAdultPassProtected()
            ).run {
                show(
                    supportFragmentManager, javaClass.simpleName
                )
            }
        } else {
            // A missing id is sent as an empty string, and only the first returned channel is
            // opened, which is null when the list is empty.
            NetworkCall.getChannelData(
                channel.id ?: "",
                object : BaseResponseListener<ListBaseModel<ChannelData>> {
                    override fun result(result: ListBaseModel<ChannelData>?) {
                        Log.e("result", result?.data.toString())
                        openLiveTVActivity(
                            result?.data?.firstOrNull(),
                            type, true
                        )
                    }

                })
        }
    }

    private fun getDataBoardData() {
        // The shimmer shows only when there is no cached dashboard or slider data; otherwise
        // cached content stays visible while this refreshes.
        progress(
            AppHelper.dashboardData == null || AppHelper.sliderData.isEmpty(), false
        )
        val startTime = System.currentTimeMillis()
        NetworkCall.dashboardApi(object : BaseResponseListener<ObjectBaseModel<DashboardData>> {
            override fun result(result: ObjectBaseModel<DashboardData>?) {
                isLoading = false
                val endTime = System.currentTimeMillis()
                val timeTaken = endTime - startTime
                Log.d(TAG, "result: Dashboard api response time: $timeTaken ms")
                if (isSuccess() && result != null) {
                    AppHelper.dashBoardData = result.data
                    setData(result.data, false)
                } else {
                    binding.lyProgress.txtErrorMessage.text = getMessage()

                }
                // Notifications are requested after every dashboard response, whether it succeeded
                // or failed.
                getNotification()
            }
        })
    }

    private fun getDashboardSliderData() {
        NetworkCall.dashboardSliderApi(object : Callback<ListBaseModel<VideoData>> {
            override fun onResponse(
                call: Call<ListBaseModel<VideoData>>,
                response: Response<ListBaseModel<VideoData>>
            ) {
                // A null body becomes an empty list, which also makes the next dashboard load show
                // the shimmer again.
                AppHelper.sliderData = response.body()?.data ?: listOf()
                setSlider(response.body()?.data ?: listOf())
                progress(isProgress = false, isSuccess = true)
                startAutoScroll()
            }

            override fun onFailure(call: Call<ListBaseModel<VideoData>>, t: Throwable) {
                // A slider failure still hides the shimmer so the screen is not stuck loading.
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
        paginationHelper: BasePaginationHelper<VideoData>,
        type: Int
    ) {
        NetworkCall.getDashboardMoreVideos(
            page,
            type,
            object : BaseResponseListener<ListBaseModel<VideoData>> {
                override fun result(result: ListBaseModel<VideoData>?) {
                    // A null result is passed as an empty page, with success taken from
                    // isSuccess() rather than assumed.
                    paginationHelper.setSuccessResponse(isSuccess(), result?.data ?: listOf())
                }
            }
        )
    }

    private fun getMoreTopChannels(
        page: Int,
        paginationHelper: BasePaginationHelper<ChannelData>,
        type: Int
    ) {
        NetworkCall.getTopChannels(
            page,
            type, object : BaseResponseListener<ListBaseModel<ChannelData>> {
                override fun result(result: ListBaseModel<ChannelData>?) {
                    paginationHelper.setSuccessResponse(isSuccess(), result?.data ?: listOf())
                }
            }
        )
    }
    /**
     * Shows the shimmer and hides the main layout, or does the reverse.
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
}
