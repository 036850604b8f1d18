/*
 * Converts a date string from one SimpleDateFormat pattern to another using the locale and time
 * zone of the injected factory. When the text can't be parsed, it returns the input unchanged.
 */
package com.eldalix.app.android.util.time

import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

/**
 * Class for reformatting a date String, given an input and output pattern.
 */
class DateReformatter(
    private val locale: Locale,
    private val timeZone: TimeZone,
    private val simpleDateFormatFactory: SimpleDateFormatFactory = SimpleDateFormatFactory(
        timeZone = timeZone,
        locale = locale
    ),
) {
    fun reformat(date: String, fromPattern: String, toPattern: String): String {
        val inputFormat: DateFormat = simpleDateFormatFactory.create(fromPattern)
        // Any exception, including a null parse result caught by !!, is logged at debug level and
        // returns the original string early.
        val parsedDate: Date = try {
            inputFormat.parse(date)!!
        } catch (e: Exception) {
            Timber.d("Could not parse date: $date, using pattern: $fromPattern. ${e.message}")
            return date
        }
        // The factory builds a new formatter with the same locale and time zone used for parsing.
        return simpleDateFormatFactory
            .create(toPattern)
            .format(parsedDate)
    }
}
