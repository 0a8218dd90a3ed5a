/*
 * Models one playable item: its id, name, four quality links with their priorities, and a resume
 * position. The companion builds items from a movie, a trailer or a list of episodes. getVideoUrl
 * then refreshes the links for the chosen language and picks one, reading and writing the saved
 * quality and language through VideoQuality. Only id, name and lastPlayedTime go through a Parcel,
 * so an unparceled item has empty links and zero priorities until getVideoUrl fills them. Equality
 * and hashing use id alone.
 */
package com.evmemex.urenox.vlc

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.evmemex.urenox.enumuration.VideoQuality
import com.evmemex.urenox.model.videoresponse.Video
import com.evmemex.urenox.model.videoresponse.VideoData

class VlcMedia() : Parcelable {
    var id: String? = ""
    var name: String? = ""
    var u_hd_url: String? = ""
    var full_hd_url: String? = ""
    var hd_url: String? = ""
    var sd_url: String? = ""
    /**
     * Set by getVideoUrl from the source priority, and null when the source gives none; compared
     * with video_priority to choose a link.
     */
    var u_hd_url_priority: Int? = 0
    var full_hd_url_priority: Int? = 0
    var hd_url_priority: Int? = 0
    var sd_url_priority: Int? = 0
    var lastPlayedTime: Long = 0

    /**
     * Reads id, name, then lastPlayedTime, the same order writeToParcel writes; changing one order
     * without the other mixes up fields.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        lastPlayedTime = parcel.readLong()
    }

    /**
     * Picks a link and records the choice. For example, if video_priority is 2, isQualityChanged
     * is false and hd_url_priority is 2 with a non-empty hd_url, HD is saved and hd_url is
     * returned, unless UHD or FHD also has a non-empty link with priority 2, since those are
     * checked first.
     */
    fun getVideoUrl(
        videoData: VideoData?, episodes: ArrayList<Video?>, isQualityChanged: Boolean = false
    ): String {
        // A movie reads movieInfo and a series the episode this item was made from; videoData
        // must be non-null. A trailer, or an episode no longer in the list, plays its HD link.
        val isTrailer = !videoData!!.trailer.isNullOrEmpty() && hd_url == videoData.trailer
        val videoInfo = (if (videoData.isMovie_2 && !isTrailer) videoData.movieInfo
            else episodes.firstOrNull { it?.id == id }) ?: return hd_url ?: ""
        // Each priority is stored twice: on this item as a nullable Int, and on videoInfo with 0
        // when missing.
        u_hd_url_priority = videoInfo.priority?.u_hd_url_priority?.toInt()
        videoInfo.u_hd_url_priority = videoInfo.priority?.u_hd_url_priority?.toInt() ?: 0
        sd_url_priority = videoInfo.priority?.sd_url_priority?.toInt()
        videoInfo.sd_url_priority = videoInfo.priority?.sd_url_priority?.toInt() ?: 0
        hd_url_priority = videoInfo.priority?.hd_url_priority?.toInt()
        videoInfo.hd_url_priority = videoInfo.priority?.hd_url_priority?.toInt() ?: 0
        full_hd_url_priority = videoInfo.priority?.full_hd_url_priority?.toInt()
        videoInfo.full_hd_url_priority = videoInfo.priority?.full_hd_url_priority?.toInt() ?: 0

        // A user quality change uses the saved language index; otherwise the index stored on
        // videoInfo.
        val videoLanguage =
            if (isQualityChanged) VideoQuality.getVideoLanguage() else videoInfo.playingVideo

        // The size check guards each lookup. With index 2 and a list of size 2, the lookup is
        // skipped and the earlier link is kept.
        if (videoLanguage < (videoInfo.u_hd_url?.size ?: 0)) {
            u_hd_url = videoInfo.getUHDUrl(videoLanguage, false)
        }

        if (videoLanguage < (videoInfo.full_hd_url?.size ?: 0)) {
            full_hd_url = videoInfo.getFullHDUrl(videoLanguage, false)
        }

        if (videoLanguage < (videoInfo.hd_url?.size ?: 0)) {
            hd_url = videoInfo.getHDUrl(videoLanguage, false)
        }

        if (videoLanguage < (videoInfo.sd_url?.size ?: 0)) {
            sd_url = videoInfo.getSDUrl(videoLanguage, false)
        }

        // Automatic pick, used only with a nonzero video_priority and no user change; the language
        // is saved even when no priority matches and the result is empty.
        val url = if (videoInfo.video_priority != 0 && !isQualityChanged) {
            when {
                u_hd_url.isNullOrEmpty().not() && u_hd_url_priority == videoInfo.video_priority -> {
                    VideoQuality.saveVideoQuality(VideoQuality.UHD)
                    u_hd_url!!
                }

                full_hd_url.isNullOrEmpty().not() && full_hd_url_priority == videoInfo.video_priority -> {
                    VideoQuality.saveVideoQuality(VideoQuality.FHD)
                    full_hd_url!!
                }

                hd_url.isNullOrEmpty().not() && hd_url_priority == videoInfo.video_priority -> {
                    VideoQuality.saveVideoQuality(VideoQuality.HD)
                    hd_url!!
                }

                sd_url.isNullOrEmpty().not() && sd_url_priority == videoInfo.video_priority -> {
                    VideoQuality.saveVideoQuality(VideoQuality.SD)
                    sd_url!!
                }

                else -> ""
            }.also {
                VideoQuality.saveVideoLanguage(videoLanguage)
            }
        } else {
            // Uses the saved quality. The field for that quality must be non-null here, while an
            // empty link falls through to saveAndGetDefault.
            when (VideoQuality.getVideoQuality()) {
                VideoQuality.UHD -> u_hd_url!!
                VideoQuality.FHD -> full_hd_url!!
                VideoQuality.HD -> hd_url!!
                VideoQuality.SD -> sd_url!!
            }.also {
                if (isQualityChanged) {
                    VideoQuality.saveVideoLanguage(videoLanguage)
                }
            }
        }

        // An empty choice falls back to the best non-empty link, which also overwrites the saved
        // quality.
        return if (url.isNullOrEmpty()) {
            saveAndGetDefault()
        } else {
            return url
        }
    }

