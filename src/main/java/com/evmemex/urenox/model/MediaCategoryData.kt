/*
 * Describes a named category of videos that Gson can parse and Android can pass between components
 * as a Parcelable, but only id, name and media travel through the parcel.
 */
package com.evmemex.urenox.model

import android.os.Parcel
import android.os.Parcelable
import com.evmemex.urenox.model.videoresponse.VideoData
import com.google.gson.annotations.SerializedName

data class MediaCategoryData(
    val id: String? = "",
    val name: String? = "",
    @JvmField @SerializedName(value = "media") val media: List<VideoData>? = listOf(),
    var isSelected: Boolean = false
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; isSelected is never parcelled, so
     * every restored copy starts unselected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(VideoData.CREATOR),
        false
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeTypedList(media)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaCategoryData> {
        override fun createFromParcel(parcel: Parcel): MediaCategoryData {
            return MediaCategoryData(parcel)
        }

        override fun newArray(size: Int): Array<MediaCategoryData?> {
            return arrayOfNulls(size)
        }
    }
}
