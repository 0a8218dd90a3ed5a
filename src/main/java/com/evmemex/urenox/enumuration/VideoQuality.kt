/*
 * Lists the selectable video qualities and persists the user's choice through PreferenceManager.
 * Qualities are stored by label under separate keys for live channels and other video, and read
 * back through the label lookup, so a missing or unrecognised stored value yields FHD. The video
 * language is stored separately as an int. Parcelling writes the id then the label and restores
 * the entry from the label.
 */
package com.evmemex.urenox.enumuration

import android.os.Parcel
import android.os.Parcelable
import com.evmemex.urenox.utility.PreferenceManager

/**
 * [VideoQuality]
 * Video quality options, stored in preferences
 */
enum class VideoQuality(
    val id: Int, val value: String
) : Parcelable {

    UHD(1, "UHD"), FHD(2, "FHD"), HD(3, "HD"), SD(4, "SD");

    companion object {
        private val ENUM_MAP_ID = values().associateBy(VideoQuality::id)
        private val ENUM_MAP_NAME = values().associateBy(VideoQuality::value)

        /**
         * Get quality by label
         */
        operator fun get(name: String?): VideoQuality {
            // FHD is the default for both null and unknown labels, e.g. get("4K") returns FHD.
            return if (name == null) {
                FHD
            } else ENUM_MAP_NAME[name] ?: FHD
        }

        /**
         * Get quality by id
         */
        operator fun get(id: Int): VideoQuality? {
            // Unlike the label lookup, an unknown id such as 0 gives null rather than a default.
            return ENUM_MAP_ID[id]
        }

        /**
         * Save/Get Quality
         */
        fun saveLiveChannelQuality(quality: VideoQuality) {
            // Saving the label rather than the id means get(String) is the only path back to an
            // entry.
            PreferenceManager.getInstance()
                .putString("live_channel_quality", quality.value)
        }

        fun getLiveChannelQuality(): VideoQuality {
            return get(PreferenceManager.getInstance().getString("live_channel_quality"))
        }

        fun saveVideoQuality(quality: VideoQuality) {
            PreferenceManager.getInstance()
                .putString("video_quality", quality.value)
        }

        fun getVideoQuality(): VideoQuality {
            return get(PreferenceManager.getInstance().getString("video_quality"))
        }

        fun saveVideoLanguage(language: Int) {
            PreferenceManager.getInstance().putInt("VIDEO_LANGUAGE", language)
        }

        /**
         * Returns 0 when no language has been saved.
         */
        fun getVideoLanguage(): Int {
            return PreferenceManager.getInstance().getInt("VIDEO_LANGUAGE", 0)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VideoQuality> =
            object : Parcelable.Creator<VideoQuality> {
                override fun createFromParcel(`in`: Parcel): VideoQuality {
                    // skip the id, the value identifies the entry
                    `in`.readInt()
                    return get(`in`.readString())
                }

                override fun newArray(size: Int): Array<VideoQuality?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

}
