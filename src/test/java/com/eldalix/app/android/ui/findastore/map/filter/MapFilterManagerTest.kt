package com.eldalix.app.android.ui.findastore.map.filter

import com.eldalix.app.android.util.locale.LocaleManager
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MapFilterManagerTest {

    private fun canada(): LocaleManager = mockk {
        every { userRegionIsCA() } returns true
        every { userRegionIsUS() } returns false
        every { userRegionIsPR() } returns false
    }

    @Test
    fun canadaListsOilChangeAndItsBusinessCenterAndSwitchesOffTheHiddenCarWash() {
        val manager = MapFilterManager(canada())
        manager.setSingleFilter("carwash")
        assertTrue(manager.hasCheckedFilter())

        val keys = manager.getFilterSubsetForCountry().map { it.key }

        assertTrue("oil" in keys)
        assertTrue(MapFilterManager.BUSINESS_CENTER.CANADA_BUSINESS_CENTER in keys)
        assertFalse("carwash" in keys)
        assertFalse(manager.anyFiltersActive())
    }

    @Test
    fun aSingleFilterSwitchesEveryOtherOneOff() {
        val manager = MapFilterManager(canada())
        manager.setSingleFilter("gas")
        manager.setSingleFilter("pharmacy")

        assertEquals(listOf("pharmacy"), manager.activeFilters.map { it.key })
    }
}
