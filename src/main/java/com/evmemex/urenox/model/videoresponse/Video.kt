/*
 * Holds one playable video with four quality tiers of link lists, subtitle files and playback
 * metadata, turns it into an ExoPlayer MediaItem, and parcels it between Android components.
 * getMediaItem asks getVideoUrl for a URL. getVideoUrl picks a tier either by a numeric backend
 * priority or by the quality last saved in VideoQuality, and falls back to the best non-empty tier
 * through saveAndGetDefault. The tier getters index the link lists by playVideo and, unless
 * saveData is false, record the chosen quality and index in VideoQuality, so URL lookups change
 * shared settings. getLink maps the chosen URL back to its link to decide whether a Flussonic
 * token must be fetched before the item is built.
 */
package com.evmemex.urenox.model.videoresponse

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.evmemex.urenox.Flussonic
import com.evmemex.urenox.enumuration.VideoQuality
import com.evmemex.urenox.model.ReplaceUrl
import com.evmemex.urenox.utility.Log
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaItem.SubtitleConfiguration
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.util.MimeTypes
import java.util.concurrent.ExecutionException

/**
 * Identity is the id alone, as equals and hashCode show, so copies with different links or
 * progress still count as the same video in sets, maps and list lookups.
 */
class Video() : Parcelable {
    var id: String? = ""
    var name: String? = ""
    var categoryid: Int? = null
    var stop_time: Long? = null
    var date: String? = ""
    var description: String? = ""
    var duration: String? = ""
    var image: List<String>? = listOf()
    var video_priority: Int = 1
    var volume_correction: Int = 0
    var isSelected = false
    var total_duration: Long? = null
    var playingVideo: Int =
        0 //This index of video which index play currently from video array get video by  videoDetails.video[video.playingVideo]
    /**
     * Writable only inside the class, and in the shown code only the parcel constructor sets it.
     * getVideoUrl parses each string with toInt, so a non-numeric value throws
     * NumberFormatException there.
     */
    var priority: Priority? = null
        private set
    /**
     * Overwritten from priority on every getVideoUrl call, or set to 0 when priority is null, so
     * values assigned from elsewhere do not survive a lookup.
     */
    var u_hd_url_priority: Int = 0
    var full_hd_url_priority: Int = 0
    var hd_url_priority: Int = 0
    var sd_url_priority: Int = 0
    /**
     * Each tier list is indexed by playVideo, but the emptiness probes and default fallbacks only
     * look at index 0.
     */
    var sd_url: List<SdUrlData>? = listOf()
    var hd_url: List<HdUrlData>? = listOf()
    var full_hd_url: List<FullHdUrlData>? = listOf()
    var u_hd_url: List<UHdUrlData>? = listOf()
    var srt_files: List<StrData>? = listOf()

    /**
     * Builds a video known only by id, which is all that equals and hashCode compare.
     */
    constructor(id: String) : this() {
        this.id = id
    }

