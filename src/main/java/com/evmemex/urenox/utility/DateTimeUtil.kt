package com.evmemex.urenox.utility

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Dates from the server are UTC text in SERVER_DATE_TIME. Everything shown or counted here is in
 * the device's time zone.
 */
object DateTimeUtil {

    const val SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss"
    const val DDMMYYYYHHMMAA = "dd-MM-yyyy hh:mm a"
    const val DDMMMYYYYHHMMAA = "dd MMM yyyy hh:mm a"

    /**
     * Returns "" when the text is null or not in SERVER_DATE_TIME.
     */
    fun getFormattedDateTimeFromUtc(utc: String?, pattern: String): String {
        val date = fromUtc(utc) ?: return ""
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    /**
     * Reads text in DDMMYYYYHHMMAA, as getFormattedDateTimeFromUtc writes it, or null.
     */
    fun toDate(text: String?): Date? {
        if (text.isNullOrEmpty()) return null
        return try {
            SimpleDateFormat(DDMMYYYYHHMMAA, Locale.getDefault()).parse(text)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Calendar days from today to the day of the given time: 0 today, 1 tomorrow, -1 yesterday.
     * A null time counts as -1.
     */
    fun getDayCount(millis: Long?): Int {
        if (millis == null) return -1
        // Rounded, because a day across a daylight-saving change is 23 or 25 hours long.
        val difference = startOfDay(millis) - startOfDay(System.currentTimeMillis())
        return Math.round(difference.toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
    }

    fun isToday(start: String?): Boolean {
        val date = fromUtc(start) ?: return false
        return getDayCount(date.time) == 0
    }

    fun isTomorrow(start: String?): Boolean {
        val date = fromUtc(start) ?: return false
        return getDayCount(date.time) == 1
    }

    private fun fromUtc(utc: String?): Date? {
        if (utc.isNullOrEmpty()) return null
        return try {
            SimpleDateFormat(SERVER_DATE_TIME, Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(utc)
        } catch (e: Exception) {
            null
        }
    }

    private fun startOfDay(millis: Long): Long {
        return Calendar.getInstance().apply {
            timeInMillis = millis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
}
