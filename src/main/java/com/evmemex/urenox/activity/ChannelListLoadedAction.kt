/*
 * Applies a channel-list page to LiveTVActivity. It clears the list for a fresh first page, may
 * start a channel, syncs selection and EPG with the playing channel, and passes the page to the
 * pagination helper. When data is missing or success is false, only the progress, visibility and
 * clearing steps happen.
 */
package com.evmemex.urenox.activity

import android.view.View
import com.evmemex.urenox.R
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.ListBaseModel
import com.evmemex.urenox.network.Resource
import com.evmemex.urenox.utility.LinearLayoutManagerWrapper
import com.evmemex.urenox.utility.Log
import com.evmemex.urenox.utility.isNumber

class ChannelListLoadedAction(
    private val activity: LiveTVActivity,
    private val isRequiredClear: Boolean,
    private val pageNumber: Int,
    private val response: Resource<ListBaseModel<ChannelData>>,
    private val seachNumber: String,
    private val addToFirst: Boolean,
) : () -> Unit {
    override fun invoke() {
        activity.hideProgress()
        activity.binding.rvChannel.visibility = View.VISIBLE
        // The list is cleared before the response is checked, so a failed first page still leaves
        // it empty. Page 1 fetched as a previous page is added to the list instead.
        if (isRequiredClear || pageNumber == 1 && !addToFirst) activity.channelList.clear()
        if (response.data != null && response.data.success) {
            val responseList = response.data.data
            Log.e("------responseList--------" + responseList.size)
            // A new ArrayList holds the items, but the selection flags set below still change the
            // same ChannelData objects.
            val list: List<ChannelData> = ArrayList(responseList)
            var isPlayingChannelUpdated = false

            if ((isRequiredClear || pageNumber == 1 && !addToFirst)) {
                if (list.isNotEmpty() && list.isNotEmpty()) {
                    // With nothing playing, the first item starts. With a channel playing and a
                    // numeric seachNumber, the item whose number equals it exactly, e.g. "105",
                    // starts instead, and nothing changes if no item matches.
                    if (activity.playingChannel != null) {
                        if (isNumber(seachNumber) && activity.playingChannel != null) {
                            val channelData =
                                list.firstOrNull { it.number.equals(seachNumber, false) }
                            if (channelData != null) {
                                activity.playChannel(channelData)
                                isPlayingChannelUpdated = true
                            }
                        }
                    } else {
                        activity.playChannel(list[0])
                        isPlayingChannelUpdated = true
                    }
                }
            }

            // ChannelData equality finds the playing channel in this page. When it is found, only
            // that item is marked selected and its fresh epg_list is copied onto the playing
            // object before the EPG is shown.
            activity.playingChannel?.let {
                val indexOfPlayingChannel =
                    list.indexOf(it)
                if (indexOfPlayingChannel != -1) {
                    list.forEach { channelData ->
                        channelData.isSelected = channelData == it
                    }
                    it.epg_list = list[indexOfPlayingChannel].epg_list
                    activity.setEpgData(it)
                }
            }

            // The no-data string replaces the message when the page is empty, even if the server
            // sent one, and also when the server message is null.
            var message: String? = response.data.message
            if (list.isEmpty()) message = null
            if (message == null) message = activity.getString(R.string.no_data_exist)
            val channel = activity.channel
            // After login, the item whose id equals the channelID extra is posted; otherwise the
            // one matching iChannel's id. Null is posted when no item in this page matches.
            if (activity.intent.getBooleanExtra("after_login", false)) {
                channel.postValue(list.firstOrNull { it.id == activity.intent.getStringExtra("channelID") })
            } else {
                channel.postValue(list.firstOrNull { it.id == activity.iChannel?.id })
            }
            activity.paginationHelper?.setSuccessResponse(
                responseList.isNotEmpty(), list, message, addToFirst
            )
            // Removing observers at the end makes this one-shot: the first value selects that
            // channel across the whole channelList, copies its EPG and refreshes the adapter.
            activity.focusOnInitialChannel.observe(
                activity
            ) {
                val indexOfPlayingChannel =
                    activity.channelList.indexOfFirst { item -> item == it }
                if (indexOfPlayingChannel != -1) {
                    activity.channelList.forEach { channelData ->
                        channelData?.isSelected = channelData?.id == it?.id
                    }
                    activity.playingChannel?.let { playingChannel ->
                        playingChannel.epg_list = it?.epg_list
                    }
                    activity.setEpgData(it)
                    activity.channelAdapter?.notifyDataSetChanged()

                    // Scrolling runs only when isLastVisibleGloble is exactly false, so a null
                    // helper skips it. The wrapper jumps to put the item at offset 0; other
                    // managers scroll smoothly.
                    if (activity.paginationHelper?.isLastVisibleGloble == false) {
                        when (val layoutManager =
                            activity.binding.rvChannel.layoutManager) {
                            is LinearLayoutManagerWrapper -> {
                                layoutManager.scrollToPositionWithOffset(
                                    indexOfPlayingChannel, 0
                                )
                            }
                            else -> {
                                layoutManager?.smoothScrollToPosition(
                                    activity.binding.rvChannel,
                                    null,
                                    indexOfPlayingChannel
                                )
                            }
                        }
                    }
                }
                activity.focusOnInitialChannel.removeObservers(activity)

            }

            // Focus moves only when this page started a channel above.
            if (isPlayingChannelUpdated) activity.focusPlayingChannel()
        }
    }
}
