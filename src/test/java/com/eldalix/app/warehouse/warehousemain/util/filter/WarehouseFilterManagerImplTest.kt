package com.eldalix.app.warehouse.warehousemain.util.filter

import com.eldalix.app.warehouse.warehousemain.util.filter.WarehouseFilterManagerImpl.BusinessCenters
import com.eldalix.app.warehouse.warehousemain.util.filter.WarehouseFilterManagerImpl.FilterKeys
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The warehouse locator's service filter: which filters a region offers, and which are active. */
class WarehouseFilterManagerImplTest {

    private lateinit var defaultLocale: Locale

    @Before
    fun setUp() {
        defaultLocale = Locale.getDefault()
        Locale.setDefault(Locale.US)
    }

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun regionDecidesCarWashOilChangeAndBusinessCenterFilters() {
        val manager = WarehouseFilterManagerImpl()

        val us = manager.getWarehouseFilterList("US", currentHasBusinessCenter = false).map { it.key }
        assertTrue(FilterKeys.CAR_WASH in us)
        assertFalse(FilterKeys.OIL_CHANGE in us)
        assertTrue(FilterKeys.BD in us)

        val ca = manager.getWarehouseFilterList("CA", currentHasBusinessCenter = true).map { it.key }
        assertFalse(FilterKeys.CAR_WASH in ca)
        assertTrue(FilterKeys.OIL_CHANGE in ca)
        assertFalse(FilterKeys.BD in ca)
        assertEquals(FilterKeys.GAS, ca.first())
    }

    @Test
    fun selectedFiltersBecomeActiveAndResetClearsThem() {
        val manager = WarehouseFilterManagerImpl()
        val list = manager.getWarehouseFilterList("US", currentHasBusinessCenter = false)
        assertFalse(manager.hasCheckedFilter(list))

        list.first { it.key == FilterKeys.PHARMACY }.isSelected.value = true
        manager.setActiveFilters(list)

        assertTrue(manager.hasCheckedFilter(list))
        assertEquals(listOf(FilterKeys.PHARMACY), manager.getActiveFilters().map { it.key })

        manager.resetWarehouseFilters(true)
        assertTrue(manager.getActiveFilters().isEmpty())
    }

    @Test
    fun aFilterHiddenForTheRegionLosesItsSelection() {
        val manager = WarehouseFilterManagerImpl()
        val us = manager.getWarehouseFilterList("US", currentHasBusinessCenter = false)
        us.first { it.key == FilterKeys.CAR_WASH }.isSelected.value = true

        manager.getWarehouseFilterList("CA", currentHasBusinessCenter = false)
        val backInUs = manager.getWarehouseFilterList("US", currentHasBusinessCenter = false)

        assertFalse(backInUs.first { it.key == FilterKeys.CAR_WASH }.isSelected.value)
    }

    @Test
    fun theCanadianBusinessCenterFilterIsHiddenWhenTheFlagSaysSo() {
        Locale.setDefault(Locale.CANADA)
        val manager = WarehouseFilterManagerImpl()

        val keys = manager.getWarehouseFilterList("CA", currentHasBusinessCenter = true).map { it.key }

        assertFalse(BusinessCenters.CANADA_BUSINESS_CENTER in keys)
        assertTrue(BusinessCenters.CANADA_BUSINESS_CENTER in
            manager.getWarehouseFilterList("CA", currentHasBusinessCenter = false).map { it.key })
    }
}
