/*
 * Shows the dashboard's vertical list of rows, each a DashboardDataModel drawn as a title over its
 * own horizontal RecyclerView. A row of type 5 fills that inner list with TopChannelsAdapter, and
 * any other type uses DashboardVideoItemListAdapter. Each row shares one list object with an
 * HPaginationHelper that is stored on the model itself. Clicks and page requests from the inner
 * lists go through the holder's reference to the outer adapter and on to its
 * DashboardItemListener.
 */
package com.evmemex.urenox.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.LayoutDashboardVideoBinding
import com.evmemex.urenox.listener.DashboardItemListener
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.DashboardDataModel
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.pagination.HPaginationHelper

/**
 * dataList is read by position during binding and searched by reference when an inner list asks
 * for another page, so a row's reported index is its current place in this list.
 */
class DashboardDataAdapter(private val dataList: ArrayList<DashboardDataModel>, private val callback: DashboardItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedPosition = 0

    companion object {
        class DataViewHolder(val binding: LayoutDashboardVideoBinding, val mAdapter: DashboardDataAdapter) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(data: DashboardDataModel) {

                binding.txtTitle.text = data.title


                // type 5 holds channels instead of videos
                if (data.type == 5) {
                    channelData(data)
                } else {
                    videoData(data)


                    binding.recyclerView.adapter = DashboardVideoItemListAdapter(
                        binding.recyclerView.context,
                        data.video_list as ArrayList<VideoData?>,
                        onItemClick = { _, video ->
                            mAdapter.callback.onVideoItemClick(video)
                        }
                    ).apply {
                        setHasStableIds(true)
                    }
                    binding.recyclerView.itemAnimator = null
                }
            }

            private fun videoData(data: DashboardDataModel) {
                // append a null placeholder item unless the list already ends with one
                if (data.video_list?.lastOrNull() != null) {
                    data.video_list?.add(null)
                }
                binding.recyclerView.adapter = DashboardVideoItemListAdapter(
                    binding.recyclerView.context,
                    data.video_list as ArrayList<VideoData?>,
                    onItemClick = { _, video ->
                        mAdapter.callback.onVideoItemClick(video)
                    }
                ).apply {
                    setHasStableIds(true)
                }
                // With no item animator, changes to the inner list's items are not animated.
                binding.recyclerView.itemAnimator = null

                // The helper is made once per model and kept on it, so a recycled holder that
                // rebinds the row reuses it and only points it at this holder's RecyclerView and
                // LinearLayoutManager; the layout must supply a LinearLayoutManager or the cast
                // fails.
                if (data.videoPagination == null) {
                    // The page callback matches the row by reference, not by equals, so an equal
                    // but distinct model never matches, and a model no longer in dataList is
                    // reported with index -1.
                    data.videoPagination = HPaginationHelper(data.video_list as ArrayList<VideoData?>,
                        binding.recyclerView,
                        binding.recyclerView.layoutManager as LinearLayoutManager,
                        onNewPageCallBack = { currentPage ->
                            mAdapter.callback.onGetMoreData(mAdapter.dataList.indexOfFirst { it === data }, data, currentPage)
                        })
                } else {
                    data.videoPagination?.updateView(
                        binding.recyclerView,
                        binding.recyclerView.layoutManager as LinearLayoutManager
                    )
                }

            }

            /**
             * Follows the same steps as videoData, but video_list is read as channel items and the
             * paging state lives in channelPagination.
             */
            private fun channelData(data: DashboardDataModel) {
                // append a null placeholder item unless the list already ends with one
                if (data.video_list?.lastOrNull() != null) {
                    data.video_list?.add(null)
                }
                // Focus changes in the channel list do nothing here; only clicks reach the
                // listener.
                binding.recyclerView.adapter = TopChannelsAdapter(
                    binding.recyclerView.context,
                    data.video_list as ArrayList<ChannelData?>,
                    onClickChannelItem = { channel ->
                        mAdapter.callback.onChannelItemClick(channel)
                    },
                    onItemFocus = { }
                ).apply {
                    setHasStableIds(true)
                }
                binding.recyclerView.itemAnimator = null

                if (data.channelPagination == null) {
                    data.channelPagination = HPaginationHelper(data.video_list as ArrayList<ChannelData?>,
                        binding.recyclerView,
                        binding.recyclerView.layoutManager as LinearLayoutManager,
                        onNewPageCallBack = { currentPage ->
                            mAdapter.callback.onGetMoreData(mAdapter.dataList.indexOfFirst { it === data }, data, currentPage)
                        })
                } else {
                    data.channelPagination?.updateView(
                        binding.recyclerView,
                        binding.recyclerView.layoutManager as LinearLayoutManager
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mBinding = LayoutDashboardVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataViewHolder(mBinding, this)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (viewHolder is DataViewHolder) {
            val mDataViewHolder: DataViewHolder = viewHolder
            val data = dataList[position]
            mDataViewHolder.bind(data)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Each row's id is its position, so the id changes when rows before it are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
