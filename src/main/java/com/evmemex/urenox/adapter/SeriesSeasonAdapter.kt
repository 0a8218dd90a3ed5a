/*
 * Shows seasons as buttons labelled by name, filling the background of selected ones and leaving
 * the others transparent, and passes button taps with their position to onItemClick. Selection
 * comes only from each Season's isSelected flag. The holder reaches the callback through its
 * adapter reference.
 */
package com.evmemex.urenox.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.R
import com.evmemex.urenox.databinding.ItemSeriesSeasonBinding
import com.evmemex.urenox.model.videoresponse.Season

class SeriesSeasonAdapter(
    private val mArrayList: List<Season>?,
    private val onItemClick: (position: Int, season: Season) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * First season flagged selected, or null for a null list or when no flag is set.
     */
    val selectedItem: Season?
        get() = mArrayList?.firstOrNull { it.isSelected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSeriesSeasonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataViewHolder(binding, this)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is DataViewHolder) {
            val holder: DataViewHolder = viewHolder
            // A null list yields null here, which bind skips, though getItemCount is already 0 in
            // that case.
            holder.bind(mArrayList?.get(position))
        }
    }

    override fun getItemCount(): Int {
       return mArrayList?.size ?: 0
    }

    companion object {
        class DataViewHolder(val binding: ItemSeriesSeasonBinding, val adapter: SeriesSeasonAdapter) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(data: Season?) {
                data?.let {
                    binding.btnSeason.text = data.name
                    binding.btnSeason.setBackgroundResource(
                        if (data.isSelected) R.drawable.button_blue_bg_rounded else R.drawable.button_blue_bg_transprent_rounded)
                    // absoluteAdapterPosition is read at tap time, giving the row's current
                    // position in the whole adapter.
                    binding.btnSeason.setOnClickListener { adapter.onItemClick(absoluteAdapterPosition, data) }
                }
            }
        }
    }
}
