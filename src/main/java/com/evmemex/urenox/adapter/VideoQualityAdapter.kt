/*
 * Shows a list of images, one per row, using each Int in the list directly as a drawable resource
 * id. Rows have no click or focus handling.
 */
package com.evmemex.urenox.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ItemQualityBinding

class VideoQualityAdapter(
    private val mList: ArrayList<Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemQualityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataViewHolder(binding, this)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is DataViewHolder) {
            val data = mList[position]
            viewHolder.bind(data)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Ids are positions, so they shift if the order of the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    companion object {

        class DataViewHolder(val binding: ItemQualityBinding, val adapter: VideoQualityAdapter) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(data: Int) {
                binding.apply {
                    // The value has to be a valid drawable resource id, since it is set without
                    // any lookup or check.
                    imageView.setImageResource(data)
                }
            }
        }
    }
}
