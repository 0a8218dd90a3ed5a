/*
 * Holds one movie or series entry parsed by Gson and turns it into display text, quality badges
 * and ExoPlayer media items. Playback starts in getMediaItem: it takes a url from the first Video
 * through getDefaultVideoLink, gathers that entry's subtitle files, exchanges the url through
 * Flussonic when the matching link asks for it, and wraps the result with getConfiguration. The
 * object also travels between screens as a Parcelable, so writeToParcel and the Parcel constructor
 * must keep the same field order. Two instances count as equal whenever their id matches.
 */
package com.evmemex.urenox.model.videoresponse

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.evmemex.urenox.Flussonic
import com.evmemex.urenox.R
import com.evmemex.urenox.model.LastEpisodeData
import com.evmemex.urenox.model.ReplaceUrl
import com.evmemex.urenox.utility.AppHelper
import com.evmemex.urenox.utility.Log
import com.evmemex.urenox.utility.TextUtil
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaItem.SubtitleConfiguration
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.util.MimeTypes
import com.google.gson.annotations.SerializedName
import java.util.concurrent.ExecutionException

data class VideoData @JvmOverloads constructor(
    val id: String? = "0",
    val name: String? = "",
    val description: String? = "",
    val image: List<String>? = listOf(),
    val cover_image: List<String>? = listOf(),
    @SerializedName("is_movie") val is_movie: Int = 0,
    val useragentid: List<NameData>? = listOf(),
    val yearid: List<NameData>? = listOf(),
    @SerializedName("mediacertificateid") val certificates: List<NameData>? = listOf(),
    val countryid: List<NameData>? = listOf(),
    val genre_id: List<NameData>? = listOf(),
    val actor_id: List<NameData>? = listOf(),
    val director_id: List<NameData>? = listOf(),
    val language_id: List<NameData>? = listOf(),
    val rating: String? = "0",
    var trailer: String? = "",
    var is_favourite: Int = 0,
    @SerializedName("video") @JvmField val video: List<Video>? = listOf(),
    @SerializedName("similar") val similar: List<VideoData>? = listOf(),
    val season: List<Season>? = listOf(),
    val date: String? = "",
    var duration: String? = "",
    var is_created: Boolean = false,
    @SerializedName("last_episode_data") val last_episode_data: LastEpisodeData? = null,
    var stop_time: Long? = null,
    var total_duration: Long? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. is_created comes back from its
     * "true"/"false" string through toBoolean. The similar list is rebuilt with this class's own
     * CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readInt(),
        parcel.createTypedArrayList(NameData),
        parcel.createTypedArrayList(NameData),
        parcel.createTypedArrayList(NameData),
        parcel.createTypedArrayList(NameData),
        parcel.createTypedArrayList(NameData),
        parcel.createTypedArrayList(NameData),
        parcel.createTypedArrayList(NameData),
        parcel.createTypedArrayList(NameData),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.createTypedArrayList(Video),
        parcel.createTypedArrayList(CREATOR),
        parcel.createTypedArrayList(Season),
        parcel.readString(),
        parcel.readString(),
        parcel.readString().toBoolean(),
        total_duration = parcel.readValue(Long::class.java.classLoader) as? Long,
        stop_time = parcel.readValue(Long::class.java.classLoader) as? Long,
    ) {
    }

    // is_movie == 0 marks a series
    val isSeries: Boolean get() {
        // Any is_movie value other than 0 or 1, for example 2, makes both isSeries and isMovie
        // false.
        return is_movie == 0
    }

    // is_movie == 1 marks a movie
    val isMovie: Boolean get() {
        return is_movie == 1
    }

    // The same flag as isMovie, under the name the players use
    val isMovie_2: Boolean get() = isMovie

    val genresString: String get() {

        // A missing or empty genre list gives "" instead of calling TextUtil.join.
        if (genre_id == null || genre_id.isNullOrEmpty()) {
            return ""
        }
        return TextUtil.join(",", genre_id!!)
    }

    /**
     * Hands the actor names to TextUtil.join with a "," separator, or returns "" when the list is
     * null or empty; formattedDescription relies on that "" to leave out its Starring line.
     */
    fun getActorString(): String {

        if(actor_id.isNullOrEmpty())
            return ""
        else
            return TextUtil.join(",",actor_id!!)
    }

    /**
     * Works like getActorString for directors; an empty result removes the Director line from
     * formattedDescription.
     */
    fun getDirectorString(): String {

        if(director_id.isNullOrEmpty())
            return ""
        else
            return TextUtil.join(",",director_id!!)
    }
    /**
     * Uses " - " as the separator, unlike the "," used for genres, actors and directors.
     */
    val languageString: String get() {

        if(language_id.isNullOrEmpty())
            return ""
        else
            return TextUtil.join(" - ",language_id!!)
    }

    /**
     * Adds a badge for each non-empty url on the first Video, from highest to lowest quality; for
     * example, with only hd_url and sd_url set the list is [ic_hd_720p, ic_sd_480p]. Without a
     * Video the list is empty.
     */
    val qualityLogos: ArrayList<Int> get() {

        val logos = arrayListOf<Int>()

        val info = movieInfo ?: return logos

        if(!info.u_hd_url.isNullOrEmpty())
            logos.add(R.drawable.ic_4k_2160p)

        if(!info.full_hd_url.isNullOrEmpty())
            logos.add(R.drawable.ic_fhd_1080p)

        if(!info.hd_url.isNullOrEmpty())
            logos.add(R.drawable.ic_hd_720p)

        if(!info.sd_url.isNullOrEmpty())
            logos.add(R.drawable.ic_sd_480p)

        return logos
    }

    /**
     * Builds HTML-style text: the description, then Starring and Director sections, each preceded
     * by two <br/> tags and added only when non-empty. With actors "A,B" and no directors the
     * result is "desc<br/><br/>Starring : A,B".
     */
    val formattedDescription: String get() {

        val actor = getActorString()
        val director = getDirectorString()

        val desString = StringBuilder()

        desString.append(description)

        if(actor.isNotEmpty())
            desString.append("<br/><br/>Starring : $actor")

        if(director.isNotEmpty())
            desString.append("<br/><br/>Director : $director")

        return desString.toString()
    }

    /***
     *
     *  Returns this movie's stream info
     * **/
    val movieInfo: Video? get() {

        // Only the first entry of video is used; every url, subtitle and quality lookup in this
        // class goes through it.
        return if(video.isNullOrEmpty())
            null
        else
            video!![0]
    }

    val mediaCertificate: String get() {

        // Takes the name of the first certificate and gives "" when the list is empty or that name
        // is null.
        return if (certificates.isNullOrEmpty())
            ""
        else
            certificates?.get(0)?.name ?: ""
    }

    val userAgent: String get() {

        // Falls back to AppHelper.getVideoUserAgent() both when the list is empty and when the
        // first entry has a null name.
        return if (useragentid.isNullOrEmpty())
            AppHelper.getVideoUserAgent()
        else
            useragentid?.get(0)?.name ?: AppHelper.getVideoUserAgent()
    }

    /***
     *
     *  Creates the subtitle configurations and the media item to play.
     *  For Flussonic links the url is first exchanged for a playable one.
     * */
    fun getMediaItem(
        languageID: Int = -1,
        videoPriority: Int = 0,
        playingVideo: Int = 0,
        isQualityChanged: Boolean = false
    ): ArrayList<MediaItem> {

        // Resolves the url first, because both the Flussonic lookup below and the final MediaItem
        // depend on it.
        val videoUrl = getDefaultVideoLink(
            priority = videoPriority,
            playVideo = playingVideo,
            isQualityChanged = isQualityChanged
        )

        var isFlussonic = 0
        var flussonicStreamName = ""

        //List Of SubTitles
        val subtitles = arrayListOf<SubtitleConfiguration>()

        //srt_files
        video?.takeIf { it.isNotEmpty() }?.let { video ->
            video[0].srt_files?.forEach { srt ->

                val sTitle = SubtitleConfiguration.Builder(Uri.parse(srt.str_url))
                    .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                    .setLanguage(srt.language)
                    .build()

                subtitles.add(sTitle)
            }
        }

        // Subtitles and link flags are read from the same first Video that movieInfo returns.
        val fullHDVideo = video?.firstOrNull()
        // The flags come from the link whose url getVideoUrl returned.
        val videoLinks = fullHDVideo?.getLink(videoUrl)
        // With no matching link, isFlussonic stays 0 and the plain url is played.
        if (videoLinks != null) {
            isFlussonic = videoLinks.is_flussonic
            flussonicStreamName = videoLinks.flussonic_stream_name ?: ""
        }

        //If Flussonic, then change the videoUrl from here...
        if (isFlussonic == 1 && videoUrl.isNotEmpty()) {
            Log.e("TAG_url_orignal", "getToken: ${videoUrl}    \n\n")
            val url = getToken(videoUrl, flussonicStreamName)
            Log.e("TAG_url_Flaoissinic", "getToken: received")
            // Either branch returns a list holding exactly one MediaItem.
            return arrayListOf(getConfiguration(url, subtitles))
        }

        //Call to this function to set MediaItem as per requirements
        return arrayListOf(getConfiguration(videoUrl, subtitles))
    }

    /**
     * Packs the url, subtitles, id and title into one MediaItem. The first Video is attached as
     * the tag, so player code can read stream info back from the item; a null id becomes "" as the
     * media id.
     */
    private fun getConfiguration(
        uri: String,
        subtitleConfigurations: ArrayList<SubtitleConfiguration>
    ): MediaItem {
        return MediaItem.Builder()
            .setUri(uri)
            .setSubtitleConfigurations(subtitleConfigurations)
            .setMediaId(id?:"")
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(this.name)
                    .build()
            )
            .setTag(movieInfo)
            .build()
    }

    /***
     *
     *  Returns the video url for the given priority
     * **/
    fun getDefaultVideoLink(
        priority: Int = 0,
        playVideo: Int = 0,
        isQualityChanged: Boolean = false
    ): String {

        // Returns "" when there is no Video entry or when getVideoUrl returns null, so callers
        // never receive null.
        return movieInfo?.getVideoUrl(
            priority,
            playVideo,
            isQualityChanged = isQualityChanged
        ) ?: ""
    }

    /***
     *
     *  Asks Flussonic for the playable url of the stream;
     *  falls back to the given url on failure
     * **/
    private fun getToken(url: String, flussonicStreamName: String): String {
        var url1 = url
        // Only InterruptedException and ExecutionException are caught; in those cases url1 still
        // holds the input url. Any other exception reaches the caller.
        try {
            val flussonic = Flussonic(url, flussonicStreamName).execute()
            url1 = flussonic.get()
            return url1
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        }
        return url1
    }


    val trailerItems: ArrayList<MediaItem> get() {

        // Only the presence of a Video entry is checked here; when one exists, the item's uri is
        // the trailer string.
        return if(video.isNullOrEmpty())
            arrayListOf()
        else
            arrayListOf<MediaItem>(MediaItem.Builder().apply {
                setUri(trailer)
                setMediaId(id?:"")
                setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle(this@VideoData.name)
                        .build()
                )
            }.build())
    }

    /***
     *
     *  To Replace Old Url with the new url in the trailer link
     * */
    fun replaceUrl(replaceUrl: ReplaceUrl){

        trailer = trailer?.replaceFirst(replaceUrl.oldUrl,replaceUrl.newUrl)
    }

    /**
     * Any field added here needs a matching read at the same position in the Parcel constructor,
     * or every later field is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeStringList(image)
        parcel.writeStringList(cover_image)
        parcel.writeInt(is_movie)
        parcel.writeTypedList(useragentid)
        parcel.writeTypedList(yearid)
        parcel.writeTypedList(certificates)
        parcel.writeTypedList(countryid)
        parcel.writeTypedList(genre_id)
        parcel.writeTypedList(actor_id)
        parcel.writeTypedList(director_id)
        parcel.writeTypedList(language_id)
        parcel.writeString(rating)
        parcel.writeString(trailer)
        parcel.writeInt(is_favourite)
        parcel.writeTypedList(video)
        parcel.writeTypedList(similar)
        parcel.writeTypedList(season)
        parcel.writeString(date)
        parcel.writeString(duration)
        // Written as a string instead of an int; the constructor parses it back with toBoolean.
        parcel.writeString(is_created.toString())
        // writeValue allows null; it is read back with readValue and a safe cast to Long.
        parcel.writeValue(total_duration)
        parcel.writeValue(stop_time)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the data-class equality so that only id is compared. Two entries with the same id
     * but different names or favourite flags are treated as equal in sets and list lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        if (id != (other as VideoData).id) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes only id so it agrees with equals; a null id hashes to 0.
        return id?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "VideoData(\n" +
                "id='$id', \n" +
                "name='$name', \n" +
                "description='$description', \n" +
                "image=$image, \n" +
                "cover_image=$cover_image, \n" +
                "is_movie=$is_movie, \n" +
                "useragentid=$useragentid, \n" +
                "yearid=$yearid, \n" +
                "certificates=$certificates, \n" +
                "countryid=$countryid, \n" +
                "genre_id=$genre_id, \n" +
                "actor_id=$actor_id, \n" +
                "director_id=$director_id, \n" +
                "language_id=$language_id, \n" +
                "rating='$rating', \n" +
                "trailer='$trailer', \n" +
                "is_favourite=$is_favourite, \n" +
                "video=$video, \n" +
                "similar=$similar, \n" +
                "season=$season, \n" +
                "date='$date', \n" +
                "last_episode_data=$last_episode_data\n" +
                ")"
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it; the Parcel constructor also
     * passes it when rebuilding the nested similar list.
     */
    companion object CREATOR : Parcelable.Creator<VideoData> {
        override fun createFromParcel(parcel: Parcel): VideoData {
            return VideoData(parcel)
        }

        override fun newArray(size: Int): Array<VideoData?> {
            return arrayOfNulls(size)
        }
    }
}
