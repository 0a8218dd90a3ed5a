/*
 * Wraps a single nullable flussonic_url so it can be sent between Android components as a Parcel.
 */
package com.evmemex.urenox.model

import android.os.Parcel
import android.os.Parcelable

data class ApiData(
    val flussonic_url: String?
) : Parcelable {
    /**
     * Reads back the one string that writeToParcel writes; a null URL stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(flussonic_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiData> {
        override fun createFromParcel(parcel: Parcel): ApiData {
            return ApiData(parcel)
        }

        override fun newArray(size: Int): Array<ApiData?> {
            return arrayOfNulls(size)
        }
    }
}