    /**
     * Tries UHD, FHD, HD, then SD, saving the first non-empty one; returns an empty string when
     * all are empty.
     */
    private fun saveAndGetDefault(): String {
        return if (u_hd_url.isNullOrEmpty().not()) {
            VideoQuality.saveVideoQuality(VideoQuality.UHD)
            u_hd_url!!
        } else if (full_hd_url.isNullOrEmpty().not()) {
            VideoQuality.saveVideoQuality(VideoQuality.FHD)
            full_hd_url!!
        } else if (hd_url.isNullOrEmpty().not()) {
            VideoQuality.saveVideoQuality(VideoQuality.HD)
            hd_url!!
        } else if (sd_url.isNullOrEmpty().not()) {
            VideoQuality.saveVideoQuality(VideoQuality.SD)
            sd_url!!
        } else {
            ""
        }
    }

    /**
     * Lists the qualities with non-empty links, highest first; the result is empty when none are
     * set.
     */
    fun getCurrentAvailableQuality(): ArrayList<VideoQuality> {
        val list = ArrayList<VideoQuality>()
        if (u_hd_url.isNullOrEmpty().not()) {
            list.add(VideoQuality.UHD)
        }
        if (full_hd_url.isNullOrEmpty().not()) {
            list.add(VideoQuality.FHD)
        }
        if (hd_url.isNullOrEmpty().not()) {
            list.add(VideoQuality.HD)
        }
        if (sd_url.isNullOrEmpty().not()) {
            list.add(VideoQuality.SD)
        }
        return list
    }

    /**
     * Only id is compared, so two items with the same id but different links or names are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VlcMedia

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Consistent with equals; a null id hashes to 0 through Kotlin's nullable hashCode.
        var result = id.hashCode()
        return result
    }


    /**
     * Links and priorities are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeLong(lastPlayedTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the same fixed caption link for every item.
     */
    fun getSubTitleLink(): String {
        val encodedUrl = Uri.parse("http://media.example/captions-example.srt").toString()
        return encodedUrl
    }

    companion object CREATOR : Parcelable.Creator<VlcMedia> {
        override fun createFromParcel(parcel: Parcel): VlcMedia {
            return VlcMedia(parcel)
        }

        override fun newArray(size: Int): Array<VlcMedia?> {
            return arrayOfNulls(size)
        }

        /**
         * The trailer link goes only into hd_url, which lets getVideoUrl recognise a trailer by
         * matching hd_url against videoData.trailer.
         */
        fun getTrailer(video: VideoData?): ArrayList<VlcMedia> {
            if (video == null) return arrayListOf()
            return arrayListOf(VlcMedia().apply {
                id = video.id
                hd_url = video.trailer
                name = video.name
            })
        }

        /**
         * Builds a one-item list for a movie; the resume time comes from the first entry of
         * video.video, and is 0 when that list is null or empty or its stop_time is null.
         */
        fun get(video: VideoData?): ArrayList<VlcMedia> {
            if (video == null) return arrayListOf()
            val movieInfo = video.movieInfo
            return arrayListOf(VlcMedia().apply {
                id = video.id
                u_hd_url = movieInfo?.getUHDUrl()
                full_hd_url = movieInfo?.getFullHDUrl()
                hd_url = movieInfo?.getHDUrl()
                sd_url = movieInfo?.getSDUrl()
                name = video.name
                lastPlayedTime =
                    if (video.video?.isNullOrEmpty() == true) 0 else video.video?.get(0)?.stop_time
                        ?: 0
            })
        }

        /**
         * Episode item; a null stop_time resumes from 0.
         */
        fun get(video: Video): VlcMedia {
            return VlcMedia().apply {
                id = video.id
                u_hd_url = video.getUHDUrl()
                full_hd_url = video.getFullHDUrl()
                hd_url = video.getHDUrl()
                sd_url = video.getSDUrl()
                name = video.name
                lastPlayedTime = video.stop_time ?: 0
            }
        }

        /**
         * A null list gives an empty result; null entries are skipped and the order is kept.
         */
        fun getPlaylist(videos: ArrayList<Video?>?): ArrayList<VlcMedia> {
            val list = arrayListOf<VlcMedia>()
            videos?.forEach { video ->
                video?.let {
                    list.add(get(it))
                }
            }
            return list
        }
    }
}
