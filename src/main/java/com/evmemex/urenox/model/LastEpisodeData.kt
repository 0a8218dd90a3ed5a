package com.evmemex.urenox.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The episode of a series watched last, and how far. Times are in milliseconds; ids arrive as
 * text or numbers and are read as text.
 */
data class LastEpisodeData(
    val episode_id: String? = null,
    val episode_name: String? = null,
    val episode_number: Int? = null,
    val season_id: String? = null,
    val season_name: String? = null,
    val season_number: Int? = null,
    val stop_time: Int? = null,
    val total_duration: Int? = null
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; writeValue keeps a null number null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(episode_id)
        parcel.writeString(episode_name)
        parcel.writeValue(episode_number)
        parcel.writeString(season_id)
        parcel.writeString(season_name)
        parcel.writeValue(season_number)
        parcel.writeValue(stop_time)
        parcel.writeValue(total_duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LastEpisodeData> {
        override fun createFromParcel(parcel: Parcel): LastEpisodeData {
            return LastEpisodeData(parcel)
        }

        override fun newArray(size: Int): Array<LastEpisodeData?> {
            return arrayOfNulls(size)
        }
    }
}
