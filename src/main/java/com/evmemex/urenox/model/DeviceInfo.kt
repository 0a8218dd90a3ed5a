package com.evmemex.urenox.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.evmemex.urenox.utility.Utils

/**
 * The device a session was opened on, sent with the login and listed among the active devices.
 * device_type "1" marks an Android device, as in the logout request.
 */
data class DeviceInfo(
    val device_id: String? = "",
    val device_type: String? = "1",
    val device_name: String? = "",
    val os_version: String? = ""
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(device_id)
        parcel.writeString(device_type)
        parcel.writeString(device_name)
        parcel.writeString(os_version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceInfo> {
        /**
         * This device: its app-wide id, maker and model, and Android version.
         */
        @JvmStatic
        fun getCurrentDeviceInfo(): DeviceInfo {
            return DeviceInfo(
                Utils.getUniquePsuedoID(),
                "1",
                Build.MANUFACTURER + " " + Build.MODEL,
                Build.VERSION.RELEASE
            )
        }

        override fun createFromParcel(parcel: Parcel): DeviceInfo {
            return DeviceInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeviceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
