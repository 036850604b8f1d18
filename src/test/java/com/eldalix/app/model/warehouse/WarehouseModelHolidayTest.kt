package com.eldalix.app.model.warehouse

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Today's closures as the warehouse card reads them: the server's holiday dates are yyyy-MM-dd with Latin digits,
 * whatever the device's language.
 */
@RunWith(RobolectricTestRunner::class)
class WarehouseModelHolidayTest {

    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun aClosureTodayIsFoundOnADeviceInArabic() {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val closedToday = listOf(Holiday(HolidayHoursType("closed"), "Closure", today))
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))

        assertTrue(WarehouseModel(holidays = closedToday).warehouseIsOpenByHoliday())
        assertTrue(WarehouseModel(services = listOf(Service(code = "gas", holidays = closedToday))).isTempGasStationClosed())
    }
}
