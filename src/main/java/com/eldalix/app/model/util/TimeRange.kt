/*
 * Holds a start and end time as Calendars in one time zone and renders them as an "HH:mm - HH:mm"
 * string, for example "09:00 - 17:30". The init block turns the constructor's Dates into
 * Calendars, using the default zone when none is given. toString then formats each Calendar
 * through a copy of the shared pattern that is set to that Calendar's zone.
 */
package com.eldalix.app.model.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Supports storing a well-defined range of times, in the form HH:MM.
 */
class TimeRange(start: Date?, end: Date?, timeZone: TimeZone?) {
    companion object {
        val FORMAT_TIME_RANGE = SimpleDateFormat("HH:mm", Locale.US)
        val formatLocale: Locale
            get() = Locale.US
    }

    override fun toString(): String {
        return String.format(
            formatLocale, "%s - %s",
            if (start?.time != null) formatTime(start!!) else null,
            if (end?.time != null) formatTime(end!!) else null
        )
    }

    private fun formatTime(calendar: Calendar): String {
        // The formatter is cloned so that setting its zone never changes the shared companion
        // instance.
        val format = FORMAT_TIME_RANGE.clone() as SimpleDateFormat
        format.timeZone = calendar.timeZone
        return format.format(calendar.time)
    }

    override fun equals(other: Any?): Boolean {
        if (other is TimeRange) {
            // Only start and end are compared here, and Calendar equality also takes each
            // Calendar's zone into account.
            return start == other.start && end == other.end
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = if (timeZone != null) timeZone.hashCode() else 0
        result = 31 * result + if (start != null) start.hashCode() else 0
        result = 31 * result + if (end != null) end.hashCode() else 0
        return result
    }

    /**
     * Time zone of the start and end calendars; falls back to the default time zone when none is given.
     */
    var timeZone: TimeZone? = timeZone
    var start: Calendar? = null
    var end: Calendar? = null

    init {
        if (timeZone == null) {
            // A new SimpleDateFormat carries the default time zone, so the field is taken from it.
            this.timeZone = SimpleDateFormat("HH:mm", Locale.US).timeZone
        }
        this.start = if (this.timeZone != null) Calendar.getInstance(this.timeZone!!) else null
        // A null Date leaves this Calendar at the time it was created.
        if (start != null && this.start != null) {
            this.start!!.time = start
        }
        this.end = if (this.timeZone != null) Calendar.getInstance(this.timeZone!!) else null
        if (end != null && this.end != null) {
            this.end!!.time = end
        }
    }
}
