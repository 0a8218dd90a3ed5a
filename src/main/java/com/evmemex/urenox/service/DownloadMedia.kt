/*
 * Holds a parcelable media download record with id, name, url and a mutable progress, plus helpers
 * that place the file under the video root directory using the file name taken from the url. The
 * parcel constructor and writeToParcel must agree on field order for a record to survive the round
 * trip.
 */
package com.evmemex.urenox.service

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.evmemex.mediafilepicker.enumeration.MediaType
import com.evmemex.mediafilepicker.utils.FileUtil
import java.io.File

data class DownloadMedia(var id: Long, val name: String?, val url: String?) : Parcelable {
    var progress = 0f

    /**
     * Reads id, name, url and then progress, the order writeToParcel writes them; changing one
     * without the other breaks round-tripping.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    ) {
        progress = parcel.readFloat()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeFloat(progress)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Recomputed from url on each access.
     */
    val fileName get() = FileUtil.getFileName(url)

    fun getRootDirectory(context: Context?): String? {
        return MediaType.getRootDirectory(context, MediaType.VIDEO)
    }

    fun getDownloadPath(context: Context?): String? {
        // The path is the root string followed directly by the file name.
        return MediaType.getRootDirectory(context, MediaType.VIDEO) + fileName
    }

    fun getDownloadFile(context: Context?): File {
        return File(getDownloadPath(context))
    }

    /**
     * Android looks up CREATOR to rebuild this type from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<DownloadMedia> {
        override fun createFromParcel(parcel: Parcel): DownloadMedia {
            return DownloadMedia(parcel)
        }

        override fun newArray(size: Int): Array<DownloadMedia?> {
            return arrayOfNulls(size)
        }
    }
}
