package com.evmemex.urenox.model.videoresponse

import android.os.Parcel
import android.os.Parcelable

/**
 * A SubRip subtitle file of a video and the language it is in.
 */
data class StrData(
    val str_url: String? = "",
    val language: String? = ""
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(str_url)
        parcel.writeString(language)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StrData> {
        override fun createFromParcel(parcel: Parcel): StrData {
            return StrData(parcel)
        }

        override fun newArray(size: Int): Array<StrData?> {
            return arrayOfNulls(size)
        }
    }
}
