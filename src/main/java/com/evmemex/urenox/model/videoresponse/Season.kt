package com.evmemex.urenox.model.videoresponse

import android.os.Parcel
import android.os.Parcelable

/**
 * A season of a series with its episodes. isSelected is set by the screens, not by the server.
 */
class Season() : Parcelable {
    var id: String? = ""
    var name: String? = ""
    var video: List<Video> = listOf()
    var isSelected = false

    /**
     * Reads the fields in the order writeToParcel writes them. A null episode list reads back
     * empty.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        video = parcel.createTypedArrayList(Video) ?: listOf()
        isSelected = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeTypedList(video)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Season> {
        override fun createFromParcel(parcel: Parcel): Season {
            return Season(parcel)
        }

        override fun newArray(size: Int): Array<Season?> {
            return arrayOfNulls(size)
        }
    }
}
