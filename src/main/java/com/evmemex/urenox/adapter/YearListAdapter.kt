/*
 * Each year string becomes one row, and a tap on a row goes back to the owner through
 * itemCallback. The row holder is declared inside the companion object, so it has no hidden link
 * to the adapter and is given the adapter explicitly to reach the callback. The list is never
 * changed here, so getItemCount stays at its initial size.
 */
package com.evmemex.urenox.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ItemChannelCategoryBinding

/**
 * Plain list of year strings for the year sheet. A tap hands the year shown to itemCallback.
 */
class YearListAdapter(private val mArrayList: List<String>, val itemCallback: (String) -> Unit) :
    RecyclerView.Adapter<YearListAdapter.Companion.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemChannelCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            this
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mArrayList[holder.absoluteAdapterPosition])
    }

    override fun getItemCount(): Int {
        return mArrayList.size
    }

    companion object {
        class ViewHolder(
            val binding: ItemChannelCategoryBinding,
            val adapter: YearListAdapter
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(year: String) {
                binding.txtName.text = year
                // The listener is set again on every bind, so a recycled row reports the year it
                // shows now, not the one it showed before.
                itemView.setOnClickListener { adapter.itemCallback(year) }
            }
        }
    }
}
