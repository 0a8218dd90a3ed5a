/*
 * Shows aspect-ratio choices in a RecyclerView, with a check shown only on the row whose position
 * equals checkPosition, and reports taps through onItemClick. Each view holder keeps a reference
 * to its adapter, so a tap writes the new checkPosition and then calls the callback. Check
 * visibility is set only in bind, so the check moves only when rows are bound again.
 */
package com.evmemex.urenox.exoplayer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ExoSettingItemBinding
import com.evmemex.urenox.exoplayer.enumuration.PlayerAspectRatio

class AspectRatioAdapter(
    private var list: ArrayList<PlayerAspectRatio>,
    private val onItemClick: (Int, PlayerAspectRatio) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first item shows the check until a tap or the caller changes it.
     */
    var checkPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DataViewHolder(ExoSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), this)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is DataViewHolder -> {
                val data = list[position]
                viewHolder.bind(data, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    companion object {
        class DataViewHolder(val binding: ExoSettingItemBinding, val adapter: AspectRatioAdapter) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(data: PlayerAspectRatio, position: Int) {
                binding.exoText.setText(data.value)
                binding.exoCheck.visibility = if (position == adapter.checkPosition) View.VISIBLE else View.INVISIBLE

                // The listener captures the position passed to this bind, and it is replaced each
                // time the row is bound again.
                binding.root.setOnClickListener {
                    adapter.checkPosition = position
                    adapter.onItemClick(position, data)
                }

            }
        }
    }

    /**
     * Ids equal positions, so an item's id changes if the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
