/*
 * Shows a paged horizontal row of channels, each with its name and logo, and reports clicks and
 * focus through the two constructor callbacks. The list and a progress layout go to PagedAdapter,
 * which calls getItemViewHolder to inflate rows and onItemBindViewHolder to fill them. Each holder
 * keeps the adapter so that its listeners can reach the callbacks.
 */
package com.evmemex.urenox.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.R
import com.evmemex.urenox.databinding.ItemTopChannelBinding
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.pagination.PagedAdapter
import com.evmemex.urenox.utility.loadImage

class TopChannelsAdapter(
    context: Context,
    private val dataList: ArrayList<out ChannelData?>,
    val onClickChannelItem: (data: ChannelData) -> Unit,
    val onItemFocus: (name: String) -> Unit
) : PagedAdapter<TopChannelsAdapter.Companion.DataViewHolder, ChannelData>(
    context = context,
    rvList = dataList,
    progressCircleHorizontalLayout = R.layout.progress_circle_horizontal
) {

    override fun getItemViewHolder(parent: ViewGroup): DataViewHolder {
        val binding =
            ItemTopChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataViewHolder(binding, this)
    }

    override fun onItemBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DataViewHolder) {
            // Entries may be null, and a null entry is not bound at all.
            val data = dataList[position]
            data?.let {
                holder.bind(data)
            }
        }
    }


    /**
     * Ids are the positions themselves, so an item's id changes when it moves in the list.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    companion object {

        class DataViewHolder(
            val binding: ItemTopChannelBinding,
            val adapter: TopChannelsAdapter
        ) : RecyclerView.ViewHolder(binding.root) {
            fun bind(data: ChannelData?) {
                data?: return
                binding.apply {
                    txtName.text = data.name
                    // The selected state lets the name scroll as a marquee when the layout enables
                    // one.
                    txtName.isSelected = true
                    imageView.loadImage(data.logoImage,
                        R.drawable.channel_placeholder)

                    root.setOnClickListener {
                        adapter.onClickChannelItem(data)
                    }

                    // Only gaining focus is reported, with the name as text; losing focus does
                    // nothing.
                    root.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            adapter.onItemFocus(data.name.toString())
                        }
                    }
                }
            }
        }
    }
}
