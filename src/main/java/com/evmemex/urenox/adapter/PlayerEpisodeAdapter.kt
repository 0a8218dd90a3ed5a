package com.evmemex.urenox.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ItemPlayerEpisodeBinding
import com.google.android.exoplayer2.MediaItem

/**
 * [PlayerEpisodeAdapter] adapter class
 *
 * This file lists the titles of the player's episodes
 */
class PlayerEpisodeAdapter(
    private val dataList: List<MediaItem>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemPlayerEpisodeBinding.inflate(LayoutInflater.from(parent.context),parent, false).let {
            DataViewHolder(it, this)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is DataViewHolder) {
            viewHolder.bind(dataList[position])
        }
    }

    companion object {

        /**
         * A classes that you create to extend the ViewHolder class.
         * It wraps View that contain a layout for each recyclerView listItem
         *
         * @param binding The view binding of the item layout
         */
        class DataViewHolder(val binding: ItemPlayerEpisodeBinding, val adapter: PlayerEpisodeAdapter) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Set once per holder because the callback needs only the position, and that is read
             * at click time, so a rebind never has to replace it. adapterPosition is -1 when the
             * row is unbound.
             */
            init {
                binding.root.setOnClickListener {
                    adapter.onItemClick(adapterPosition)
                }
            }

            fun bind(data: MediaItem) {
                // A null title leaves the row's text empty.
                binding.txtTitle.text = data.mediaMetadata.title
            }
        }
    }
}
