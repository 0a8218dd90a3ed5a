/*
 * Shows each VideoQuality option as a row with its text and marks the row equal to currentQuality
 * with a check. Row clicks go to onItemClick with the row's adapter position and option. Each view
 * holder keeps a reference to this adapter, so currentQuality and the callback are read when a row
 * is bound or clicked.
 */
package com.evmemex.urenox.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ExoSettingItemBinding
import com.evmemex.urenox.enumuration.VideoQuality

/**
 * Changing currentQuality only affects rows bound afterwards; rows already on screen keep their
 * check state until they are bound again.
 */
class VideoQualityAdapter(var currentQuality: VideoQuality,
                          private var texts: ArrayList<VideoQuality>,
                          private val onItemClick: (Int, VideoQuality) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DataViewHolder(
            ExoSettingItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), this
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates DataViewHolder, so this check always passes here.
        if (viewHolder is DataViewHolder) {
            val holder = viewHolder
            val data = texts[position]
            holder.bind(data)
        }
    }

    override fun getItemCount() = texts.size

    companion object {
        class DataViewHolder(
            val binding: ExoSettingItemBinding, val adapter: VideoQualityAdapter
        ) : RecyclerView.ViewHolder(binding.root) {
            fun bind(
                data: VideoQuality,
            ) {

                val text = binding.exoText
                text.text = data.value
                val check = binding.exoCheck
                binding.root.setOnClickListener {

                    // The position is read when the click happens, not at bind time, so it matches
                    // the row's current place in the adapter.
                    adapter.onItemClick(absoluteAdapterPosition, data)
                }

                // INVISIBLE keeps the check's space, so the text lines up in checked and unchecked
                // rows.
                if (data == adapter.currentQuality) {
                    check.visibility = View.VISIBLE
                } else check.visibility = View.INVISIBLE

            }
        }
    }
}
