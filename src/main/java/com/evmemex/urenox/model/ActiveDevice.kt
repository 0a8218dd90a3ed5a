/*
 * Holds one device's id, tokens and optional DeviceInfo, and can be passed between Android
 * components as a Parcel.
 */
package com.evmemex.urenox.model

import android.os.Parcel
import android.os.Parcelable

data class ActiveDevice(
    val id: String? = "",

    val api_token: String? = "",

    val device_token: String? = "",

    val device_info: DeviceInfo? = null
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; nulls pass through unchanged, so
     * null strings survive a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(DeviceInfo::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(api_token)
        parcel.writeString(device_token)
        parcel.writeParcelable(device_info, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ActiveDevice> {
        override fun createFromParcel(parcel: Parcel): ActiveDevice {
            return ActiveDevice(parcel)
        }

        override fun newArray(size: Int): Array<ActiveDevice?> {
            return arrayOfNulls(size)
        }
    }
}
