/*
 * Models one live TV channel as Parcelable data: its metadata, programme guide, playlist entries
 * and per-quality stream links, and turns them into ExoPlayer MediaItems. getMediaItem picks a
 * URL, records it in last_played_playlist and builds the item. The URL is the next or saved
 * playlist entry, or comes from getVideoUrl, which chooses a quality by saved preference or by
 * numeric priority and falls back to the best non-empty list. For a link flagged as Flussonic, the
 * URL first goes through NetworkCall.getFlussonicData. The quality getters share persisted state
 * through VideoQuality: a successful call with saveData stores the quality and index it used, and
 * getVideoUrl reads that quality back on later calls. Equality depends on id alone, and parceling
 * writes and reads fields in one fixed order.
 */
package com.evmemex.urenox.model

import android.os.Parcel
import android.os.Parcelable
import com.evmemex.urenox.Controller
import com.evmemex.urenox.enumuration.VideoQuality
import com.evmemex.urenox.model.videoresponse.FullHdUrlData
import com.evmemex.urenox.model.videoresponse.HdUrlData
import com.evmemex.urenox.model.videoresponse.NameData
import com.evmemex.urenox.model.videoresponse.PlayListData
import com.evmemex.urenox.model.videoresponse.SdUrlData
import com.evmemex.urenox.model.videoresponse.UHdUrlData
import com.evmemex.urenox.model.videoresponse.UrlData
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.DateTimeUtil
import com.evmemex.urenox.utility.Utils
import com.google.android.exoplayer2.MediaItem
import java.util.ArrayList
import java.util.Calendar

/**
 * Field names mirror the server's snake_case keys, and most lists are nullable and default to
 * empty. The four *_url_priority ints are overwritten from priority on every getVideoUrl call, so
 * values set directly do not survive that call.
 */
