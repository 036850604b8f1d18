/*
 * Creates time zones and date formatters through plain delegating methods, keeping no state.
 */
package com.eldalix.app.sdui.util

import java.text.SimpleDateFormat
import java.util.TimeZone

class TimeFactory {

    fun getTimeZone(pattern: String): TimeZone = TimeZone.getTimeZone(pattern)

    fun getDefaultTimeZone(): TimeZone = TimeZone.getDefault()

    /**
     * The formatter uses the default locale.
     */
    fun createSimpleDateFormat(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern)

}
