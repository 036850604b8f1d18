package com.eldalix.app.model.util

import android.app.Application
import com.eldalix.app.model.warehouse.CurrentHours
import com.eldalix.app.model.warehouse.Holiday
import com.eldalix.app.model.warehouse.HolidayHoursType
import com.eldalix.app.model.warehouse.Hour
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.filterUpcomingHolidays
import com.eldalix.app.model.warehouse.getCurrentHoursResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The warehouse's open/closed state as the hours screens compute it (CurrentHours.WAREHOUSE over WarehouseTimeUtilImpl):
 * regular hours decide unless the day has special hours (a closed holiday or changed hours); and the warehouse list
 * puts the home warehouse first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WarehouseTimeUtilImplTest {

    private val zone = "America/Los_Angeles"
    private val defaultZone = TimeZone.getDefault()
    private val timeUtil = WarehouseTimeUtilImpl()
    private val context = RuntimeEnvironment.getApplication()

    // some cases set the device's zone as the process default
    @After
    fun restoreZone() = TimeZone.setDefault(defaultZone)

    private fun warehouse(vararg holidays: Holiday) = WarehouseModel(
        warehouseId = 115,
        timeZone = zone,
        regularHours = listOf(Hour(weekDays = (1..7).toList(), open = "10:00", close = "20:00", timeZone = zone)),
        holidays = holidays.toList(),
    )

    private fun isOpen(warehouse: WarehouseModel, hour: Int): Boolean {
        // Wednesday 4 March 2026, warehouse time
        val at = Calendar.getInstance(TimeZone.getTimeZone(zone)).apply { set(2026, Calendar.MARCH, 4, hour, 0, 0) }
        return CurrentHours.WAREHOUSE.getCurrentHoursResult(context, warehouse, null, at, timeUtil)!!.isOpen
    }

    @Test
    fun openOrClosedFollowsTheRegularHoursUnlessTheDayHasSpecialHours() {
        assertTrue(isOpen(warehouse(), 12))
        assertFalse(isOpen(warehouse(), 21))
        assertFalse(isOpen(warehouse(), 8))

        val closedHoliday = Holiday(HolidayHoursType("closed"), "Thanksgiving", "2026-03-04", timeZone = zone)
        assertFalse(isOpen(warehouse(closedHoliday), 12))

        val earlyHours = Holiday(HolidayHoursType("hours-change"), "Special Hours", "2026-03-04", Hour(open = "07:00", close = "09:00"), zone)
        assertTrue(isOpen(warehouse(earlyHours), 8))
        assertFalse(isOpen(warehouse(earlyHours), 12))
    }

    @Test
    fun aRangeThatPassesMidnightHoldsTheTimesOnBothSidesOfMidnight() {
        val timeZone = TimeZone.getTimeZone(zone)
        val format = SimpleDateFormat("HH:mm", Locale.US).apply { this.timeZone = timeZone }
        fun range() = TimeRange(format.parse("22:00"), format.parse("02:00"), timeZone)
        fun at(hour: Int) = Calendar.getInstance(timeZone).apply { set(2026, Calendar.MARCH, 4, hour, 0, 0) }

        assertEquals("within", timeUtil.compareTimeToRange(at(23), range()))
        assertEquals("within", timeUtil.compareTimeToRange(at(1), range()))
        assertEquals("before", timeUtil.compareTimeToRange(at(12), range()))
    }

    @Test
    fun aTimeShownToAUserInAnotherZoneCarriesTheWarehouseZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val at = Calendar.getInstance(TimeZone.getTimeZone(zone)).apply { set(2026, Calendar.MARCH, 4, 14, 0, 0) }

        assertTrue(timeUtil.getShortUserString(context, at, TimeZone.getTimeZone(zone)).endsWith(" PST"))
    }

    @Test
    fun workingOutTheHoursLeavesTheDeviceZoneAsTheDefault() {
        val deviceZone = TimeZone.getTimeZone("America/New_York")
        TimeZone.setDefault(deviceZone)
        val timeZone = TimeZone.getTimeZone(zone)
        val format = SimpleDateFormat("HH:mm", Locale.US).apply { this.timeZone = timeZone }
        val at = Calendar.getInstance(timeZone).apply { set(2026, Calendar.MARCH, 4, 12, 0, 0) }

        timeUtil.compareTimeToRange(at, TimeRange(format.parse("10:00"), format.parse("20:00"), timeZone))
        assertEquals(deviceZone, TimeZone.getDefault())
        isOpen(warehouse(), 12)
        assertEquals(deviceZone, TimeZone.getDefault())
        filterUpcomingHolidays(listOf(Holiday(HolidayHoursType("closed"), "Thanksgiving", "2026-11-26", timeZone = zone)), zone, timeUtil)
        assertEquals(deviceZone, TimeZone.getDefault())
    }

    @Test
    fun sortedListPutsTheHomeWarehouseFirstAndKeepsTheRestInOrder() {
        val list = listOf(1, 2, 3, 4).map { WarehouseModel(warehouseId = it) }

        assertEquals(listOf(3, 1, 2, 4), timeUtil.getSortedList(list, 3).map { it.warehouseId })
        assertEquals(listOf(1, 2, 3, 4), timeUtil.getSortedList(list, 9).map { it.warehouseId })
    }
}
