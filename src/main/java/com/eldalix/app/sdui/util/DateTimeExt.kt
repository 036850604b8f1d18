/*
 * Converts a GMT timestamp ending in a literal Z into the same instant in the device's default
 * time zone, without the Z. Empty input, an unparsable string or a null parse result return null
 * instead of throwing.
 */
package com.eldalix.app.sdui.util

import java.text.ParseException
import java.util.TimeZone

const val LocalTimePattern = "yyyy-MM-dd'T'HH:mm:ss.SSS"
const val GMTTimeZone = "GMT"
const val GMTPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
fun String.mapToLocalTime(timeFactory: TimeFactory = TimeFactory()): String? {
    if (isEmpty()) return null
    try {
        val formatGMT = timeFactory.createSimpleDateFormat(GMTPattern)
        formatGMT.timeZone = timeFactory.getTimeZone(GMTTimeZone)
        val parsedDate = formatGMT.parse(this)

        val timeZoneLocal: TimeZone = timeFactory.getDefaultTimeZone()
        val formatLocalTime = timeFactory.createSimpleDateFormat(LocalTimePattern)
        formatLocalTime.timeZone = timeZoneLocal
        // Both patterns share the same fields, so only the clock moves by the zone offset: 10:00
        // GMT prints as 12:00 at GMT+2.
        return formatLocalTime.format(parsedDate!!)
    } catch (pe: ParseException) {
        pe.printStackTrace()
    } catch (npe: NullPointerException) {
        npe.printStackTrace()
    } catch (iea: IllegalArgumentException) {
        iea.printStackTrace()
    }
    return null
}
