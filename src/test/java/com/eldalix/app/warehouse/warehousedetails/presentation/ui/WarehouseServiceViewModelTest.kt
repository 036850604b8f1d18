package com.eldalix.app.warehouse.warehousedetails.presentation.ui

import android.app.Application
import android.os.Looper
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.data.WarehouseRepository
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.FuelPrices
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.storage.datastore.DataStorePref
import com.eldalix.app.storage.datastore.DataStorePrefManagerImpl
import com.eldalix.app.warehouse.warehousemain.analytics.WarehouseAnalyticsImpl
import com.google.gson.Gson
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The warehouse details sheet's view model: "set as my warehouse" stores the home warehouse under the region's key
 * (per province in Canada), and the call and directions buttons send their analytics events (the selector's own
 * events when opened from the warehouse selector), and a gas price that comes late for a warehouse shown before never
 * replaces the one shown after. Only the storage, the analytics SDK and the warehouse repository are faked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WarehouseServiceViewModelTest {

    private val stored = mutableMapOf<String, Any?>()
    private val storage = object : DataStorePref {
        override suspend fun <T> setValue(key: String, value: T) { stored[key] = value }
        override suspend fun <T> editValue(key: String, defaultValue: T, method: (T) -> T) = Unit
        override suspend fun removeStringKeyValue(key: String) { stored.remove(key) }
        @Suppress("UNCHECKED_CAST")
        override fun <T> getValue(key: String, defaultValue: T): Flow<T> = flowOf((stored[key] ?: defaultValue) as T)
    }
    private fun prefManager() = DataStorePrefManagerImpl(storage, Gson(), mockk(relaxed = true), Dispatchers.Unconfined)

    private val events = mutableListOf<AnalyticsEvent>()
    private val analytics = mockk<Analytics>(relaxed = true) { every { trackEvent(capture(events)) } returns Unit }

    private val viewModel = WarehouseServiceViewModel(
        WarehouseAnalyticsImpl(analytics, mockk(relaxed = true), mockk(relaxed = true)),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), prefManager(), mockk(relaxed = true), Gson(), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
    )

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun setHomeWarehouseStoresItPerProvinceAndCallAndDirectionsAreReported() {
        viewModel.setProvince("ON")
        viewModel.setRegion("CA")
        viewModel.setHomeWareHouse(115)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(115, viewModel.favouriteWareHouseId)
        // read back as the next start does, through a new manager over the same storage
        assertEquals(115, runBlocking { prefManager().getHomeWarehouse("CAON") })

        viewModel.reportWarehouseCallEvent(115)
        viewModel.isFromWarehouseSelector = true
        viewModel.reportWarehouseDirectionClickEvent(115)

        assertEquals(
            listOf(
                "Warehouse Details | 115 | Call Warehouse",
                "Warehouse Selector | Warehouse Details | 115 | Directions",
            ),
            events.map { it.eventData!!["interactionname"] },
        )
    }

    @Test
    fun gasPriceOfAnEarlierWarehouseNeverReplacesTheShownOne() {
        val firstAnswer = CompletableDeferred<Unit>()
        val repository = mockk<WarehouseRepository>(relaxed = true) {
            every { getGasPriceOfWarehouse(1, any()) } returns flow {
                firstAnswer.await()
                emit(Response.Success(FuelPrices(regular = "3.99")))
            }
            every { getGasPriceOfWarehouse(2, any()) } returns flowOf(Response.Success(FuelPrices(regular = "4.49")))
        }
        val model = WarehouseServiceViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), repository,
            mockk(relaxed = true), prefManager(), mockk(relaxed = true), Gson(), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        )

        // warehouse 1 is shown, then warehouse 2 before 1's price arrives
        model.getGasPriceForWarehouse(WarehouseModel(warehouseId = 1))
        model.getGasPriceForWarehouse(WarehouseModel(warehouseId = 2))
        shadowOf(Looper.getMainLooper()).idle()
        firstAnswer.complete(Unit)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("4.49", model.gasState.regular)
    }
}
