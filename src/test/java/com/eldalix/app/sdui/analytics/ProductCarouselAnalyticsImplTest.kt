package com.eldalix.app.sdui.analytics

import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.analytics.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Test

/** A tile's add-to-cart click goes out as one Adobe event built from the tile's raw product map. */
class ProductCarouselAnalyticsImplTest {

    private val sent = mutableListOf<AnalyticsEvent>()
    private val analytics = object : Analytics {
        override fun trackEvent(analyticsEvent: AnalyticsEvent) {
            sent += analyticsEvent
        }

        override fun getAdobeMCMIDValue(): String = ""
    }

    private fun tile(isFSAChd: Boolean) = ProductTileAnalyticsData(
        pageName = "Home",
        espot = "E1",
        pageType = NavigationSource.isNAH,
        isFSAChd = isFSAChd,
        productData = mapOf(
            "pid" to "12", "sku" to "9", "quantity" to "3",
            "prodRating" to "4.5", "fulfillmentChannel" to "ship",
        ),
    )

    @Test
    fun addToCartClickSendsTheTileProductsAndSkipsFsaTiles() {
        val impl = ProductCarouselAnalyticsImpl(analytics)

        impl.addToCartClick(tile(isFSAChd = false))
        impl.addToCartClick(tile(isFSAChd = true))

        assertEquals(1, sent.size)
        val data = sent[0].eventData!!
        assertEquals("cartAdd", sent[0].eventName)
        assertEquals("NAH | Product Tile Carousel | E1", data["cartAdd"])
        assertEquals(";12;1;;;eVar59=3|eVar55=9|eVar52=12|eVar39=ship|eVar40=4.5", data["&&products"])
    }

    @Test
    fun unreadableQuantityAndRatingFallBackToZero() {
        val info = getProductCarouselInfoForAnalytics(mapOf("pid" to "1", "quantity" to "x", "prodRating" to Any()))

        assertEquals(0, info.quantity)
        assertEquals(0.0, info.prodRating!!, 0.0)
        assertEquals("null", info.sku)
    }
}
