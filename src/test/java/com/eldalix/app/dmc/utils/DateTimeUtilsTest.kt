package com.eldalix.app.dmc.utils

import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The wallet's "last updated" time, read from the server's UTC timestamp with seven fractional digits.
 */
class DateTimeUtilsTest {

    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun sevenDigitFractionKeepsTheTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        assertEquals("Jan 15, 2024 10:30 a.m. UTC", "2024-01-15T10:30:00.1234567Z".formatTime())
    }
}
