package com.eldalix.app.android.ui.warehouse.model

import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The warehouse model's hours as the locator sends them (WarehouseMapperImpl maps them): holidays and opening hours. */
@RunWith(RobolectricTestRunner::class)
class WarehouseHoursExtTest {
    private val zone = TimeZone.getTimeZone("America/Los_Angeles")

    /** A closed holiday comes without opening times: it has no hours, which CurrentHours shows as closed. */
    @Test
    fun aClosedHolidayWithoutTimesHasNoHours() {
        val christmas = Holiday(HolidayType.CLOSED, "Christmas", Date(), Hour(Type("", null), listOf(), "", null, null, zone), zone)

        assertNull(christmas.getHours())
    }

    /** Hours from 11 in the morning to half past noon are opening hours, not closing hours. */
    @Test
    fun hoursEndingInTheNoonHourAreNotClosingHours() {
        val hour = Hour(Type("open", "Open"), listOf(1), "Gas", "11:00:00", "12:30:00", zone)

        assertFalse(hour.isClosingHours())
    }
}
