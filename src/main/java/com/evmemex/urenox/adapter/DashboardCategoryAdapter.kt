/*
 * Binds a row of media category chips, giving the selected one a distinct background and bold
 * text, and reports a chip to the caller when it is clicked or when it keeps focus for one second.
 * Each view holder owns a main-thread handler and at most one pending runnable, which is cancelled
 * on every rebind and every focus change, so only the latest focus event can fire. The base class
 * receives the list and a progress layout, and calls the two overrides here to create and fill
 * rows.
 */
package com.evmemex.urenox.adapter

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evmemex.urenox.R
import com.evmemex.urenox.databinding.ItemDashboardCategoryBinding
import com.evmemex.urenox.model.MediaCategoryData
import com.evmemex.urenox.pagination.PagedAdapter

class DashboardCategoryAdapter(
    val context: Context,
    private var dataList: ArrayList<out MediaCategoryData?>,
    val isMovie: Boolean,
    private val onItemClick: (position: Int, data: MediaCategoryData, isMovie: Boolean) -> Unit
) :
    PagedAdapter<DashboardCategoryAdapter.Companion.DataViewHolder, MediaCategoryData>(
        context, dataList, R.layout.progress_circle_horizontal
    ) {

    override fun getItemViewHolder(parent: ViewGroup): DataViewHolder {
        return DataViewHolder(
            binding = ItemDashboardCategoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), adapter = this
        )
    }

    override fun onItemBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? DataViewHolder)?.let {
            // Null entries are skipped, leaving the holder with whatever it last showed, listeners
            // included.
            dataList[position]?.let { data ->
                it.bind(data, isMovie)
            }
        }
    }

    /**
     * Ids are positions, so an item's id changes when items shift.
     */
    override fun getItemId(position: Int) = position.toLong()

    companion object {
        class DataViewHolder(
            val binding: ItemDashboardCategoryBinding,
            val adapter: DashboardCategoryAdapter
        ) :
            RecyclerView.ViewHolder(binding.root) {

            private val handler = Handler(Looper.getMainLooper())
            private var debounceRunnable: Runnable? = null

            fun bind(
                data: MediaCategoryData,
                isMovie: Boolean,
            ) {
                // Cancels a delayed click still pending from this holder's previous item, which
                // would otherwise report stale data after recycling.
                debounceRunnable?.let { handler.removeCallbacks(it) }
                binding.tvCat.text = data.name
                binding.root.setBackgroundResource(
                    if (data.isSelected)
                        R.drawable.tv_selected_bg_rounded
                    else R.drawable.textview_bg_rounded
                )
                if (data.isSelected)
                    binding.tvCat.setTypeface(Typeface.DEFAULT_BOLD)
                else binding.tvCat.setTypeface(Typeface.DEFAULT)

                // Debounce focus changes so only a focus held for a second triggers the click
                binding.root.setOnFocusChangeListener { _, hasFocus ->
                    debounceRunnable?.let { handler.removeCallbacks(it) }
                    debounceRunnable = Runnable {
                        // hasFocus is the value at the moment of that change, so losing focus
                        // posts a runnable that does nothing while still cancelling the earlier
                        // one.
                        if (hasFocus && bindingAdapterPosition != RecyclerView.NO_POSITION)
                            // The position is read when the runnable fires, not at bind time. It
                            // is skipped if the holder was unbound meanwhile.
                            adapter.onItemClick(bindingAdapterPosition, data, isMovie)
                    }
                    handler.postDelayed(debounceRunnable!!, 1000)
                }

                binding.root.setOnClickListener {
                    // Clicks report at once, reading the position when tapped.
                    adapter.onItemClick(bindingAdapterPosition, data, isMovie)
                }
            }
        }
    }
}
