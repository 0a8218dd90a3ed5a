/*
 * Holds subscription details parsed from JSON with Gson, whose snake_case keys map to the
 * camelCase fields, and can be passed between components as a Parcel.
 */
package com.evmemex.urenox.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActiveSubscription(
    val name: String = "",

    @SerializedName("no_of_days")
    val noOfDays: String = "",

    @SerializedName("devices_count")
    val devicesCount: String = "",

    @SerializedName("created_at")
    val createdAt: String = "",

    val status: String = "",

    @SerializedName("stripe_status")
    val stripeStatus: String = ""

): Parcelable {
    /**
     * Any null string read from the parcel becomes an empty string, so every field stays non-null;
     * the read order matches writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(noOfDays)
        parcel.writeString(devicesCount)
        parcel.writeString(createdAt)
        parcel.writeString(status)
        parcel.writeString(stripeStatus)
    }

    /**
     * Uses an exact, case-sensitive match: "active" gives true, while "Active" or an empty status
     * gives false.
     */
    fun isSubscriptionActiveInStripe(): Boolean {
        return stripeStatus == "active"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator that Android uses to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ActiveSubscription> {
        override fun createFromParcel(parcel: Parcel): ActiveSubscription {
            return ActiveSubscription(parcel)
        }

        override fun newArray(size: Int): Array<ActiveSubscription?> {
            return arrayOfNulls(size)
        }
    }
}
