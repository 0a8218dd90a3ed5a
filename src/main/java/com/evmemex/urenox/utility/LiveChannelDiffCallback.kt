package com.evmemex.urenox.utility

import androidx.recyclerview.widget.DiffUtil
import com.evmemex.urenox.model.ChannelData

/**
 * Channels are the same item when their ids match, and the same content when they are equal and
 * have the same selection. A null entry, the loading row, only matches another null.
 */
class LiveChannelDiffCallback(
    private val oldList: List<ChannelData?>,
    private val newList: List<ChannelData?>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return if (oldItem == null || newItem == null) oldItem == newItem else oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem == newItem && oldItem?.isSelected == newItem?.isSelected
    }
}
