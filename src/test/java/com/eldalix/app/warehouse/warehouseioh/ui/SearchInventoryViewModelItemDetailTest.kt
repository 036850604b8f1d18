package com.eldalix.app.warehouse.warehouseioh.ui

import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.util.Response
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.warehouse.warehouseioh.data.model.BffIOHResponseDto
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import com.eldalix.app.warehouse.warehouseioh.domain.usecase.BFFIOHUserCase
import com.eldalix.app.warehouse.warehouseioh.presentation.uistate.PDPScreenUIState
import com.eldalix.app.warehouse.warehousetools.domain.usecase.CSAdsProductListUseCase
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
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

/**
 * The inventory item detail as InventoryItemDetailScreen drives it: the item's details load into
 * the PDP state and the selected item (whose images the carousel and the full-screen images show),
 * and a failed request shows the API error.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SearchInventoryViewModelItemDetailTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun viewModel(response: Response<BffIOHResponseDto>): SearchInventoryViewModel {
        val useCase = mockk<BFFIOHUserCase>(relaxed = true).also {
            coEvery { it.fetchItemDetailsByItemNumber(any(), any(), any(), any(), any(), any()) } returns flowOf(response)
        }
        val csAds = mockk<CSAdsProductListUseCase>(relaxed = true).also {
            every { it.handleNoImageConditionForIOH(any(), any()) } answers { firstArg() }
        }
        val store = mockk<Store<GlobalAppState>>(relaxed = true).also {
            every { it.state } returns mockk<GlobalAppState>(relaxed = true)
        }
        return SearchInventoryViewModel(
            useCase, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), store,
            mockk(relaxed = true), csAds, Dispatchers.Main, mockk(relaxed = true)
        )
    }

    @Test
    fun itemDetailsLoadIntoTheDetailScreen() {
        val item = InventoryOHItem(itemNumber = "42", imageUrl = "https://localhost/42.jpg")
        val inventory = viewModel(Response.Success(BffIOHResponseDto(iohItems = listOf(item))))

        inventory.fetchInventoryItemDetails("42", "1")

        assertTrue(inventory.pdpScreenUiState.value is PDPScreenUIState.Success)
        assertEquals("42", inventory.selectedInventoryItem.value.itemNumber)
        // Thumbnails off (flag false): the images are the item's one image URL.
        assertEquals(listOf("https://localhost/42.jpg"), inventory.selectedInventoryItem.value.images)
    }

    @Test
    fun failedRequestShowsApiError() {
        val inventory = viewModel(Response.Error(code = 500))

        inventory.fetchInventoryItemDetails("42", "1")

        assertTrue(inventory.pdpScreenUiState.value is PDPScreenUIState.APIError)
    }
}
