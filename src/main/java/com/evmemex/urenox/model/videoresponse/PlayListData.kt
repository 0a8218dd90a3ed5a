package com.evmemex.urenox.model.videoresponse

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of a playlist channel: its id and the URL it plays.
 */
data class PlayListData(
    val id: Int = 0,
    val url: String? = ""
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayListData> {
        override fun createFromParcel(parcel: Parcel): PlayListData {
            return PlayListData(parcel)
        }

        override fun newArray(size: Int): Array<PlayListData?> {
            return arrayOfNulls(size)
        }
    }
}
