/*
 * Lists genres as menu rows and marks one of them as selected. Tapping a row moves the mark there
 * and passes the row's position and genre to onItemClick. The selection lives in selectedPosition
 * on the adapter, and each holder reads it when it binds.
 */
package com.evmemex.urenox.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ItemDrawerMenuBinding
import com.evmemex.urenox.model.Genre

class VideoGenresAdapter(
    private val dataList: ArrayList<Genre>,
    private val onItemClick: (position: Int, data: Genre) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first genre is marked before any tap.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemDrawerMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataViewHolder(binding, this)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is DataViewHolder) {
            val data = dataList[position]
            viewHolder.bind(data)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemId(position: Int): Long = position.toLong()

    companion object {

        class DataViewHolder(val binding: ItemDrawerMenuBinding, val adapter: VideoGenresAdapter) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(data: Genre) {
                binding.apply {
                    textView.text = data.name

                    // Each row compares its own position with the stored selection, so only the
                    // matching row shows the indicator.
                    viewSelection.visibility = if (adapter.selectedPosition == adapterPosition) View.VISIBLE else View.GONE

                    root.setOnClickListener {
                        adapter.selectedPosition = adapterPosition
                        // Rebinding every row clears the mark from the previously selected row
                        // before the callback runs.
                        adapter.notifyDataSetChanged()
                        adapter.onItemClick(adapter.selectedPosition, data)
                    }
                }
            }
        }
    }
}
