/*
 * Shows continue-watching videos in a paged horizontal list, with a movie or series tag, watch
 * progress as a percentage, and focus and click handling. Each DataViewHolder fills its views from
 * a VideoData and, for series, builds a title from the last watched episode. Focus changes go back
 * to the adapter's startFocusAnimation. For a movie it toggles the information panel, and for a
 * series it shows the title in a snackbar. Clicks go to onItemClick with fromContinueWatching set
 * to true. The adapter keeps one snackbar reference that all holders share.
 */
package com.evmemex.urenox.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.akndmr.library.AirySnackbar
import com.akndmr.library.AirySnackbarAttribute
import com.akndmr.library.AirySnackbarSource
import com.akndmr.library.AnimationAttribute
import com.akndmr.library.GravityAttribute
import com.akndmr.library.RadiusAttribute
import com.akndmr.library.SizeAttribute
import com.akndmr.library.SizeUnit
import com.akndmr.library.TextAttribute
import com.akndmr.library.Type
import com.evmemex.urenox.Controller
import com.evmemex.urenox.R
import com.evmemex.urenox.common.BaseActivity
import com.evmemex.urenox.databinding.ItemDashboardVideoItemBinding
import com.evmemex.urenox.model.LastEpisodeData
import com.evmemex.urenox.model.videoresponse.VideoData
import com.evmemex.urenox.pagination.PagedAdapter
import com.evmemex.urenox.utility.Utils
import com.evmemex.urenox.utility.loadImage

