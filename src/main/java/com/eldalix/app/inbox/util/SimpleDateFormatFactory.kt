/*
 * Creates SimpleDateFormat objects for any pattern, each new one configured with the locale and
 * time zone fixed at construction.
 */
package com.eldalix.app.inbox.util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class SimpleDateFormatFactory(
    private val locale: Locale,
    private val timeZone: TimeZone,
) {

    fun create(fromPattern: String): SimpleDateFormat {
        return SimpleDateFormat(fromPattern, locale).apply {
            this.timeZone = this@SimpleDateFormatFactory.timeZone
        }
    }
}
