package com.evmemex.urenox.model.videoresponse

import android.os.Parcel
import android.os.Parcelable

/**
 * An id and name pair, as the server sends genres, actors, directors, languages, years,
 * countries, certificates, user agents and packages.
 */
data class NameData(
    val id: String? = "",
    val name: String? = ""
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NameData> {
        override fun createFromParcel(parcel: Parcel): NameData {
            return NameData(parcel)
        }

        override fun newArray(size: Int): Array<NameData?> {
            return arrayOfNulls(size)
        }
    }
}
