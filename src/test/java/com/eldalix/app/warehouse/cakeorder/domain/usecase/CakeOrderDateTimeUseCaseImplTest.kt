package com.eldalix.app.warehouse.cakeorder.domain.usecase

import com.eldalix.app.warehouse.cakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Timings
import io.mockk.mockk
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class CakeOrderDateTimeUseCaseImplTest {

    private val deviceLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    @Test
    fun todaysSlotsAreFilteredOnAJapaneseDevice() {
        Locale.setDefault(Locale.JAPAN)
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("M/dd/yy"))

        // Midnight is never after the current time, so today keeps no slot.
        val slots = CakeOrderDateTimeUseCaseImpl(mockk()).generateTimeSlots(
            FormSectionState.PickUpDate(true, today),
            Timings(weekday = listOf("12:00 AM"), weekend = listOf("12:00 AM"))
        )

        assertEquals(emptyList<String>(), slots)
    }
}
