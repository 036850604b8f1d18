package com.eldalix.app.android.util.time

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Class for instantiating [SimpleDateFormat] with desired [TimeZone] and [Locale].
 */
class SimpleDateFormatFactory(
    private val locale: Locale,
    private val timeZone: TimeZone,
) {
    /**
     * Returns a fresh instance each call. Without the time zone, parse and format would use the
     * device default zone.
     */
    fun create(fromPattern: String) = SimpleDateFormat(fromPattern, locale).also {
        it.timeZone = timeZone
    }
}