    /**
     * Reads must follow writeToParcel field for field in the same order, or every later value is
     * misread. categoryid, video_priority and playingVideo are not parceled, so a restored copy
     * has their defaults; priority is, as the players' source fallback reads it.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        date = parcel.readString()
        description = parcel.readString()
        u_hd_url_priority = parcel.readInt()
        full_hd_url_priority = parcel.readInt()
        hd_url_priority = parcel.readInt()
        sd_url_priority = parcel.readInt()
        duration = parcel.readString()
        volume_correction = parcel.readInt()
        image = parcel.createStringArrayList()
        isSelected = parcel.readByte() != 0.toByte()
        total_duration = parcel.readValue(Long::class.java.classLoader) as? Long
        stop_time = parcel.readValue(Long::class.java.classLoader) as? Long
        srt_files = parcel.createTypedArrayList(StrData)
        u_hd_url = parcel.createTypedArrayList(UHdUrlData)
        full_hd_url = parcel.createTypedArrayList(FullHdUrlData)
        hd_url = parcel.createTypedArrayList(HdUrlData)
        sd_url = parcel.createTypedArrayList(SdUrlData)
        // Positions 0 to 3 map to full HD, HD, SD and UHD, the order writeToParcel writes them in.
        priority = parcel.createStringArray()?.let { Priority(it[0], it[1], it[2], it[3]) }
    }

    data class Priority(
        val full_hd_url_priority: String = "",
        val hd_url_priority: String = "",
        val sd_url_priority: String = "",
        val u_hd_url_priority: String = ""
    )


    /**
     * Builds the item for entry playVideo of this video's tier lists. Subtitles come from the
     * first element of the video argument, not from this object's srt_files. None are added when
     * that list is null or empty, or when its first element is null. A playPriority of 0, or
     * isQualityChanged true, makes the URL follow the saved quality instead of the backend
     * priority.
     */
    fun getMediaItem(
        languageId: Int,
        priority: Int = 0,
        playVideo: Int,
        isQualityChanged: Boolean = false,
        video: ArrayList<Video?>?
    ): MediaItem {
        // convert individual track properties to MediaItem.Subtitle
        val subtitleConfigurations = arrayListOf<SubtitleConfiguration>()
        if (!video.isNullOrEmpty() && video.get(0) != null) {

            video.get(0)?.srt_files?.forEachIndexed { _, strFile ->
                val subtitle =
                    SubtitleConfiguration.Builder(Uri.parse(strFile.str_url))
                        .setMimeType(MimeTypes.APPLICATION_SUBRIP) // Use the mime type for SubRip text file.
                        .setLanguage(strFile.language)
                        .build()
                subtitleConfigurations.add(subtitle)
            }
        }

        /**
         * Must run before the lookups below, because they match the URL that getVideoUrl returns.
         */
        val videoUrl = getVideoUrl(priority, playVideo, isQualityChanged)
        var flussonic = 0;
        var flussonicStreamName = ""
        /**
         * The flags come from the link whose URL getVideoUrl returned.
         */
        val link = getLink(videoUrl)
        if (link != null) {
            flussonic = link.is_flussonic
            flussonicStreamName = link.flussonic_stream_name ?: ""
        }
        /**
         * A Flussonic link needs a token URL. An empty URL, which comes from a video with no links
         * at all, skips the token request and builds an item with an empty URI.
         */
        return if (flussonic == 1 && videoUrl.isNotEmpty()) {

            Log.e("TAG_url_orignal", "getToken: " + videoUrl + "    \n\n")
            // Blocks the calling thread until the token lookup finishes; getToken decides what a
            // failure returns.
            val tokenUrl = getToken(videoUrl, flussonicStreamName)
            Log.e("TAG_url_Flaoissinic", "getToken: " + tokenUrl)
            getConfiguration(tokenUrl, subtitleConfigurations)
        } else {
            getConfiguration(videoUrl, subtitleConfigurations)
        }
    }

    /**
     * The item carries this Video as its tag, readable back from the MediaItem. A null id becomes
     * an empty media id.
     */
    private fun getConfiguration(
        uri: String,
        subtitleConfigurations: ArrayList<SubtitleConfiguration>
    ): MediaItem {
        return MediaItem.Builder()
            .setUri(uri)
            .setSubtitleConfigurations(subtitleConfigurations)
            .setMediaId(this.id ?: "")
            .setMediaMetadata(MediaMetadata.Builder().setTitle(this.name).build())
            .setTag(this)
            .build()


    }

    /**
     * Waits through get() for the Flussonic task, whose result becomes the URL to play. An
     * interrupt or a failure inside the task returns the url unchanged, so playback still tries
     * the plain address. Other exceptions propagate.
     */
    private fun getToken(url: String, flussonicStreamName: String): String {
        try {
            val tokenUrl = Flussonic(url, flussonicStreamName).execute().get()
            return tokenUrl
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        }
        return url
    }

    /**
     * languageID is a position in srt_files, not a language code; a null list or an out-of-range
     * index throws.
     */
    private fun getSubTitleLink(languageID: Int): Uri {
        return Uri.parse(srt_files!![languageID].str_url)
    }

    /**
     * Returns the best tier at index 0, from UHD down to SD. These calls use saveData true, so the
     * first non-empty tier is also saved as the current quality, with language index 0. With no
     * link at all the result is empty.
     */
    fun getDefaultVideoLink(): String {
        return when {
            getUHDUrl().isNotEmpty() -> getUHDUrl()
            getFullHDUrl().isNotEmpty() -> getFullHDUrl()
            getHDUrl().isNotEmpty() -> getHDUrl()
            getSDUrl().isNotEmpty() -> getSDUrl()
            else -> getHDUrl()
        }
    }


    /**
     * The link whose URL is the given one, in getVideoUrl's order: UHD, FHD, HD, SD. Null for a
     * URL in none of the lists.
     */
    fun getLink(url: String): UrlData? = u_hd_url?.firstOrNull { it.u_hd_url == url }
        ?: full_hd_url?.firstOrNull { it.full_hd_url == url }
        ?: hd_url?.firstOrNull { it.hd_url == url }
        ?: sd_url?.firstOrNull { it.sd_url == url }

