/*
 * Shows a list of tracks in a RecyclerView and marks one row as checked. checkPosition holds the
 * marked row; each bound row shows its check mark only when its position matches. A tap stores the
 * row's position in checkPosition and then passes the position and the track to onItemClick.
 */
package com.evmemex.urenox.vlc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ExoSettingItemBinding

class VlcTrackSelectionAdapter(
    private var texts: ArrayList<TrackModel>,
    private val onItemClick: (Int, TrackModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at the first row; rows compare their own position with this value when they are
     * bound.
     */
    var checkPosition: Int = 0

    companion object {
        class DataViewHolder(val binding: ExoSettingItemBinding, val adapter: VlcTrackSelectionAdapter) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(data: TrackModel) {

                binding.exoText.text = data.trackName

                binding.exoCheck.visibility =
                    if (absoluteAdapterPosition == adapter.checkPosition) View.VISIBLE else View.INVISIBLE
                binding.root.setOnClickListener {
                    // The new position is stored before the callback runs, so the row is marked
                    // when it is next bound.
                    adapter.checkPosition = absoluteAdapterPosition
                    adapter.onItemClick(absoluteAdapterPosition, data)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DataViewHolder(
            ExoSettingItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), this
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is DataViewHolder -> viewHolder.bind(texts[position])
        }
    }

    override fun getItemCount(): Int {
        return texts.size
    }
}
