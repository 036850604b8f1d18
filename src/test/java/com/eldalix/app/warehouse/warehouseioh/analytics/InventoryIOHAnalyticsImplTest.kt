package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsType
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import com.eldalix.app.warehouse.inventoryonhand.analytics.InventoryIOHAnalyticsImpl as OlderInventoryIOHAnalyticsImpl

class InventoryIOHAnalyticsImplTest {

    @Test
    fun inWarehouseSavingsPageLoadIsTrackedAsAState() {
        val events = mutableListOf<AnalyticsEvent>()
        val analytics = mockk<Analytics>(relaxed = true) { every { trackEvent(capture(events)) } returns Unit }

        InventoryIOHAnalyticsImpl(analytics, mockk(relaxed = true)).reportInWarehouseSavingsPageLoadEvent()
        OlderInventoryIOHAnalyticsImpl(analytics).reportInWarehouseSavingsPageLoadEvent()

        assertEquals(
            listOf(listOf(AnalyticsType.ANALYTICS_TYPE_STATE), listOf(AnalyticsType.ANALYTICS_TYPE_STATE)),
            events.map { it.eventType }
        )
    }
}
