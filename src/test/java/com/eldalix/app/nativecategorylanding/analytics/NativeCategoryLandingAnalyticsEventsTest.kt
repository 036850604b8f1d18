package com.eldalix.app.nativecategorylanding.analytics

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The analytics data a category page sends for an espot, a category button and a swatch click.
 */
class NativeCategoryLandingAnalyticsEventsTest {

    @Test
    fun espotNameTakesThePageTypeAndDefaultsToIt() {
        val page = mapOf("pageName" to "Category | TVs")

        assertEquals("Category | Deals", getEspotAdditionalData(emptyList(), page, "Search Results | Deals")["espotName"])
        assertEquals("Category", getEspotAdditionalData(emptyList(), page, null)["espotName"])
    }

    @Test
    fun categoryButtonProductsKeepTheirSeparators() {
        val data = parseStringToMapForCategoryButtons("pageName:TVs,&&products:;111;;;,;222;;;")

        assertEquals("TVs", data["pageName"])
        assertEquals(";111;;;,;222;;;", data["&&products"])
    }

    @Test
    fun swatchClickWithoutNavnameKeepsThePagesNavname() {
        val event = NativeCategoryLandingProductExcessSwatchItemUIClick(null, mapOf("navname" to "Category | TVs"))

        assertEquals("Category | TVs", event.eventData?.get("navname"))
    }
}