data class ChannelData(
    val id: String? = "",
    val name: String? = "",
    val number: String? = "",
    val useragentid: List<NameData>? = emptyList(),
    val genreid: List<NameData>? = emptyList(),
    val languageid: List<NameData>? = emptyList(),
    val volume_correction: String? = "",
    val logo: List<String>? = emptyList(),
    val description: String? = "",
    val cost: String? = "",
    val counter: String? = "",
    val bonus_channel: String? = "",
    val hd: String? = "",
    val packageservice_id: List<NameData>? = emptyList(),
    var is_favourite: Int = 0,
    var censored: Int = 0,
    var epg_list: List<EpgData>? = emptyList(),
    var channel_type : String? = "",
    var playlist : List<PlayListData>? = emptyList(),
    var last_played_playlist: String? = "",
    var last_played_playlist_duration: Long = 0L,
    var u_hd_url_priority: Int = 0,
    var full_hd_url_priority: Int = 0,
    var hd_url_priority: Int = 0,
    var sd_url_priority: Int = 0,
    var u_hd_url: List<UHdUrlData>? = emptyList(),
    var full_hd_url: List<FullHdUrlData>? = emptyList(),
    var hd_url: List<HdUrlData>? = emptyList(),
    var sd_url: List<SdUrlData>? = emptyList(),
    val priority: Priority? = null,
    var video_priority: Int = 1,
    var playingVideo : Int = 0,
) : Parcelable {

    /**
     * Declared outside the primary constructor, so copy(), toString and the componentN functions
     * leave it out. It travels in the parcel as the final byte.
     */
    var isSelected: Boolean = false

    /**
     * Reads values in exactly the order writeToParcel writes them. priority, video_priority and
     * playingVideo are neither written nor read, so an unparceled copy holds their default values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(NameData.CREATOR),
        parcel.createTypedArrayList(NameData.CREATOR),
        parcel.createTypedArrayList(NameData.CREATOR),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(NameData.CREATOR),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(EpgData.CREATOR),
        parcel.readString(),
        parcel.createTypedArrayList(PlayListData.CREATOR),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(UHdUrlData.CREATOR),
        parcel.createTypedArrayList(FullHdUrlData.CREATOR),
        parcel.createTypedArrayList(HdUrlData.CREATOR),
        parcel.createTypedArrayList(SdUrlData.CREATOR)
    ) {
        // Must come after every constructor read, because writeToParcel writes this byte last.
        isSelected = parcel.readByte() != 0.toByte()
    }

    /**
     * Only the value 1 counts, so 0, 2 or any other int reads as not a favourite.
     */
    val isFavoriteChannel: Boolean
        get() = is_favourite == 1

    /**
     * Only the value 1 marks the channel as adult content.
     */
    val isAdultContent: Boolean
        get() = censored == 1

    /**
     * Uses only the first logo URL and returns an empty string when the list is null or empty.
     */
    val logoImage: String get() {
        return if (logo.isNullOrEmpty()) {
            ""
        } else {
            logo[0]
        }
    }

    /**
     * With number "5" and name "News" this gives "Live Now: 5 News". A null part is interpolated
     * as the text "null".
     */
    val displayName: String get() {
        return "Live Now: $number $name"
    }

    /**
     * Priorities arrive as strings. getVideoUrl parses each one with toInt into the matching
     * *_url_priority field, where it is compared with the requested playPriority.
     */
    data class Priority(
        val full_hd_url_priority: String = "",
        val hd_url_priority: String = "",
        val sd_url_priority: String = "",
        val u_hd_url_priority: String = ""
    )

    /**
     * Buckets entries by their start time and keeps list order within each bucket, dropping
     * anything that is neither today nor tomorrow. Each non-empty bucket is preceded by a header
     * EpgData. Example: [yesterday X, today A, tomorrow B, today C] becomes [Today header, A, C,
     * Tomorrow header, B]. An empty or null epg_list returns an empty list.
     */
    fun epgHeaderList(): List<EpgData> {
        val todayData: ArrayList<EpgData> = arrayListOf()
        val tomorrowData: ArrayList<EpgData> = arrayListOf()

        epg_list?.forEach { item ->
            if (DateTimeUtil.isToday(item.start)) {
                todayData.add(item)
            } else if (DateTimeUtil.isTomorrow(item.start)) {
                tomorrowData.add(item)
            }
        }

        val combinedList: ArrayList<EpgData> = arrayListOf()

        if (todayData.isNotEmpty()) {
            combinedList.add(EpgData("Today", true))
            combinedList.addAll(todayData)
        }

        if (tomorrowData.isNotEmpty()) {
            combinedList.add(EpgData("Tomorrow", true))
            combinedList.addAll(tomorrowData)
        }

        return combinedList
    }

    /**
     * Returns the programme that spans the current time, joined by a newline to the entry after it
     * in the list. The loop has no break, so if several entries span now, the last one wins.
     * Example: with three entries and now inside the second, the result is second + "\n" + third;
     * inside the third, it is the third alone.
     */
    fun getCurrentEpgData(): String? {
        if (epg_list == null) {
            return ""
        }
        val currentTimeMillis = Calendar.getInstance().time.time

        var currentEpg: String? = null

        epg_list?.forEachIndexed { index, epg ->
            if (epg.getStartTime() <= currentTimeMillis && epg.getStopTime() > currentTimeMillis) {
                currentEpg = if (index == epg_list!!.lastIndex) {
                    epg.getFormattedString()
                } else {
                    epg.getFormattedString() + "\n" + epg_list!![index + 1].getFormattedString()
                }
            }
        }

        // When nothing spans the current time, the first two entries are shown, or the only one.
        // An empty list returns null, while a null list returns "".
        if (currentEpg == null && !epg_list.isNullOrEmpty()) {
            currentEpg = if (epg_list!!.size >= 2)
                epg_list!![0].getFormattedString() + "\n" + epg_list!![1].getFormattedString()
            else
                epg_list!![0].getFormattedString()
        }

        return currentEpg
    }

    /**
     * Falls back to the app's default live TV user agent when the list is empty or its first entry
     * has a null name. Later entries are never consulted.
     */
    val userAgent: String get() {
        return if (useragentid.isNullOrEmpty()) {
            AppHelper.getLiveTVUserAgent()
        } else {
            useragentid[0].name ?: AppHelper.getLiveTVUserAgent()
        }
    }

    /**
     * The link whose URL is the given one, in getVideoUrl's order: UHD, FHD, HD, SD. Null for a
     * URL in none of the lists, such as a playlist entry.
     */
    fun getLink(url: String): UrlData? = u_hd_url?.firstOrNull { it.u_hd_url == url }
        ?: full_hd_url?.firstOrNull { it.full_hd_url == url }
        ?: hd_url?.firstOrNull { it.hd_url == url }
        ?: sd_url?.firstOrNull { it.sd_url == url }

    /**
     * Returns an empty string only when every quality list lacks a usable URL. Otherwise it
     * returns the first non-empty choice of three: the saved quality, the quality whose priority
     * matches playPriority, or the best available quality.
     */
    fun getVideoUrl(
        playPriority: Int = 0,
        playVideo: Int = 0,
        isQualityChanged: Boolean = false
    ): String {
        // toInt throws NumberFormatException for a string that is not a whole number, including an
        // empty string. A null priority leaves all four fields at 0.
        u_hd_url_priority = priority?.u_hd_url_priority?.toInt() ?: 0
        sd_url_priority = priority?.sd_url_priority?.toInt() ?: 0
        hd_url_priority = priority?.hd_url_priority?.toInt() ?: 0
        full_hd_url_priority = priority?.full_hd_url_priority?.toInt() ?: 0

        // playPriority 0 means no priority was requested, so the quality last saved through
        // VideoQuality decides. A quality change forces the same path.
        var videoUrl: String = if (playPriority == 0 || isQualityChanged) {
            when (VideoQuality.getLiveChannelQuality()) {
                VideoQuality.UHD -> getUHDUrl(playVideo)
                VideoQuality.FHD -> getFullHDUrl(playVideo)
                VideoQuality.HD -> getHDUrl(playVideo)
                VideoQuality.SD -> getSDUrl(playVideo)
            }
        } else {
            // Checked in the order UHD, FHD, HD, SD. Example: with UHD "2", FHD "1", HD "3", SD
            // "4" and playPriority 1, the FHD list at index playVideo is used. Each isNotEmpty
            // check reads index 0 with saveData on, so a passing check stores that quality and
            // language 0 before the chosen call stores playVideo.
            if (u_hd_url_priority == playPriority && getUHDUrl().isNotEmpty()) {
                getUHDUrl(playVideo)
            } else if (full_hd_url_priority == playPriority && getFullHDUrl().isNotEmpty()) {
                getFullHDUrl(playVideo)
            } else if (hd_url_priority == playPriority && getHDUrl().isNotEmpty()) {
                getHDUrl(playVideo)
            } else if (sd_url_priority == playPriority && getSDUrl().isNotEmpty()) {
                getSDUrl(playVideo)
            } else {
                ""
            }
        }

        // Fall back to the best available quality and remember it
        if (videoUrl.isEmpty()) {
            // The fallback always uses index 0 and so also saves language 0, whatever playVideo
            // was.
            videoUrl = if (getUHDUrl().isNotEmpty()) {
                VideoQuality.saveLiveChannelQuality(VideoQuality.UHD)
                getUHDUrl()
            } else if (getFullHDUrl().isNotEmpty()) {
                VideoQuality.saveLiveChannelQuality(VideoQuality.FHD)
                getFullHDUrl()
            } else if (getHDUrl().isNotEmpty()) {
                VideoQuality.saveLiveChannelQuality(VideoQuality.HD)
                getHDUrl()
            } else if (getSDUrl().isNotEmpty()) {
                VideoQuality.saveLiveChannelQuality(VideoQuality.SD)
                getSDUrl()
            } else {
                ""
            }
        }
        return videoUrl
    }

    /**
     * The priority parameter shadows the property of the same name and is passed to getVideoUrl as
     * playPriority. function is invoked exactly once, either directly or from the Flussonic
     * callback.
     */
    fun getMediaItem(
        isNext: Boolean = false,
        priority: Int = 0,
        playVideo: Int = 0,
        isQualityChanged: Boolean = false,
        function: (mediaItem: MediaItem) -> Unit
    ) {

        val url: String = if (isNext) {
            var nextUrl = ""
            if (channel_type == "playlist"){
                // A null playlist makes the !! throw, as does a matching or next entry with a null
                // url. Example: for [a, b, c] with c last played, the loop wraps around to a.
                for (i in 0..<playlist?.size!!){
                    val item = playlist!![i]
                    if (item.url == last_played_playlist){
                        nextUrl = if (i == playlist!!.size - 1){
                            playlist!![0].url!!
                        } else{
                            playlist!![i + 1].url!!
                        }
                        break
                    }
                }
            }
            // Stays empty for a non-playlist channel or when no entry matches
            // last_played_playlist.
            nextUrl
        }else{
            if (channel_type == "playlist"){
                (if (last_played_playlist.isNullOrEmpty()) {
                    playlist?.firstOrNull()?.url
                } else {
                    last_played_playlist
                }) ?: ""
            }else {
                getVideoUrl(priority, playVideo, isQualityChanged)
            }
        }

        // Stored for every channel type, so a non-playlist channel keeps its stream URL here. The
        // next isNext call for a playlist looks up this value.
        last_played_playlist = url

        var flussonicId = ""
        var isFlussonic = 0
        // The flags come from the link whose URL is played; a playlist entry plays as it is.
        val link = getLink(url)
        if (link != null) {
            isFlussonic = link.is_flussonic
            link.flussonic_stream_name?.let { flussonicId = it }
        }

        // The string returned by the Flussonic call replaces the original URL as the media URI.
        if (isFlussonic == 1 && url.isNotEmpty()) {
            NetworkCall.getFlussonicData(
                url,
                Utils.getIPAddress(Controller.getInstance()),
                flussonicId
            ) {
                function.invoke(getConfiguration(it))
            }
        } else {
            function.invoke(getConfiguration(url))
        }
    }

    /**
     * ExoPlayer may play a live stream at up to 1.02 times normal speed to stay near its target
     * live offset. The tag lets player callbacks recover this ChannelData from the MediaItem.
     */
    private fun getConfiguration(uri: String): MediaItem {
        val config = MediaItem.LiveConfiguration.Builder()
            .setMaxPlaybackSpeed(1.02f)
            .build()

        return MediaItem.Builder()
            .setUri(uri)
            .setLiveConfiguration(config)
            .setTag(this)
            .build()
    }

    /**
     * Swaps the first match of oldUrl in every link of every quality; empty lists are skipped.
     */
    fun replaceUrls(replaceUrl: ReplaceUrl) {
        // replaceFirst with two strings matches literally, not as a regex, so getLink finds these
        // links by their new URLs afterwards.
        u_hd_url?.forEach { it.u_hd_url = it.u_hd_url?.replaceFirst(replaceUrl.oldUrl, replaceUrl.newUrl) }
        full_hd_url?.forEach { it.full_hd_url = it.full_hd_url?.replaceFirst(replaceUrl.oldUrl, replaceUrl.newUrl) }
        hd_url?.forEach { it.hd_url = it.hd_url?.replaceFirst(replaceUrl.oldUrl, replaceUrl.newUrl) }
        sd_url?.forEach { it.sd_url = it.sd_url?.replaceFirst(replaceUrl.oldUrl, replaceUrl.newUrl) }
    }

    /**
     * Returns an empty string when the list is null or empty or the entry's URL is null or empty.
     * A playVideo outside the list throws IndexOutOfBoundsException. Pass saveData false for a
     * lookup that must not overwrite the saved quality and language.
     */
    fun getUHDUrl(playVideo: Int = 0, saveData: Boolean = true): String {
        if (u_hd_url.isNullOrEmpty()) {
            return ""
        } else if (u_hd_url!![playVideo].u_hd_url.isNullOrEmpty()) {
            return ""
        }
        if (saveData) {
            VideoQuality.saveLiveChannelQuality(VideoQuality.UHD)
            VideoQuality.saveVideoLanguage(playVideo)
        }
        return u_hd_url!![playVideo].u_hd_url!!
    }

    /**
     * Same checks and saving as getUHDUrl for the full HD list. The order of the two saves has no
     * effect on the result.
     */
    fun getFullHDUrl(playVideo: Int = 0, saveData: Boolean = true): String {
        if (full_hd_url.isNullOrEmpty()) {
            return ""
        } else if (full_hd_url!![playVideo].full_hd_url.isNullOrEmpty()) {
            return ""
        }

        if (saveData) {
            VideoQuality.saveVideoLanguage(playVideo)
            VideoQuality.saveLiveChannelQuality(VideoQuality.FHD)
        }
        return full_hd_url!![playVideo].full_hd_url!!
    }

    /**
     * Same checks and saving as getUHDUrl for the HD list.
     */
    fun getHDUrl(playVideo: Int = 0, saveData: Boolean = true): String {
        if (hd_url.isNullOrEmpty()) {
            return ""
        }
        if (hd_url!![playVideo].hd_url.isNullOrEmpty()) {
            return ""
        }
        if (saveData) {
            VideoQuality.saveLiveChannelQuality(VideoQuality.HD)
            VideoQuality.saveVideoLanguage(playVideo)
        }
        return hd_url!![playVideo].hd_url!!
    }

    /**
     * Same checks and saving as getUHDUrl for the SD list.
     */
    fun getSDUrl(playVideo: Int = 0, saveData: Boolean = true): String {
        if (sd_url.isNullOrEmpty()) {
            return ""
        } else if (sd_url!![playVideo].sd_url.isNullOrEmpty()) {
            return ""
        }
        if (saveData) {
            VideoQuality.saveLiveChannelQuality(VideoQuality.SD)
            VideoQuality.saveVideoLanguage(playVideo)
        }
        return sd_url!![playVideo].sd_url!!
    }

    /**
     * Replaces the data-class equality, so two channels with the same id are equal even if their
     * URLs or EPG differ. Two channels with null ids are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false

        return id == (other as ChannelData).id
    }

    /**
     * Kept consistent with equals, so a null id hashes to 0.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    /**
     * The write order must match the parcel constructor's read order field for field. Adding a
     * field means changing both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(number)
        parcel.writeTypedList(useragentid)
        parcel.writeTypedList(genreid)
        parcel.writeTypedList(languageid)
        parcel.writeString(volume_correction)
        parcel.writeStringList(logo)
        parcel.writeString(description)
        parcel.writeString(cost)
        parcel.writeString(counter)
        parcel.writeString(bonus_channel)
        parcel.writeString(hd)
        parcel.writeTypedList(packageservice_id)
        parcel.writeInt(is_favourite)
        parcel.writeInt(censored)
        parcel.writeTypedList(epg_list)
        parcel.writeString(channel_type)
        parcel.writeTypedList(playlist)
        parcel.writeString(last_played_playlist)
        parcel.writeLong(last_played_playlist_duration)
        parcel.writeInt(u_hd_url_priority)
        parcel.writeInt(full_hd_url_priority)
        parcel.writeInt(hd_url_priority)
        parcel.writeInt(sd_url_priority)
        parcel.writeTypedList(u_hd_url)
        parcel.writeTypedList(full_hd_url)
        parcel.writeTypedList(hd_url)
        parcel.writeTypedList(sd_url)
        // Read back last by the parcel constructor
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Creator through this static field named CREATOR when unparceling
     * ChannelData.
     */
    companion object CREATOR : Parcelable.Creator<ChannelData> {
        override fun createFromParcel(parcel: Parcel): ChannelData {
            return ChannelData(parcel)
        }

        override fun newArray(size: Int): Array<ChannelData?> {
            return arrayOfNulls(size)
        }
    }
}
