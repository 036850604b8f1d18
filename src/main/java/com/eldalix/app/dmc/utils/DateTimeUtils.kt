/*
 * Formats the current time, a given Date or an incoming UTC timestamp into display text, and
 * checks card expiry against a day-only date; every formatted result passes through replaceAmPm so
 * AM/PM markers read as a.m./p.m.
 */
package com.eldalix.app.dmc.utils

import android.annotation.SuppressLint

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * This function creates a date-time object using the time now, uses the pattern provided and
 * returns the formatted date-time text.
 *
 * @param dateTimeFormat Format for date-time.
 *
 * @return The date-time object formatted using the provided pattern.
 */

@SuppressLint("SimpleDateFormat")
fun timeNow(dateTimeFormat: String): String = SimpleDateFormat(dateTimeFormat)
    .format(System.currentTimeMillis())
    .replaceAmPm()

@SuppressLint("SimpleDateFormat")
fun timeNow() = SimpleDateFormat("MMM dd, yyyy hh:mm a z")
    .format(System.currentTimeMillis())
    .replaceAmPm()

fun String.formatTime(): String? {
    return try {
        var formatter =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'", Locale("en", "US"))
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        // The regex keeps only the first three fraction digits, so ".1234567" becomes ".123";
        // otherwise SimpleDateFormat would read 1234567 milliseconds, about 20 minutes, into the
        // time.
        val value = formatter.parse(this.replace(Regex("(\\.\\d{3})\\d+"), "$1"))
        // The same formatter is reused: parsed in UTC, then rendered in the device's default zone.
        formatter.applyPattern("MMM d, yyyy hh:mm a z")
        formatter.timeZone = TimeZone.getDefault()
        value?.let { formatter.format(it)?.replaceAmPm() }
    } catch (e: Exception) {
        // Any parse or format failure yields null rather than throwing.
        null
    }
}

fun isCardExpired(dateTimeFormat: String?): Boolean {
    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    val date: Date = Date()
    // A "yyyy-MM-dd" string parses to midnight at the start of that day in the default zone, so
    // the card counts as expired from that moment on; a malformed string throws ParseException.
    return Date().after(if (dateTimeFormat != null) format.parse(dateTimeFormat) else date)
}

@SuppressLint("SimpleDateFormat")
fun timeFormat(dateTimeFormat: String, time: Date): String =
    SimpleDateFormat(dateTimeFormat).format(time).replaceAmPm()

/**
 * Each "am" or "pm", in any case, is replaced wherever it occurs, so "AM" becomes "a.m.".
 */
internal fun String.replaceAmPm(): String {
    return this.replace("am".toRegex(RegexOption.IGNORE_CASE), "a.m.")
        .replace("pm".toRegex(RegexOption.IGNORE_CASE), "p.m.")
}