    /**
     * Example: priorities full HD "2", HD "1", SD "3", UHD "0" with playPriority 1 skip UHD and
     * full HD and return getHDUrl(playVideo) when HD has a URL at index 0. Otherwise the branch
     * yields "" and saveAndGetDefault takes over. Probes check index 0 while the result comes from
     * playVideo, so playVideo must be within that tier's list.
     */
    fun getVideoUrl(
        playPriority: Int = 0,
        playVideo: Int = 0,
        isQualityChanged: Boolean = false
    ): String {

        // With no priority all four become 0, which never equals a non-zero playPriority, so the
        // priority branch falls through to the default.
        u_hd_url_priority = priority?.u_hd_url_priority?.toInt() ?: 0
        sd_url_priority = priority?.sd_url_priority?.toInt() ?: 0
        hd_url_priority = priority?.hd_url_priority?.toInt() ?: 0
        full_hd_url_priority = priority?.full_hd_url_priority?.toInt() ?: 0
        val videoUrl =
            if (playPriority != 0 && !isQualityChanged)  // this check if user not change quality using setting quality change it play default priority which is come from backend.
                when {
                    getUHDUrl().isNotEmpty() && u_hd_url_priority == playPriority -> getUHDUrl(
                        playVideo
                    )
                    getFullHDUrl().isNotEmpty() && full_hd_url_priority == playPriority -> getFullHDUrl(
                        playVideo
                    )
                    getHDUrl().isNotEmpty() && hd_url_priority == playPriority -> getHDUrl(
                        playVideo
                    )
                    getSDUrl().isNotEmpty() && sd_url_priority == playPriority -> getSDUrl(
                        playVideo
                    )
                    else -> ""
                }
            else when (VideoQuality.getVideoQuality()) {
                // The saved quality decides here; a tier with no link gives an empty string, which
                // is replaced below.
                VideoQuality.UHD -> getUHDUrl(playVideo)
                VideoQuality.FHD -> getFullHDUrl(playVideo)
                VideoQuality.HD -> getHDUrl(playVideo)
                VideoQuality.SD -> getSDUrl(playVideo)

            }
        // An empty result from either branch falls back to the best non-empty tier, which also
        // overwrites the saved quality.
        return videoUrl.ifEmpty {
            saveAndGetDefault()
        }
    }

    /**
     * Uses the same UHD-to-SD order as getDefaultVideoLink, always at index 0. It saves the chosen
     * quality explicitly, on top of what the getter call itself records. When every tier is empty
     * it returns an empty string and saves nothing.
     */
    private fun saveAndGetDefault(): String {
        var DefaultVideoUrl = ""
        when {
            getUHDUrl().isNotEmpty() -> {
                VideoQuality.saveVideoQuality(VideoQuality.UHD)
                DefaultVideoUrl = getUHDUrl()
            }
            getFullHDUrl().isNotEmpty() -> {
                VideoQuality.saveVideoQuality(VideoQuality.FHD)
                DefaultVideoUrl = getFullHDUrl()
            }
            getHDUrl().isNotEmpty() -> {
                VideoQuality.saveVideoQuality(VideoQuality.HD)
                DefaultVideoUrl = getHDUrl()
            }
            getSDUrl().isNotEmpty() -> {
                VideoQuality.saveVideoQuality(VideoQuality.SD)
                DefaultVideoUrl = getSDUrl()

            }
            else -> {
                return ""
            }
        }
        return DefaultVideoUrl

    }

    /**
     * Lists the tiers that have a URL at index 0, best first. saveData false keeps this query from
     * changing the saved quality or language.
     */
    fun getCurrentAvailableQuality(): ArrayList<VideoQuality> {
        val list: ArrayList<VideoQuality> = arrayListOf()
        if (getUHDUrl(saveData = false).isNotEmpty()) {
            list.add(VideoQuality.UHD)
        }
        if (getFullHDUrl(saveData = false).isNotEmpty()) {
            list.add(VideoQuality.FHD)
        }
        if (getHDUrl(saveData = false).isNotEmpty()) {
            list.add(VideoQuality.HD)
        }
        if (getSDUrl(saveData = false).isNotEmpty()) {
            list.add(VideoQuality.SD)
        }
        return list
    }

