package com.evmemex.urenox.model

import android.os.Parcel
import android.os.Parcelable
import com.evmemex.urenox.utility.DateTimeUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A programme of a channel's guide, or a day header ("Today") when isHeader is set. start and stop
 * arrive as UTC text in DateTimeUtil.SERVER_DATE_TIME.
 */
data class EpgData(
    val name: String? = "",
    val isHeader: Boolean = false,
    val start: String? = "",
    val stop: String? = ""
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Epoch milliseconds of start; 0 when it is missing or not in the expected form.
     */
    fun getStartTime(): Long {
        return toMillis(start)
    }

    fun getStopTime(): Long {
        return toMillis(stop)
    }

    /**
     * The programme as one line in local time, e.g. "20:00 - 21:30 News".
     */
    fun getFormattedString(): String {
        val time = SimpleDateFormat("HH:mm", Locale.getDefault())
        return time.format(Date(getStartTime())) + " - " + time.format(Date(getStopTime())) + " " + (name ?: "")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeByte(if (isHeader) 1 else 0)
        parcel.writeString(start)
        parcel.writeString(stop)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EpgData> {
        private fun toMillis(date: String?): Long {
            if (date.isNullOrEmpty()) return 0
            val format = SimpleDateFormat(DateTimeUtil.SERVER_DATE_TIME, Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return try {
                format.parse(date)?.time ?: 0
            } catch (e: ParseException) {
                0
            }
        }

        override fun createFromParcel(parcel: Parcel): EpgData {
            return EpgData(parcel)
        }

        override fun newArray(size: Int): Array<EpgData?> {
            return arrayOfNulls(size)
        }
    }
}
