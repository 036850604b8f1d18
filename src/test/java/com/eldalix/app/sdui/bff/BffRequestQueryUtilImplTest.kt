package com.eldalix.app.sdui.bff

import com.eldalix.app.data.WarehouseRepository
import com.eldalix.app.storage.datastore.DataStorePref
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.mockk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * BffRequestQueryUtilImpl: US home state is fetched once for the stored warehouse and kept; CA keys carry the province.
 */
class BffRequestQueryUtilImplTest {

    private val store = mutableMapOf<String, Any?>()

    private val dataStorePref = object : DataStorePref {
        override suspend fun <T> setValue(key: String, value: T) {
            store[key] = value
        }

        override suspend fun <T> editValue(key: String, defaultValue: T, method: (T) -> T) = Unit

        override suspend fun removeStringKeyValue(key: String) = Unit

        @Suppress("UNCHECKED_CAST")
        override fun <T> getValue(key: String, defaultValue: T): Flow<T> =
            flowOf((store[key] ?: defaultValue) as T)
    }

    private fun preferences(region: String, province: String?) = object : BffGeneralPreferences {
        override fun getProvince(): String? = province
        override fun getSelectedRegion(): String = region
    }

    @Test
    fun usHomeStateIsFetchedForTheStoredWarehouseOnceAndThenReadFromTheStore() = runTest {
        val warehouseRepository = mockk<WarehouseRepository>()
        coEvery { warehouseRepository.getHomeWarehouseState(423) } returns "CA"
        store["HomeWarehouseUS"] = 423
        val util = BffRequestQueryUtilImpl(dataStorePref, preferences("US", null), mockk(), warehouseRepository)

        assertEquals("CA", util.getHomeWarehouseState())
        assertEquals("CA", util.getHomeWarehouseState())
        assertEquals("CA", store["KEY_US_HOME_WAREHOUSE_STATE"])
        coVerify(exactly = 1) { warehouseRepository.getHomeWarehouseState(423) }
    }

    @Test
    fun canadaKeyCarriesTheProvinceAndFallsBackToWarehouse257() = runTest {
        val util = BffRequestQueryUtilImpl(dataStorePref, preferences("CA", "ON"), mockk(), mockk())

        assertEquals("CAON", util.regionKey)
        assertEquals("257-wh", util.getWarehouseNumber())
        assertEquals("ON", util.getHomeWarehouseState())
    }
}