class DashboardContinueWatchingItemAdapter(val context: Context,
                                           private var dataList: ArrayList<VideoData>,
                                           private val onItemClick: (position: Int, item: VideoData, lastEpisode: LastEpisodeData?, fromContinueWatching: Boolean) -> Unit,
) :
    PagedAdapter<DashboardContinueWatchingItemAdapter.Companion.DataViewHolder, VideoData>(
        context, dataList, R.layout.progress_circle_horizontal
    ) {

    companion object {
        /**
         * Keeps a reference to the adapter so its listeners can call startFocusAnimation and
         * onItemClick.
         */
        class DataViewHolder(
            val binding: ItemDashboardVideoItemBinding, val adapter: DashboardContinueWatchingItemAdapter
        ) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(data: VideoData) {
                binding.imageView.loadImage(data.image)
                binding.txtMovieName.text = data.name
                binding.txtDuration.text = data.duration
                binding.txtRating.text = data.rating
                binding.imgPlayBtn.visibility = View.VISIBLE
                binding.txtSeasonEpNo.visibility = if (data.isMovie) View.GONE else View.VISIBLE
                binding.videoProgress.visibility = View.VISIBLE
                binding.linInformation.visibility = View.GONE

                // Stays empty for movies, which is harmless because startFocusAnimation shows the
                // title only for series.
                var playerTitle: String = ""
                binding.txtSeasonEpNo.isSelected = true
                binding.tvTag.text = if (data.isMovie) "M" else "S"

                if (data.isMovie) {
                    // The guard avoids dividing by zero. For example, stop_time 1800 with
                    // total_duration 3600 gives 1800*100/3600 = 50.
                    if ((data.total_duration ?: 0) > 0) {
                        binding.videoProgress.progress =
                            (((data.stop_time ?: 0) * 100) / (data.total_duration ?: 0)).toString()
                                .toInt()
                    }
                } else {
                    val episode = data.last_episode_data

                    // Progress is set only when the last episode has both a stop time and a non-zero
                    // total duration.
                    if ((episode?.total_duration ?: 0) > 0 && episode?.stop_time != null) {
                        // Integer division truncates, so 299 seconds of 1200 gives 29900/1200 =
                        // 24.
                        binding.videoProgress.progress =
                            (((episode.stop_time ?: 0) * 100) / (episode.total_duration ?: 0))
                    }

                    val video = if (data.video != null) data.video?.firstOrNull {
                        it.id == (episode?.episode_id).toString()
                    } else null


                    var seasonNumber: String? = ""
                    if (episode?.season_name != null) {

                        // Removes "season" regardless of case, so "Season 2" becomes " 2". The
                        // space is trimmed later when the title is built.
                        seasonNumber = episode.season_name?.replace("season", "", true)
                    } else if (episode?.season_number != null) {
                        seasonNumber = episode.season_number?.toString()
                    }
                    val episodeNumber = if (episode != null) episode.episode_number?.toInt() else null

                    // Episode number 0 uses the episode name when a season name exists, so "Show",
                    // "Season 2" and "Pilot" give "Series: Show S2EP:Pilot". Otherwise episode 5
                    // gives "Series: Show S2EP5".
                    playerTitle = if (episodeNumber != null && episodeNumber == 0) {
                        if (episode?.season_name != null) {
                            "Series: ${data.name?.trim()} S${seasonNumber?.trim()}EP:${episode.episode_name}"
                        } else {
                            "Series: ${data.name?.trim()} S${seasonNumber?.trim()}"
                        }
                    } else {
                        "Series: ${data.name?.trim()} S${seasonNumber?.trim()}EP${episodeNumber}"
                    }
                }

                // Each bind replaces the previous listener, so a recycled holder reports the data
                // it currently shows.
                binding.root.setOnFocusChangeListener { view, b ->
                    adapter.startFocusAnimation(this, b, data.isMovie, playerTitle)
                }

                // bindingAdapterPosition is read when the click happens, not when the holder is
                // bound.
                binding.root.setOnClickListener {
                    adapter.onItemClick(
                        bindingAdapterPosition, data, data.last_episode_data, true
                    )
                }
            }

        }
    }

    /**
     * Replaces the list reference and marks as changed only the positions from 0 to the new size.
     * Items beyond that are not notified.
     */
    private fun updateDataList(dataList: ArrayList<VideoData>) {
        this.dataList = dataList
        notifyItemRangeChanged(0, this.dataList.size)
    }


    override fun getItemViewHolder(parent: ViewGroup): DataViewHolder {
        val binding = ItemDashboardVideoItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DataViewHolder(binding, this@DashboardContinueWatchingItemAdapter)
    }


    /**
     * Holders that are not DataViewHolder instances are left untouched.
     */
    override fun onItemBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is DataViewHolder) {
            val data = dataList[position]
            data?.let { holder.bind(it) }
        }
    }


    fun startFocusAnimation(
        holder: DataViewHolder,
        hasFocus: Boolean,
        movie: Boolean,
        str: String
    ) {

        Utils.executeOnMain {
            // Gaining focus on a movie shows the panel. Losing focus hides it for both types, and
            // for series the panel stays hidden.
            holder.binding.linInformation.visibility =
                if (hasFocus && movie) View.VISIBLE else View.GONE

            if (hasFocus && !movie) {
                showCustomNameSnackBar(str)

            }
        }
    }


    /**
     * One instance is shared by every holder, so only the most recent snackbar is kept.
     */
    var airSnackbar: AirySnackbar? = null


    /** Shows [msg] in a snackbar, or as a toast when there is no current activity. */
    private fun showCustomNameSnackBar(msg: String, onTop: Boolean = false) {

        // Dismissing first stops snackbars from stacking as focus moves quickly between series
        // items.
        if (airSnackbar != null) {
            airSnackbar?.dismiss()
        }
        val currentActivity = Controller.getInstance().currentActivity
        // With no current activity, the message falls back to a toast. This requires context to be
        // a BaseActivity, or the cast throws ClassCastException.
        if (currentActivity != null) {
            airSnackbar = AirySnackbar.make(
                AirySnackbarSource.ActivitySource(currentActivity), Type.Custom(R.color.white), listOf<AirySnackbarAttribute>(
                    TextAttribute.Text(msg),
                    TextAttribute.TextColor(R.color.black),
                    SizeAttribute.Margin(24, 0, 24, 0, SizeUnit.DP),
                    SizeAttribute.Padding(0, 10, 24, 10, SizeUnit.DP),
                    RadiusAttribute.Radius(3f),
                    if (onTop) GravityAttribute.Top else GravityAttribute.Bottom,
                    AnimationAttribute.FadeInOut,
                )
            )

            airSnackbar?.show()
        } else {
            (context as BaseActivity).toast(msg)
        }


    }

    /**
     * Ids equal positions, so an item's id changes whenever its position in the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
