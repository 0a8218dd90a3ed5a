/*
 * Names the two media players the app can use, each with a numeric id and a display label, and
 * lets callers branch per player or look one up by id or label. Parcelling writes the id then the
 * label; reading skips the id and resolves the label through the same label lookup, so an unknown
 * or null label comes back as EXOPLAYER.
 */
package com.evmemex.urenox.enumuration

import android.os.Parcel
import android.os.Parcelable

enum class AppPlayer(
    val id: Int, val value: String
) : Parcelable {

    EXOPLAYER(1, "ExoPlayer"), VLC(2, "VLC Player");

    /**
     * The when is exhaustive over both entries, so adding an entry makes this fail to compile
     * until a branch for it is added.
     */
    fun <T> typeCall(exoPlayer: (AppPlayer) -> T, vlcPlayer: (AppPlayer) -> T): T {
        return when (this) {
            EXOPLAYER -> exoPlayer(EXOPLAYER)
            VLC -> vlcPlayer(VLC)
        }
    }

    companion object {
        private val ENUM_MAP_ID = AppPlayer.values().associateBy(AppPlayer::id)
        private val ENUM_MAP_NAME = AppPlayer.values().associateBy(AppPlayer::value)

        /**
         * Get player by label
         */
        operator fun get(name: String?): AppPlayer {
            return if (name == null) {
                EXOPLAYER
            } else ENUM_MAP_NAME[name] ?: EXOPLAYER
        }

        /**
         * Get player by id
         */
        operator fun get(id: Int): AppPlayer? {
            return ENUM_MAP_ID[id]
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AppPlayer> =
            object : Parcelable.Creator<AppPlayer> {
                override fun createFromParcel(`in`: Parcel): AppPlayer {
                    // skip the id, the value identifies the entry
                    `in`.readInt()
                    return get(`in`.readString())
                }

                override fun newArray(size: Int): Array<AppPlayer?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(id)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }
}
