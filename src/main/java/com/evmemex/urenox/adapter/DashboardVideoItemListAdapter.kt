package com.evmemex.urenox.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.R
import com.evmemex.urenox.databinding.ItemDashboardVideoItemBinding
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.pagination.PagedAdapter
import com.evmemex.urenox.utility.Utils
import com.evmemex.urenox.utility.loadImage

/**
 * Paged list of videos. A click reports the row position and its VideoData to onItemClick.
 */
class DashboardVideoItemListAdapter(
    context: Context,
    private var dataList: ArrayList<out VideoData?>,
    private val onItemClick: (position: Int, video: VideoData) -> Unit
) : PagedAdapter<DashboardVideoItemListAdapter.Companion.DataViewHolder, VideoData>(context, dataList, R.layout.progress_circle_horizontal) {

    /**
     * -----------------------------------------------------------------------------------------
     * [getItemViewHolder]  For designing our each item which will give the item layout
     * -----------------------------------------------------------------------------------------
     * @param parent    The ViewGroup into which the new View will be added
     * after it is bound to an adapter position.
     */
    override fun getItemViewHolder(parent: ViewGroup): DataViewHolder {
        val binding =  ItemDashboardVideoItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        return DataViewHolder(binding, this)
    }

    /**
     * -----------------------------------------------------------------------------------------
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [androidx.recyclerview.widget.RecyclerView.ViewHolder.itemView]
     * -----------------------------------------------------------------------------------------
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position
     * @param position The position of the item within the adapter's data set.
     */
    override fun onItemBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DataViewHolder) {
            dataList[position]?.let { holder.bind(it) }
        }
    }

    /**
     * Shows the item's information panel while it has focus and hides it otherwise.
     */
    fun startFocusAnimation(holder: DataViewHolder, hasFocus: Boolean) {
        Utils.executeOnMain {
            // GONE takes the panel out of the layout, so the row's measured size changes as focus
            // moves in and out.
            if (hasFocus) {
                holder.binding.linInformation.visibility = View.VISIBLE
            } else {
                holder.binding.linInformation.visibility = View.GONE
            }
        }

    }

    /**
     * -----------------------------------------------------------------------------------------
     * Get the row id for the item at the specified position.
     * -----------------------------------------------------------------------------------------
     * @param position  The position of the item within the adapter's data set.
     */
    override fun getItemId(position: Int): Long {
        // Ids are the row positions, so inserting rows above an item gives that item a new id.
        return position.toLong()
    }

    companion object {

        class DataViewHolder(
            val binding: ItemDashboardVideoItemBinding,
            val adapter: DashboardVideoItemListAdapter) : RecyclerView.ViewHolder(binding.root) {


            /**
             * Listeners are set again on every bind, so a recycled row always reports the video it
             * shows now.
             */
            fun bind(data: VideoData) {
                binding.imageView.loadImage(data.image)
                binding.txtMovieName.text = data.name
                binding.txtDuration.text = data.duration
                binding.txtRating.text = data.rating
                binding.tvTag.text = if (data.isMovie_2) "M" else "S"
                binding.root.setOnFocusChangeListener { _, hasFocus ->
                    adapter.startFocusAnimation(this, hasFocus)
                }

                binding.root.setOnClickListener {
                    // The position is read when the click happens, not at bind time. It is
                    // RecyclerView.NO_POSITION (-1) if the row is no longer bound to the adapter.
                    adapter.onItemClick(bindingAdapterPosition, data)
                }
            }
        }
    }
}