    /**
     * Swaps the first match of oldUrl in every link of every quality; empty lists are skipped.
     */
    fun replaceUrls(replaceUrl: ReplaceUrl) {
        // The match is literal text, not a regex, and a null URL stays null. getLink compares
        // whole strings, so a replaced link is found only by its new URL.
        u_hd_url?.forEach { it.u_hd_url = it.u_hd_url?.replaceFirst(replaceUrl.oldUrl, replaceUrl.newUrl) }
        full_hd_url?.forEach { it.full_hd_url = it.full_hd_url?.replaceFirst(replaceUrl.oldUrl, replaceUrl.newUrl) }
        hd_url?.forEach { it.hd_url = it.hd_url?.replaceFirst(replaceUrl.oldUrl, replaceUrl.newUrl) }
        sd_url?.forEach { it.sd_url = it.sd_url?.replaceFirst(replaceUrl.oldUrl, replaceUrl.newUrl) }
    }

    /**
     * Resume position; 0 when no stop time was recorded.
     */
    fun lastPlayedTime(): Long {
        return stop_time ?: 0

    }


    /**
     * playVideo must lie within u_hd_url, or the list access throws IndexOutOfBoundsException. A
     * null or empty list or entry returns an empty string and saves nothing. Otherwise, with
     * saveData true, UHD and playVideo become the saved quality and language index. The full HD,
     * HD and SD getters follow the same rules for their tiers.
     */
    fun getUHDUrl(playVideo: Int = 0, saveData: Boolean = true): String {
        if (u_hd_url.isNullOrEmpty()) {
            return ""
        }
        if (u_hd_url!![playVideo].u_hd_url.isNullOrEmpty()) {
            return ""
        }
        if (saveData) {
            VideoQuality.saveVideoQuality(VideoQuality.UHD)
            VideoQuality.saveVideoLanguage(playVideo)
        }
        return u_hd_url!![playVideo].u_hd_url!!
    }

    fun getFullHDUrl(playVideo: Int = 0, saveData: Boolean = true): String {
        if (full_hd_url.isNullOrEmpty()) {
            return ""
        }
        if (full_hd_url!![playVideo].full_hd_url.isNullOrEmpty()) {
            return ""
        }
        if (saveData) {
            VideoQuality.saveVideoLanguage(playVideo)
            VideoQuality.saveVideoQuality(VideoQuality.FHD)
        }
        return full_hd_url!![playVideo].full_hd_url!!
    }

    fun getHDUrl(playVideo: Int = 0, saveData: Boolean = true): String {
        if (hd_url.isNullOrEmpty()) {
            return ""
        }
        if (hd_url!![playVideo].hd_url.isNullOrEmpty()) {
            return ""
        }
        if (saveData) {
            VideoQuality.saveVideoQuality(VideoQuality.HD)
            VideoQuality.saveVideoLanguage(playVideo)

        }
        return hd_url!![playVideo].hd_url!!
    }

    fun getSDUrl(playVideo: Int = 0, saveData: Boolean = true): String {

        if (sd_url.isNullOrEmpty()) {
            return ""
        }
        if (sd_url!![playVideo].sd_url.isNullOrEmpty()) {
            return ""
        }
        if (saveData) {
            VideoQuality.saveVideoQuality(VideoQuality.SD)
            VideoQuality.saveVideoLanguage(playVideo)
        }
        return sd_url!![playVideo].sd_url!!
    }

    /**
     * Two videos with the same id are equal even if their links, names or progress differ, and two
     * null ids are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Video

        if (id != other.id) return false


        return true
    }

    /**
     * Hashes the same single field that equals compares, keeping the two consistent; a null id
     * hashes to 0.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    /**
     * This order is the contract the parcel constructor reads back, so any new field goes at the
     * same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(date)
        parcel.writeString(description)
        parcel.writeInt(u_hd_url_priority)
        parcel.writeInt(full_hd_url_priority)
        parcel.writeInt(hd_url_priority)
        parcel.writeInt(sd_url_priority)
        parcel.writeString(duration)
        parcel.writeInt(volume_correction)
        parcel.writeStringList(image)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeValue(total_duration)
        parcel.writeValue(stop_time)
        parcel.writeTypedList(srt_files)
        parcel.writeTypedList(u_hd_url)
        parcel.writeTypedList(full_hd_url)
        parcel.writeTypedList(hd_url)
        parcel.writeTypedList(sd_url)
        // A null priority writes a null array, which createStringArray reads back as null.
        parcel.writeStringArray(priority?.run { arrayOf(full_hd_url_priority, hd_url_priority, sd_url_priority, u_hd_url_priority) })
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this creator to rebuild Video objects, and arrays of them, from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            return Video(parcel)
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }
}
