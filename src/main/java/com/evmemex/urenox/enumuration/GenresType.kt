/*
 * Identifies the kind of genre section, such as favorites, trending or last played, by a numeric
 * id and a snake_case label. Unknown or null labels resolve to OTHER, while unknown ids resolve to
 * null. Parcelling writes the id then the label and restores the entry from the label only.
 */
package com.evmemex.urenox.enumuration

import android.os.Parcel
import android.os.Parcelable

/**
 * [GenresType]
 * Kind of genre section
 */
enum class GenresType(
    val id: Int, val value: String
) : Parcelable {

    OTHER(1, "other"), FAVORITE(2, "favorite"), RECENTLY_ADDED(
        3, "recently_added"
    ),
    TOP_CHANNEL(4, "top_channel"),
    /**
     * Ids are not in declaration order: LAST_PLAYED is 7 while the entries after it are 5 and 6,
     * so ordinal and id differ and lookups by id must go through the map, not the position in
     * values().
     */
    LAST_PLAYED(7, "last_played"),
    UPCOMING(5, "upcoming"), TRENDING(6, "trending");

    companion object {
        private val ENUM_MAP_ID = values().associateBy(GenresType::id)
        private val ENUM_MAP_NAME = values().associateBy(GenresType::value)

        /**
         * Get genre type by label
         */
        operator fun get(name: String?): GenresType {
            return if (name == null) {
                OTHER
            } else ENUM_MAP_NAME[name] ?: OTHER
        }

        /**
         * Get genre type by id
         */
        operator fun get(id: Int): GenresType? {
            return ENUM_MAP_ID[id]
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GenresType> =
            object : Parcelable.Creator<GenresType> {
                override fun createFromParcel(`in`: Parcel): GenresType {
                    // skip the id, the value identifies the entry
                    `in`.readInt()
                    return get(`in`.readString())
                }

                override fun newArray(size: Int): Array<GenresType?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(
        dest: Parcel, flags: Int
    ) {
        dest.writeInt(id)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

}
