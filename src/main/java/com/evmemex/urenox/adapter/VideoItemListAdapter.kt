/*
 * Shows a paged grid of videos with poster, name, duration and rating, plus watch progress and,
 * for series, the season and episode last watched. Rows come from PagedAdapter through
 * getItemViewHolder and onItemBindViewHolder. bind fills a row, sends focus changes to
 * startFocusAnimation and sends clicks to onItemClick with the position, the video and its
 * last_episode_data. Progress is stop_time as a percentage of total_duration, taken from the first
 * video for a movie and from last_episode_data for a series.
 */
package com.evmemex.urenox.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.ItemVideoItemBinding
import com.evmemex.urenox.model.LastEpisodeData
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.pagination.PagedAdapter
import com.evmemex.urenox.utility.Utils
import com.evmemex.urenox.utility.loadImage

class VideoItemListAdapter(
    context: Context,
    private val dataList: List<VideoData?>,
    private val onItemClick: (position: Int, data: VideoData, lastEpisodeData: LastEpisodeData?) -> Unit
) : PagedAdapter<VideoItemListAdapter.Companion.DataViewHolder, VideoData>(
    context = context,
    rvList = dataList
) {

    override fun getItemViewHolder(parent: ViewGroup): DataViewHolder {
        val binding = ItemVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataViewHolder(binding, this)
    }

    override fun onItemBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DataViewHolder) {
            // Null entries are not bound.
            val data = dataList[position]
            data?.let {
                holder.bind(data)
            }
        }
    }

    /**
     * Shows the information row only while the row holds focus and hides it when focus leaves; the
     * change goes through Utils.executeOnMain instead of being applied inline.
     */
    fun startFocusAnimation(holder: DataViewHolder, hasFocus: Boolean) {
        Utils.executeOnMain {
            if (hasFocus) {
                holder.binding.linInformation.visibility = View.VISIBLE
            } else {
                holder.binding.linInformation.visibility = View.GONE
            }
        }
    }


    override fun getItemId(position: Int): Long = position.toLong()

    companion object {

        class DataViewHolder(
            val binding: ItemVideoItemBinding,
            val adapter: VideoItemListAdapter
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(data: VideoData) {
                binding.apply {
                    imageView.loadImage(data.image)
                    txtMovieName.text = data.name
                    txtDuration.text = data.movieInfo?.duration
                    txtRating.text = data.rating

                    root.setOnFocusChangeListener { _, hasFocus ->
                        adapter.startFocusAnimation(this@DataViewHolder, hasFocus)
                    }

                    root.setOnClickListener {
                        adapter.onItemClick(adapterPosition, data, data.last_episode_data)
                    }

                    // The season and episode label needs a series with both times recorded, while
                    // the progress bar only needs both times.
                    txtSeasonEpNo.visibility = if (!data.isMovie && data.last_episode_data != null && data.last_episode_data?.total_duration != null && data.last_episode_data?.stop_time != null)
                        View.VISIBLE else View.GONE

                    // For a movie this is revisited below, where the bar is shown when the first
                    // video has a non-zero total.
                    videoProgress.visibility = if (data.last_episode_data?.total_duration != null && data.last_episode_data?.stop_time != null)
                        View.VISIBLE else View.GONE

                    txtSeasonEpNo.isSelected = true

                    if (data.isMovie) {
                        // A movie shows the watch progress of its first video
                        val movieData =
                            if (!data.video.isNullOrEmpty()) data.video?.first() else null
                        if (movieData?.total_duration != null && movieData.total_duration != 0L) {
                            binding.videoProgress.visibility = View.VISIBLE
                            // Multiplying before dividing keeps the integer result from truncating
                            // to 0: for example, stop_time 300 of total_duration 1200 gives
                            // 300*100/1200 = 25.
                            binding.videoProgress.progress =
                                (((movieData.stop_time ?: 0) * 100) / (movieData.total_duration
                                    ?: 0)).toInt()
                        }

                    } else {
                        val lastEpisodeData = data.last_episode_data

                        if (lastEpisodeData?.total_duration != null &&
                            lastEpisodeData.stop_time != null && lastEpisodeData.total_duration != 0
                        ) {
                            // This is the same percentage as for movies, taken from the last
                            // watched episode.
                            binding.videoProgress.progress =
                                (((lastEpisodeData.stop_time ?: 0) * 100) / (lastEpisodeData.total_duration
                                    ?: 0))
                        }

                        val lastEpisode =
                            data.video?.find { it.id == lastEpisodeData?.episode_id.toString() }
                        // Removes the word season in any letter case, so "Season 2" becomes " 2"
                        // and is trimmed to "2" below; a missing season name gives an empty
                        // string.
                        val season = lastEpisodeData?.season_name
                            ?.replace("season", "", ignoreCase = true) ?: ""
                        // 1-based position of the last watched episode, 0 when not found
                        val episode = data.video?.indexOf(lastEpisode)?.plus(1)

                        // indexOf gives -1 when no video matched, and -1 plus 1 is 0, so the label
                        // falls back to the episode name, as in "S2 : EP:Pilot". A match at index
                        // 2 gives "S2:EP3".
                        if (episode != null && episode != 0) {
                            txtSeasonEpNo.text = "S${season?.trim()}:EP$episode"
                        } else {
                            txtSeasonEpNo.text = "S${season?.trim()} : EP:${lastEpisodeData?.episode_name}"
                        }
                    }
                }
            }
        }
    }
}
