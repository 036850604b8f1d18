package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.analytics.AnalyticsEvent
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import com.eldalix.app.warehouse.warehousemain.analytics.WarehouseAnalyticsImpl as LocatorWarehouseAnalyticsImpl

class WarehouseAnalyticsImplTest {

    @Test
    fun setAsMyWarehouseClickWithoutAnIdIsTracked() {
        val events = mutableListOf<AnalyticsEvent>()
        val analytics = mockk<Analytics>(relaxed = true) { every { trackEvent(capture(events)) } returns Unit }

        WarehouseAnalyticsImpl(analytics, mockk(relaxed = true)).reportSetAsMyWarehouseClick(null)

        assertEquals(
            "Warehouse Selector | Warehouse Search | 0 | Set as my warehouse",
            events.single().eventData?.get("interactionname")
        )
    }

    @Test
    fun searchResultCloseIsTrackedAsAnInteractionClick() {
        val events = mutableListOf<AnalyticsEvent>()
        val analytics = mockk<Analytics>(relaxed = true) { every { trackEvent(capture(events)) } returns Unit }

        WarehouseAnalyticsImpl(analytics, mockk(relaxed = true)).reportClearSearchResultClickEvent()
        LocatorWarehouseAnalyticsImpl(analytics, mockk(relaxed = true), mockk(relaxed = true)).reportClearSearchResultClickEvent()

        assertEquals(listOf("interactionclick", "interactionclick"), events.map { it.eventName })
    }
}
