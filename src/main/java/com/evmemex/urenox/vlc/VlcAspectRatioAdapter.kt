/*
 * Shows VlcAspectRatio entries as rows and puts a check mark on the row at checkPosition. A row
 * click stores that row's position and reports the position and entry to the caller's onItemClick.
 */
package com.evmemex.urenox.vlc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ExoSettingItemBinding

class VlcAspectRatioAdapter(
    private var list: ArrayList<VlcAspectRatio>,
    private val onItemClick: (Int, VlcAspectRatio) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Index of the checked row. It starts at 0 and is set by the owner and by clicks. Changing
         * it calls no notify method, so rows already bound keep their old check until they are
         * rebound.
         */
        var checkPosition:Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ExoSettingItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DataViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DataViewHolder -> holder.bind(list[position], position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Each position serves as the item's id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    companion object {
        class DataViewHolder(
            val binding: ExoSettingItemBinding,
            val adapter: VlcAspectRatioAdapter
        ) : RecyclerView.ViewHolder(binding.root) {
            fun bind(data: VlcAspectRatio, position: Int) {
                binding.exoText.text = data.value
                // INVISIBLE keeps the space the check takes, so the labels line up in every row.
                binding.exoCheck.visibility = if (position == adapter.checkPosition) View.VISIBLE else View.INVISIBLE

                // The listener captures the position from this bind. checkPosition is written
                // before the callback, so the callback already sees the new value.
                binding.root.setOnClickListener {
                    adapter.checkPosition = position
                    adapter.onItemClick.invoke(position, data)
                }


            }
        }
    }
}
