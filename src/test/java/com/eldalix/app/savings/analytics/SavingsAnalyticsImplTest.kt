package com.eldalix.app.savings.analytics

import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.analytics.AnalyticsEvent
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Test

/** The savings page load tells analytics which page the member came from. */
class SavingsAnalyticsImplTest {

    @Test
    fun savingsPageLoadCarriesThePreviousPage() {
        val analytics = mockk<Analytics>(relaxed = true)
        val pages = AnalyticsDataHelper()
        val savingsAnalytics = SavingsAnalyticsImpl(analytics, pages)

        pages.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_HOME)
        savingsAnalytics.reportSavingsPageLoadEvent()

        val event = slot<AnalyticsEvent>()
        verify { analytics.trackEvent(capture(event)) }
        assertEquals("Native App HomePage", event.captured.eventData!!["previousPage"])
    }
}
