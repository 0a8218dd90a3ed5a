/*
 * Shows a list of text options, such as playback speeds, with a check on the row at checkPosition,
 * and reports the tapped position through onItemClick. Unlike a listener set in bind, the click
 * listener here is set once per view holder and reads absoluteAdapterPosition at the moment of the
 * tap.
 */
package com.evmemex.urenox.exoplayer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ExoSettingItemBinding

class PlayerSpeedSettingsAdapter(
    private var texts: ArrayList<String>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var checkPosition = 0

    /**
     * No notify call is made here, so the rows on screen change only after the caller notifies the
     * adapter.
     */
    fun setTexts(texts: ArrayList<String>) {
        this.texts = texts
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DataViewHolder(ExoSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), this)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is DataViewHolder -> {
                val data = texts[position]
                viewHolder.bind(data)
            }
        }
    }

    override fun getItemCount(): Int {
        return texts.size
    }

    companion object {
        class DataViewHolder(val binding: ExoSettingItemBinding, val adapter: PlayerSpeedSettingsAdapter) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                binding.root.setOnClickListener {
                    // absoluteAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no
                    // longer bound to an item, and that value would then be stored.
                    adapter.checkPosition = absoluteAdapterPosition
                    adapter.onItemClick(absoluteAdapterPosition)
                }
            }

            fun bind(data: String) {
                binding.exoText.setText(data)
                // Uses the holder's current adapter position rather than a position argument to
                // decide whether to show the check.
                binding.exoCheck.visibility = if (absoluteAdapterPosition == adapter.checkPosition) View.VISIBLE else View.INVISIBLE
            }
        }
    }

}
