/*
 * Converts a date string from one SimpleDateFormat pattern to another, with every formatter built
 * by the factory from the same locale and time zone.
 */
package com.eldalix.app.inbox.util

import timber.log.Timber
import java.util.Locale
import java.util.TimeZone

internal class DateReformatter(
    private val locale: Locale,
    private val timeZone: TimeZone,
    private val simpleDateFormatFactory: SimpleDateFormatFactory = SimpleDateFormatFactory(
        locale,
        timeZone,
    ),
) {
    /**
     * If parsing fails, or returns null and trips the !!, the catch logs the failure and returns
     * the input string unchanged.
     */
    fun reformat(date: String, fromPattern: String, toPattern: String): String {
        val parser = simpleDateFormatFactory.create(fromPattern)
        val date = try {
            parser.parse(date)!!
        } catch (exception: Exception) {
            Timber.d("Could not parse date: $date, using pattern: $fromPattern. ${exception.message}")
            return date
        }
        return simpleDateFormatFactory.create(toPattern).format(date)
    }
}
