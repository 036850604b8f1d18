package com.eldalix.app.warehouse.warehouseioh.presentation.component

import android.os.Looper
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import com.eldalix.app.warehouse.warehouseioh.domain.usecase.BFFIOHUserCase
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtilImpl
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The inventory-on-hand search as InventoryOnHandSearchScreen submits it (InventorySearchSubmit):
 * a term is searched at the home warehouse with the chosen sort and its items listed; a term too
 * short to search shows the no-match view without a request.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class InventoryOnHandSearchTest {

    private val item = InventoryOHItem(itemNumber = "42", itemDescription = "TV")
    private val useCase = mockk<BFFIOHUserCase>(relaxed = true).also {
        coEvery { it.fetchItemByDescription(any(), any(), any(), any(), any(), any(), any()) } returns listOf(item)
    }
    private lateinit var inventory: SearchInventoryViewModel
    private lateinit var submit: InventorySearchSubmit

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val store = mockk<Store<GlobalAppState>>(relaxed = true).also {
            every { it.state } returns mockk<GlobalAppState>(relaxed = true)
        }
        inventory = SearchInventoryViewModel(
            useCase, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), store,
            mockk(relaxed = true), mockk(relaxed = true), Dispatchers.Main, mockk(relaxed = true)
        )
        inventory.setHomeWarehouse(WarehouseModel(warehouseId = 115))
        submit = InventorySearchSubmit(inventory, WarehouseIOHUtilImpl(mockk(relaxed = true)))
    }

    // runs the snapshot apply that the view model's state writes posted: dropped at the reset, it stalls Compose for later tests
    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        Dispatchers.resetMain()
    }

    @Test
    fun searchesTheHomeWarehouseWithTheChosenSort() {
        inventory.updateSelectedSortOption("Price (Low to High)")

        submit("tv")

        coVerify { useCase.fetchItemByDescription("115", "115", "tv", "sellPrice", "asc", any(), any()) }
        assertEquals(listOf(item), inventory.searchItems.value)
        assertTrue(inventory.isSearchPerformed.value)
    }

    @Test
    fun tooShortTermShowsNoMatchWithoutRequest() {
        submit("t")

        assertEquals(Pair(true, "t"), inventory.itemsNotFound.value)
        coVerify(exactly = 0) { useCase.fetchItemByDescription(any(), any(), any(), any(), any(), any(), any()) }
    }
}
