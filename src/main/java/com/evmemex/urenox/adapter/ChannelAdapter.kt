/*
 * Paged RecyclerView adapter for channel rows that show number, name, HTML description and logo,
 * taken from a nullable list that is also handed to PagedAdapter. Focusing a row reports its
 * channel through onFocusChanged, and clicking reports its position and channel through
 * onItemClick. setData diffs the snapshot in oldList against the new list, refills both lists in
 * place, then dispatches the updates. Row IDs come from each channel's id through
 * toLongOrDefaultValue.
 */
package com.evmemex.urenox.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.R
import com.evmemex.urenox.databinding.ItemChannelBinding
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.pagination.PagedAdapter
import com.evmemex.urenox.utility.LiveChannelDiffCallback
import com.evmemex.urenox.utility.fromHtml
import com.evmemex.urenox.utility.loadImage
import com.evmemex.urenox.utility.toLongOrDefaultValue

class ChannelAdapter(
    context: Context,
    private val dataList: ArrayList<ChannelData?>,
    private val onItemClick: (Int, ChannelData) -> Unit,
    private val onFocusChanged: (ChannelData?) -> Unit,
) :
    PagedAdapter<ChannelAdapter.Companion.DataViewHolder, ChannelData>(context, dataList) {

    /**
     * A separate copy, so setData can diff the previous contents even though dataList itself is
     * cleared and refilled.
     */
    private var oldList = ArrayList(dataList)

    override fun getItemViewHolder(parent: ViewGroup): DataViewHolder {
        return DataViewHolder(
            ItemChannelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), this
        )
    }

    override fun onItemBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left untouched here.
        if (holder is DataViewHolder) {
            holder.bind(dataList[position])
        }
    }

    companion object {
        class DataViewHolder(
            val binding: ItemChannelBinding,
            val adapter: ChannelAdapter,
        ) : RecyclerView.ViewHolder(binding.root) {

            init {
                try {
                    binding.root.onFocusChangeListener =
                        View.OnFocusChangeListener { view, hasFocus ->
                            if (hasFocus) {
                                try {
                                    // The position is NO_POSITION while the holder is not tied to
                                    // an adapter item, and indexing dataList with it would throw.
                                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@OnFocusChangeListener

                                    // The entry may be null, and the callback accepts a null
                                    // channel.
                                    adapter.onFocusChanged(adapter.dataList[absoluteAdapterPosition])
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            fun bind(data: ChannelData?) {
                // A null entry returns early, so a recycled row keeps whatever it showed before.
                if (data == null) {
                    return
                }
                binding.channelNumber.text = data.number.toString()
                binding.channelName.text = data.name
                binding.channelDesc.text = data.description.fromHtml()
                if (data.logoImage.isEmpty()) {
                    // Resource 0 clears the logo instead of leaving a recycled row's previous
                    // image.
                    binding.channelLogo.setImageResource(0)
                } else {
                    binding.channelLogo.loadImage(data.logoImage, R.drawable.channel_placeholder)
                }
                binding.llChannel.setBackgroundResource(
                    if (data.isSelected) R.drawable.bg_sky_blue else
                        R.drawable.blue_selector_bg
                )

                binding.llChannel.setOnClickListener {
                    // The position is read when the click happens, not at bind time, so it
                    // reflects moves made since binding.
                    adapter.onItemClick(bindingAdapterPosition, data)
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        val data = dataList[position]
        // A null entry passes a null id to toLongOrDefaultValue.
        return data?.id.toLongOrDefaultValue()
    }

    fun getSelected(): ChannelData? {
        // Null entries are skipped, and null is returned when no channel is selected.
        return dataList.firstOrNull { it?.isSelected == true }
    }

    fun setData(newList: ArrayList<ChannelData>) {
        // The diff is computed before oldList is cleared, since clearing it first would make every
        // old row look removed.
        val diff = DiffUtil.calculateDiff(LiveChannelDiffCallback(oldList, newList))

        dataList.clear()
        dataList.addAll(newList)
        oldList.clear()
        oldList.addAll(newList)

        // Updates are dispatched only after dataList holds the new items, so item counts match
        // when RecyclerView applies them.
        diff.dispatchUpdatesTo(this)
    }

    fun getItem(position: Int): ChannelData? {
        // Only the empty case is guarded; an out-of-range position on a non-empty list throws
        // IndexOutOfBoundsException.
        return if (dataList.isEmpty()) null else dataList[position]
    }

}
