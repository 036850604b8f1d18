package com.eldalix.app.android.util

import com.eldalix.app.android.ui.saving.offers.OfferManager
import com.eldalix.app.android.util.locale.LocaleManagerImpl
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * getDateWithoutTime gives the midnight that starts the date's day, for an afternoon time too.
 */
@RunWith(RobolectricTestRunner::class)
class DateUtilMidnightTest {

    private val afternoon = GregorianCalendar(2024, Calendar.MARCH, 5, 15, 42, 10).time
    private val midnight = GregorianCalendar(2024, Calendar.MARCH, 5).time

    @Test
    fun anAfternoonTimeGivesTheMidnightOfItsDay() {
        assertEquals(midnight, DateUtil.getDateWithoutTime(afternoon))
    }

    @Test
    fun anAfternoonTimeGivesTheMidnightOfItsDayInDateUtils() {
        // DateUtils' formatter reads the device locale from LocaleManager when the class loads.
        LocaleManagerImpl(RuntimeEnvironment.getApplication(), mockk(relaxed = true), mockk(relaxed = true), null)
        assertEquals(midnight, DateUtils.getDateWithoutTime(afternoon))
    }

    @Test
    fun theMailersEndDateIsStillActiveInMoreSavings() {
        LocaleManagerImpl(RuntimeEnvironment.getApplication(), mockk(relaxed = true), mockk(relaxed = true), null)
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val offerManager = mockk<OfferManager> {
            every { mailerStartDate } returns "2000-01-01"
            every { mailerEndDate } returns today
        }
        assertEquals(DateUtils.MoreSavingsState.Active, DateUtils.isMoreSavingsActive(offerManager))
    }
}
