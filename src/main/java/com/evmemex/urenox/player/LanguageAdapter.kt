/*
 * Shows a list of language names in the player settings layout, one ExoSettingItemBinding row per
 * string. A row shows its check mark only when its position equals currentLanguage and
 * playingLanguage is true. A tap hands the row's adapter position and the adapter's
 * selectedQuality to onItemClick.
 */
package com.evmemex.urenox.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evmemex.urenox.databinding.ExoSettingItemBinding
import com.evmemex.urenox.enumuration.VideoQuality

class LanguageAdapter(
    val data: ArrayList<String>, val currentLanguage: Int,
    val playingLanguage: Boolean, private val onItemClick: (position: Int, apiSub: VideoQuality) -> Unit,
    val selectedQuality: VideoQuality
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ExoSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataViewHolder(itemBinding, this)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates DataViewHolder, so this check always passes here.
        if (viewHolder is DataViewHolder) {
            val holder: DataViewHolder = viewHolder
            val data: String = data[position]
            holder.bind(data)
        }
    }
    override fun getItemCount() = data.size

    companion object {
        // Defining DataViewHolder class which extends RecyclerView.ViewHolder
        class DataViewHolder(val binding: ExoSettingItemBinding, val adapter: LanguageAdapter) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(data: String) {
                binding.exoText.text = data
                // For example, with currentLanguage 2 and playingLanguage true, only row 2 is
                // checked; INVISIBLE keeps the mark's space so text stays aligned.
                binding.exoCheck.visibility =
                    View.VISIBLE.takeIf { position == adapter.currentLanguage && adapter.playingLanguage }
                        ?: View.INVISIBLE
                binding.root.requestFocus()
                binding.root.setOnClickListener {
                    // The position is read when the click happens, not at bind time, and every row
                    // passes the same selectedQuality.
                    adapter.onItemClick.invoke(absoluteAdapterPosition, adapter.selectedQuality)
                }
            }
        }
    }


}
