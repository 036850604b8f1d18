package com.eldalix.app.sdui.crosslink

import io.mockk.every
import io.mockk.mockk
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A search cross-link's query in, the search map's filter out. */
@RunWith(RobolectricTestRunner::class)
class CrossLinkHelperImplTest {

    private val helper = CrossLinkHelperImpl(
        searchRemoteConfig = mockk(relaxed = true) { every { blockedCrossLinkParams } returns null },
        categoryLandingRemoteConfigProvider = mockk(relaxed = true),
        grsCategoryLandingRemoteConfigProvider = mockk(relaxed = true),
        pdpRemoteConfigProvider = mockk(relaxed = true),
        featureFlag = mockk(relaxed = true),
        localeUtil = mockk(relaxed = true),
        logger = mockk(relaxed = true),
        redirectConfigProvider = mockk(relaxed = true),
        analyticsDataHelper = mockk(relaxed = true),
        moduleSettingsPageCache = mockk(relaxed = true),
        json = Json,
    )

    @Suppress("UNCHECKED_CAST")
    private fun searchMap(url: String): Map<String, String> =
        CrossLinkHelperImpl::class.java.getDeclaredMethod("prepareQueryParam", String::class.java)
            .apply { isAccessible = true }
            .invoke(helper, url) as Map<String, String>

    @Test
    fun keywordLinkAddsNoShipItFilter() {
        val map = searchMap("https://www.store.example/s?keyword=tv")
        assertEquals("tv", map[CrossLinkHelperImpl.QPARAM_KEYWORD])
        assertEquals(null, map[CrossLinkHelperImpl.FILTER])
    }

    @Test
    fun inStockRefineKeepsItsFilter() {
        val map = searchMap("https://www.store.example/s?keyword=tv&refine=item_location_availability-in+stock")
        assertTrue(map[CrossLinkHelperImpl.FILTER].orEmpty().contains("item_location_availability:(\"in stock\")"))
        assertTrue(!map[CrossLinkHelperImpl.FILTER].orEmpty().contains("ShipIt"))
    }
}
