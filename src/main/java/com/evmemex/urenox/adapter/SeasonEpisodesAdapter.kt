/*
 * Binds episode videos to rows of a paged list, showing thumbnail, duration, title, date and a
 * watch-progress bar, and passes row taps with their position to onItemClick. It supplies
 * PagedAdapter's view-holder and binding hooks over the same dataList it hands to that base class.
 * The holder reaches the click callback through its adapter reference.
 */
package com.evmemex.urenox.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ItemEpisodeNewBinding
import com.evmemex.urenox.model.videoresponse.Video
import com.evmemex.urenox.pagination.PagedAdapter
import com.evmemex.urenox.utility.loadImage

class SeasonEpisodesAdapter(
    context: Context,
    private val dataList: ArrayList<Video>,
    private val onItemClick: (position: Int, video: Video) -> Unit
) : PagedAdapter<SeasonEpisodesAdapter.Companion.DataViewHolder, Video>(context, dataList) {

    companion object {

        class DataViewHolder(val binding: ItemEpisodeNewBinding, val adapter: SeasonEpisodesAdapter) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(data: Video) {
                binding.imageView.loadImage(data.image)
                binding.txtDuration.text = data.duration
                binding.txtTitle.text = data.name
                // The description line shows the video's date, not a description.
                binding.txtDescription.text = data.date
                binding.root.setOnClickListener {
                    // adapterPosition is read at tap time, so the callback gets the row's current
                    // position rather than the one at bind time.
                    adapter.onItemClick(adapterPosition, data)
                }

                // parseInt can throw if the percentage does not fit an Int. The catch logs it and
                // leaves the bar's progress and visibility as they were last bound, which a
                // recycled holder may carry over from another episode.
                try {
                    if (data.total_duration != null && data.total_duration != 0L) {
                        // Percent watched, e.g. stop_time 30000 of total_duration 120000 gives 25.
                        // A total of 0 skips the division.
                        binding.videoProgress.progress =
                            Integer.parseInt(((((data.stop_time ?: 0L) * 100) / (data.total_duration ?: 0))).toString())
                    }
                    // Progress stays visible only for episodes watched past 10 seconds
                    if (data.total_duration == null || data.total_duration == 0L || data.stop_time == null || data.stop_time!! <= 10000) {
                        // A stop_time of exactly 10000 still hides the bar, while 10001 with a
                        // non-zero total shows it.
                        binding.videoProgress.visibility = View.INVISIBLE
                    } else binding.videoProgress.visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getItemViewHolder(parent: ViewGroup): DataViewHolder {
        val binding = ItemEpisodeNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataViewHolder(binding, this)
    }

    override fun onItemBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DataViewHolder) {
            val data: Video? = dataList[position]
            data?.let {
                holder.bind(data)
            }
        }
    }

    /**
     * Ids follow position, so an item moved within dataList takes the id of its new slot.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
