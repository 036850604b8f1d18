package com.eldalix.app.android.util.time

import android.app.Application
import io.mockk.mockk
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The older copies of the hours comparison (TimeUtil, and the static TimeUtils of util/time and of time): a range that
 * passes midnight, such as 22:00 to 02:00, holds the times on both sides of midnight.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeUtilOvernightRangeTest {

    private val timeZone = TimeZone.getTimeZone("America/Los_Angeles")
    private val format = SimpleDateFormat("HH:mm", Locale.US).apply { timeZone = this@TimeUtilOvernightRangeTest.timeZone }

    private fun at(hour: Int) = Calendar.getInstance(timeZone).apply { set(2026, Calendar.MARCH, 4, hour, 0, 0) }

    private fun range() = TimeRange(format.parse("22:00"), format.parse("02:00"), timeZone)

    private fun olderRange() = com.eldalix.app.android.time.TimeRange(format.parse("22:00"), format.parse("02:00"), timeZone)

    @Test
    fun timeUtilFindsTheTimesOfARangeThatPassesMidnight() {
        val timeUtil = TimeUtil(mockk(relaxed = true))

        assertEquals("within", timeUtil.compareTimeToRange(at(23), range()))
        assertEquals("within", timeUtil.compareTimeToRange(at(1), range()))
        assertEquals("before", timeUtil.compareTimeToRange(at(12), range()))
    }

    @Test
    fun staticTimeUtilsFindTheTimesOfARangeThatPassesMidnight() {
        assertEquals("within", TimeUtils.compareTimeToRange(at(23), range()))
        assertEquals("within", TimeUtils.compareTimeToRange(at(1), range()))
        assertEquals("before", TimeUtils.compareTimeToRange(at(12), range()))

        assertEquals("within", com.eldalix.app.android.time.TimeUtils.compareTimeToRange(at(23), olderRange()))
        assertEquals("within", com.eldalix.app.android.time.TimeUtils.compareTimeToRange(at(1), olderRange()))
        assertEquals("before", com.eldalix.app.android.time.TimeUtils.compareTimeToRange(at(12), olderRange()))
    }
}
