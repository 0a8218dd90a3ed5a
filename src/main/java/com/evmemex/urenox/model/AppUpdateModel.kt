/*
 * Holds an app build's version, platform and URL, mapped from JSON by Gson, plus a progress value
 * that travels with it through a Parcel.
 */
package com.evmemex.urenox.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppUpdateModel(
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("version_name")
    val versionName: String? = "",
    @SerializedName("version_code")
    val versionCode: String? = "",
    @SerializedName("platform")
    val platform: String? = "",
    @SerializedName("build_url")
    val buildUrl: String? = ""
):Parcelable{
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; copy() resets it to 0.0.
     */
    var progress: Float =0.0F
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
        // Runs after the primary constructor, matching writeToParcel, which writes progress last
        // after the five constructor fields.
        progress = parcel.readFloat()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(versionName)
        parcel.writeString(versionCode)
        parcel.writeString(platform)
        parcel.writeString(buildUrl)
        parcel.writeFloat(progress)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator that Android uses to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AppUpdateModel> {
        override fun createFromParcel(parcel: Parcel): AppUpdateModel {
            return AppUpdateModel(parcel)
        }

        override fun newArray(size: Int): Array<AppUpdateModel?> {
            return arrayOfNulls(size)
        }
    }
}
