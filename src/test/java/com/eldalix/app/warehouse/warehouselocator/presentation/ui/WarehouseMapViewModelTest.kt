package com.eldalix.app.warehouse.warehouselocator.presentation.ui

import android.os.Looper
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.core.telemetry.Telemetry
import com.eldalix.app.data.WarehouseRepository
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.warehouse.warehousemain.util.filter.WarehouseFilterManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The locator map's landing state as the view model builds it from the warehouse repository's
 * locator pins: the pins of a success, and an error that replaces the pins shown before.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class WarehouseMapViewModelTest {

    private val store = mockk<Store<GlobalAppState>>(relaxed = true) {
        every { state } returns mockk<GlobalAppState>(relaxed = true)
    }
    private val repository = mockk<WarehouseRepository>(relaxed = true)
    private val telemetry = mockk<Telemetry>(relaxed = true)
    private val logger = mockk<Logger>(relaxed = true)
    private val filterManager = mockk<WarehouseFilterManager>(relaxed = true) {
        every { activeFilters } returns emptyList()
    }

    private fun viewModel() = WarehouseMapViewModel(
        mockk(relaxed = true), store, mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), repository, mockk(relaxed = true), logger, filterManager,
        mockk(relaxed = true), telemetry, mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true)
    )

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        every { telemetry.createTransaction(any()) } returns "pins"
    }

    // runs the snapshot apply that the view model's state writes posted: dropped at the reset, it stalls Compose for later tests
    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        Dispatchers.resetMain()
    }

    @Test
    fun locatorPinsOfASuccessBecomeTheLandingState() {
        val pins = listOf(WarehouseModel(warehouseId = 1), WarehouseModel(warehouseId = 2))
        every { repository.getLocatorPins(any(), any()) } returns
            flowOf(Response.Loading(), Response.Success(pins))
        val vm = viewModel()

        vm.getLocatorPins(null)

        assertEquals(pins, vm.state.wareHouses)
        assertFalse(vm.state.isLoading)
        assertNull(vm.state.error)
        verify { telemetry.stopTransaction("pins") }
    }

    @Test
    fun anErrorReplacesThePinsShownBefore() {
        val pins = listOf(WarehouseModel(warehouseId = 1))
        every { repository.getLocatorPins(any(), any()) } returnsMany listOf(
            flowOf(Response.Success(pins)),
            flowOf(Response.Loading(), Response.Error(code = 503, message = "unavailable"))
        )
        val vm = viewModel()
        vm.getLocatorPins(null)

        vm.getLocatorPins(null)

        assertTrue(vm.state.wareHouses.isEmpty())
        assertFalse(vm.state.isLoading)
        assertEquals("unavailable", vm.state.error)
        verify { logger.error(WarehouseMapViewModel.WAREHOUSE_LOCATOR_PINS_API, any(), any()) }
        verify(exactly = 2) { telemetry.stopTransaction("pins") }
    }
}
