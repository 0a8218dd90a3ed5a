/*
 * Lists video qualities as rows, each with a check mark on the current quality and a nested list
 * of the languages that quality offers. The owner passes in the qualities, the current quality and
 * language, the video or live channel, and the row to expand. Each bind reads the matching URL
 * list from the video or, when isLiveTV is set, from the channel, collects its language names and
 * hands them to a new LanguageAdapter. A row click reports its position through onItemClick so the
 * owner can change showPosition, and a language click travels back through onLanguageClick.
 */
package com.evmemex.urenox.player

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evmemex.urenox.databinding.VideoLangItemBinding
import com.evmemex.urenox.enumuration.VideoQuality
import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.model.videoresponse.Video

class VideoLanguageAdapter(
    var currentQuality: VideoQuality,
    var currentLanguage: Int,
    private var texts: ArrayList<VideoQuality>,
    private val onItemClick: (Int, VideoLangItemBinding) -> Unit,
    private val onLanguageClick: (Int, VideoQuality) -> Unit,
    private val video: Video,
    private val channelData: ChannelData,
    var showPosition: Int,
    var isLiveTV: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every bind sets this to currentQuality and a row click sets it to that row's quality;
     * reading it before any row has been bound throws.
     */
    lateinit var selectedQuality: VideoQuality

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VideoLangItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Each holder keeps a reference to this adapter so that bind can read its shared state and
        // callbacks.
        return DataViewHolder(binding, this)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is DataViewHolder) {
            viewHolder.bind(texts[position])
        }
    }

    override fun getItemCount() = texts.size

    companion object {
        class DataViewHolder(
            val binding: VideoLangItemBinding,
            val adapter: VideoLanguageAdapter
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * A new LanguageAdapter replaces this on every bind, so nested state does not survive
             * a rebind.
             */
            private var adapter1: LanguageAdapter? = null
            fun bind(data: VideoQuality) {
                // This runs on every bind, so the lateinit field is set as soon as any row is
                // shown.
                adapter.selectedQuality = adapter.currentQuality
                binding.exoText.text = data.value
                binding.exoCheck.visibility =
                    if (data == adapter.currentQuality) View.VISIBLE else View.INVISIBLE

                binding.llMain.setOnClickListener {
                    adapter.selectedQuality = data
                    // The row's binding is passed along so the owner can reveal rvLang right away,
                    // before its rebind of every row.
                    adapter.onItemClick.invoke(absoluteAdapterPosition, binding)
                }
                // Languages available for this quality, from the video or the live channel
                val texts = ArrayList<String>()
                // Each quality reads its own URL list, so HD reads hd_url from the video or the
                // channel. That list and each entry's language must be non-null, or the !! throws.
                // Any other quality leaves the list empty.
                when (data) {
                    VideoQuality.SD -> {
                        if (!adapter.isLiveTV) {
                            for (i in adapter.video.sd_url!!.indices) {
                                texts.add(adapter.video.sd_url!![i].language!!)
                            }
                        } else {
                            for (i in adapter.channelData.sd_url!!.indices) {
                                texts.add(adapter.channelData.sd_url!![i].language!!)
                            }
                        }
                    }

                    VideoQuality.HD -> {
                        if (!adapter.isLiveTV) {
                            for (i in adapter.video.hd_url!!.indices) {
                                texts.add(adapter.video.hd_url!![i].language!!)
                            }
                        } else {
                            for (i in adapter.channelData.hd_url!!.indices) {
                                texts.add(adapter.channelData.hd_url!![i].language!!)
                            }
                        }
                    }
                    VideoQuality.FHD -> {
                        if (!adapter.isLiveTV) {
                            for (i in adapter.video.full_hd_url!!.indices) {
                                texts.add(adapter.video.full_hd_url!![i].language!!)
                            }
                        } else {
                            for (i in adapter.channelData.full_hd_url!!.indices) {
                                texts.add(adapter.channelData.full_hd_url!![i].language!!)
                            }
                        }
                    }

                    VideoQuality.UHD -> {
                        if (!adapter.isLiveTV) {
                            for (i in adapter.video.u_hd_url!!.indices) {
                                texts.add(adapter.video.u_hd_url!![i].language!!)
                            }
                        } else {
                            for (i in adapter.channelData.u_hd_url!!.indices) {
                                texts.add(adapter.channelData.u_hd_url!![i].language!!)
                            }
                        }
                    }

                    else -> {}
                }

                // Only the row whose position equals showPosition shows its language list. The
                // other rows use GONE, so they take no space.
                binding.rvLang.visibility =
                    if (position == adapter.showPosition) View.VISIBLE else View.GONE
                Log.e("TAG", "bind123: $texts ")
                // The third argument is true only on the current quality's row: with
                // currentQuality HD, only the HD row gets true. Language clicks come back through
                // this holder's onItemClick.
                adapter1 = LanguageAdapter(
                    texts,
                    adapter.currentLanguage,
                    adapter.currentQuality == data,
                    ::onItemClick,
                    data
                )

                // The layout manager and adapter are set again on every bind, because a recycled
                // holder may still carry the adapter of another quality.
                binding.rvLang.layoutManager = LinearLayoutManager(binding.root.context)
                binding.rvLang.adapter = adapter1
            }

            /**
             * Forwards the chosen language together with this row's quality to the owner's
             * onLanguageClick.
             */
            fun onItemClick(languageID: Int, quality: VideoQuality) {
                adapter.onLanguageClick.invoke(languageID, quality)
            }
        }
    }
}
