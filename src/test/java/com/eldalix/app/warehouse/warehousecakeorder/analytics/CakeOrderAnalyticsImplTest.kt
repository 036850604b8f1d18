package com.eldalix.app.warehouse.warehousecakeorder.analytics

import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.analytics.AnalyticsEvent
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test

class CakeOrderAnalyticsImplTest {

    @Test
    fun orderCookieTraysClickIsANavClick() {
        val events = mutableListOf<AnalyticsEvent>()
        val analytics = mockk<Analytics>(relaxed = true) { every { trackEvent(capture(events)) } returns Unit }

        CakeOrderAnalyticsImpl(analytics).reportWarehouseOrderCookieTrayButtonClickOnCakeOrderFormEvent()

        assertEquals("navclick", events.single().eventData?.get("action"))
    }
}
