/*
 * Shows seasons as numbered rows, puts a check icon on those whose isSelected flag is set, and
 * reports row taps through itemCallback. Each holder keeps the adapter so it can reach that
 * callback, and this adapter reads selection but never changes it.
 */
package com.evmemex.urenox.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ItemPlayerSeasonBinding
import com.evmemex.urenox.model.videoresponse.Season

class PlayerSeasonListAdapter(
    private var mArrayList: ArrayList<Season>?,
    val itemCallback: (seasonIndex: Int, season: Season) -> Unit
) : RecyclerView.Adapter<PlayerSeasonListAdapter.Companion.ViewHolder>() {

    /**
     * First season flagged selected, or null when the list is null or none is flagged.
     */
    val selectedItem: Season?
        get() = mArrayList?.firstOrNull { it.isSelected }

    companion object {
        class ViewHolder(val binding: ItemPlayerSeasonBinding, val adapter: PlayerSeasonListAdapter) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(season: Season) {
                // The title comes from the row position, not the season data: position 0 shows
                // "Season 1".
                binding.txtTitle.text = String.format("Season " + (adapterPosition + 1))
                // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
                binding.imgChecked.visibility = if (season.isSelected) View.VISIBLE else View.INVISIBLE
                itemView.setOnClickListener {
                    adapter.itemCallback(adapterPosition, season)
                }
            }
        }
    }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemPlayerSeasonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding, this)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // getItemCount is 0 for a null list, so this only runs once the list is non-null.
            val season = mArrayList!![holder.adapterPosition]
            holder.bind(season)
        }

        override fun getItemCount(): Int = mArrayList?.size ?: 0
}
