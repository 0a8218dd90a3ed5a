/*
 * Carries one notification record that Gson parses, accepting either id or notification_id for the
 * id, and that Android passes between components as a Parcelable.
 */
package com.evmemex.urenox.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NotificationInfo() : Parcelable {
    @SerializedName(value = "id", alternate = ["notification_id"])
    var id: String? = ""

    @SerializedName(value = "user_id")
    var userId: String? = ""

    var title: String? = ""

    var notification: String? = ""

    @SerializedName(value = "device_id")
    var deviceId: String? = ""

    @SerializedName(value = "read_status")
    var readStatus: Int? = 0

    /**
     * Reads the six fields in exactly the order writeToParcel writes them; changing one side
     * without the other shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        userId = parcel.readString()
        title = parcel.readString()
        notification = parcel.readString()
        deviceId = parcel.readString()
        // readValue keeps a null readStatus as null, and the safe cast also gives null if the
        // stored value is not an Int.
        readStatus = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(title)
        parcel.writeString(notification)
        parcel.writeString(deviceId)
        // writeValue is used instead of writeInt so that a null readStatus survives the round
        // trip.
        parcel.writeValue(readStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationInfo> {
        override fun createFromParcel(parcel: Parcel): NotificationInfo {
            return NotificationInfo(parcel)
        }

        override fun newArray(size: Int): Array<NotificationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
