package com.evmemex.urenox.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ItemNotificationBinding
import com.evmemex.urenox.model.NotificationInfo
import com.evmemex.urenox.pagination.PagedAdapter

/**
 * Paged list of notifications. A tap reports the row position and its NotificationInfo to
 * onItemClick.
 */
class NotificationListAdapter(context: Context,
                              private val dataList: ArrayList<NotificationInfo>,
                              private val onItemClick: (position: Int, data: NotificationInfo) -> Unit
) :
    PagedAdapter<NotificationListAdapter.Companion.DataViewHolder, NotificationInfo>(context, dataList) {

    override fun getItemViewHolder(parent: ViewGroup): DataViewHolder {
        val binding = ItemNotificationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DataViewHolder(binding, this)
    }

    override fun onItemBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DataViewHolder) {
            holder.bind(dataList[position])
        }
    }

    companion object {

        /**
         * A classes that you create to extend the ViewHolder class.
         * It wraps View that contain a layout for each recyclerView listItem
         *
         * @param binding The view binding of the item layout
         */
        class DataViewHolder(
            val binding: ItemNotificationBinding,
            val adapter: NotificationListAdapter
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(data: NotificationInfo?) {
                data ?: return

                binding.txtTitle.text = data.title
                binding.txtDescription.text = data.notification
                // Set on each bind, so a recycled row reports the notification it shows now.
                // bindingAdapterPosition is read at tap time and is -1 if the row is no longer
                // bound.
                binding.root.setOnClickListener {
                    adapter.onItemClick(bindingAdapterPosition, data)
                }
            }
        }
    }

    /**
     * -----------------------------------------------------------------------------------------
     * Get the row id for the item at the specified position.
     * -----------------------------------------------------------------------------------------
     * @param position  The position of the item within the adapter's data set.
     */
    override fun getItemId(position: Int): Long {
        // Ids equal positions, so a notification's id changes when rows are inserted before it.
        return position.toLong()
    }

}
