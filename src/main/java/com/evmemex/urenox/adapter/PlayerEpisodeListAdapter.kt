package com.evmemex.urenox.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ItemSeasonEpisodeBinding
import com.evmemex.urenox.model.videoresponse.Video
import com.evmemex.urenox.pagination.PagedAdapter
import com.evmemex.urenox.utility.fromHtml
import com.evmemex.urenox.utility.loadImage

/**
 * [PlayerEpisodeListAdapter] adapter class
 *
 * This file is used to set the data in the Season Episode list
 */
class PlayerEpisodeListAdapter(
    context: Context,
    private var mArrayList: List<Video?>,
    private val itemCallback: (Int, video: Video) -> Unit
) :
    PagedAdapter<PlayerEpisodeListAdapter.Companion.ViewHolder, Video>(context, mArrayList) {

    /**
     * -----------------------------------------------------------------------------------------
     * [getItemViewHolder]  For designing our each item which will give the item layout
     * -----------------------------------------------------------------------------------------
     * @param parent    The ViewGroup into which the new View will be added
     * after it is bound to an adapter position.
     */
    override fun getItemViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemSeasonEpisodeBinding.inflate(inflater, parent, false).let {
            ViewHolder(it,this)
        }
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
        if (holder is ViewHolder) {
            mArrayList[position]?.let { holder.bind(it) }
        }
    }

    companion object {

        /**
         * A classes that you create to extend the ViewHolder class.
         * It wraps View that contain a layout for each recyclerView listItem
         *
         * @param binding The view binding of the item layout
         */
        class ViewHolder(
            val binding: ItemSeasonEpisodeBinding,
            val adapter: PlayerEpisodeListAdapter
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * The title, description, duration, artwork and watch progress all come from one
             * Video, and the listeners are replaced on every bind.
             */
            fun bind(video: Video?) {
                video ?: return
                // The episode number comes from the row position. For example, the first row reads
                // "E1 - " followed by the name.
                binding.txtTitle.text = "E" + (position + 1) + " - " + video.name
                binding.txtDescription.text = video.description.fromHtml()
                binding.txtDuration.text = video.duration
                binding.circularImageView.loadImage(video.image)
                binding.root.setOnClickListener {
                    // adapterPosition is read at click time and is -1 once the row is no longer
                    // bound.
                    adapter.getItemCallback().invoke(adapterPosition, video)
                }

                // Focused rows show the full description, and other rows are cut to four lines
                // with a trailing ellipsis. Both branches set both properties, so a recycled row
                // never keeps the other state.
                binding.root.setOnFocusChangeListener { _, isFocused ->
                    if (isFocused) {
                        binding.txtDescription.maxLines = Integer.MAX_VALUE
                        binding.txtDescription.ellipsize = null
                    } else {
                        binding.txtDescription.maxLines = 4
                        binding.txtDescription.ellipsize = TextUtils.TruncateAt.END
                    }
                }

                try {
                    if (video.total_duration != null && video.total_duration != 0L) {
                        // Multiplying before dividing keeps integer precision. With stop_time
                        // 30000 and total_duration 120000, this gives 3000000 / 120000 = 25, while
                        // dividing first would give 0.
                        binding.videoProgress.progress = (((video.stop_time
                            ?: 0L) * 100) / (video.total_duration ?: 0L)).toString().toInt()
                    }

                    // The progress stays visible only for episodes watched past 10 seconds
                    if (video.total_duration == null || video.total_duration == 0L ||
                        video.stop_time == null || video.stop_time!! <= 10000L) {
                        // INVISIBLE still reserves the bar's space, so the row keeps the same
                        // height with or without progress.
                        binding.videoProgress.visibility = View.INVISIBLE
                    } else binding.videoProgress.visibility = View.VISIBLE


                }catch (e: Exception) {
                    // A failure here is only printed, because the text, image and listeners above
                    // are already set.
                    e.printStackTrace()
                }
            }
        }
    }

    fun getItemCallback(): (Int, video: Video) -> Unit {
        return itemCallback
    }

    /**
     * -----------------------------------------------------------------------------------------
     * Get the row id for the item at the specified position.
     * -----------------------------------------------------------------------------------------
     * @param position  The position of the item within the adapter's data set.
     */
    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an episode's id shifts when rows are inserted before it.
        return position.toLong()
    }
}
