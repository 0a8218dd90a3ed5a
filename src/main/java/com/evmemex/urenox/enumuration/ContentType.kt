/*
 * Classifies content as normal, child or adult, each with an id and a lowercase label. Label
 * lookup falls back to NORMAL for null or unknown text, while id lookup returns null for an
 * unknown id, e.g. get(4) is null. Parcelling writes the id then the label and rebuilds from the
 * label alone, so both writes must stay in that order.
 */
package com.evmemex.urenox.enumuration

import android.os.Parcel
import android.os.Parcelable

/**
 * [ContentType]
 * Audience category of content
 */
enum class ContentType (
    val id: Int, val value: String
) : Parcelable {

    NORMAL(1, "normal"), CHILDISH(2, "child"), ADULT(3, "adult");

    companion object {
        private val ENUM_MAP_ID = values().associateBy(ContentType::id)
        private val ENUM_MAP_NAME = values().associateBy(ContentType::value)

        /**
         * Get content type by label
         */
        operator fun get(name: String?): ContentType {
            return if (name == null) {
                NORMAL
            } else ENUM_MAP_NAME[name] ?: NORMAL
        }

        /**
         * Get content type by id
         */
        operator fun get(id: Int): ContentType? {
            return ENUM_MAP_ID[id]
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ContentType> =
            object : Parcelable.Creator<ContentType> {
                override fun createFromParcel(`in`: Parcel): ContentType {
                    // skip the id, the value identifies the entry
                    `in`.readInt()
                    return get(`in`.readString())
                }

                override fun newArray(size: Int): Array<ContentType?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Field order must match createFromParcel, which reads an int before the string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

}
