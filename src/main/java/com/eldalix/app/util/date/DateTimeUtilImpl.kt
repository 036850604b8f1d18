package com.eldalix.app.util.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * Date and time strings for requests and screens. The plain getters use the device zone, the GMT
 * ones format in GMT.
 */
class DateTimeUtilImpl @Inject constructor() : DateTimeUtil {

    override fun getTimeChanged(): String = format(TIME_PATTERN, TimeZone.getDefault())

    override fun getDateChanged(): String = format(DATE_PATTERN, TimeZone.getDefault())

    override fun getTimeChangedGMT(): String = format(TIME_PATTERN + " 'GMT'", TimeZone.getTimeZone(GMT))

    override fun getDateChangeGMT(): String = format(DATE_PATTERN, TimeZone.getTimeZone(GMT))

    // Input is yyyy-MM-dd; anything else gives null.
    override fun getSimpleMonthDayYear(dateChanged: String): String? {
        if (dateChanged.isEmpty()) return null
        return try {
            val parser = SimpleDateFormat(INPUT_DATE_PATTERN, Locale.US).apply { isLenient = false }
            val date = parser.parse(dateChanged) ?: return null
            SimpleDateFormat(SIMPLE_DATE_PATTERN, Locale.US).format(date)
        } catch (e: ParseException) {
            null
        }
    }

    override fun getCurrentTimeZone(): String =
        TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.US)

    override fun getCurrentTimeInUTC(): String =
        SimpleDateFormat(UTC_PATTERN, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(currentTimeMillis()))

    // True when the device zone is one of the North American zones the member messages are
    // written for.
    override fun isLocalTimeZone(): Boolean {
        val id = TimeZone.getDefault().id
        return NORTH_AMERICA_PREFIXES.any { id.startsWith(it) }
    }

    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    private fun format(pattern: String, zone: TimeZone): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = zone }.format(Date(currentTimeMillis()))

    private companion object {
        const val GMT = "GMT"
        const val DATE_PATTERN = "MMMM dd, yyyy"
        const val TIME_PATTERN = "hh:mm a"
        const val INPUT_DATE_PATTERN = "yyyy-MM-dd"
        const val SIMPLE_DATE_PATTERN = "MM/dd/yyyy"
        const val UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        val NORTH_AMERICA_PREFIXES = listOf("America/", "US/", "Canada/", "Pacific/Honolulu")
    }
}
