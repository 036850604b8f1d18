package com.eldalix.app.warehouse.warehousesavings.ui

import android.os.Looper
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.util.Response
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.warehouse.warehousesavings.data.model.BffIOHSavingResponseDto
import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem
import com.eldalix.app.warehouse.warehousesavings.domain.usecase.IOHSavingsUseCase
import com.eldalix.app.warehouse.warehouseioh.presentation.uistate.SavingsUIState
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
import org.robolectric.Shadows.shadowOf

/**
 * The warehouse savings list as its screen drives it: the savings of the home warehouse load, a
 * department pill keeps that department's items, and the price sort orders what is left.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class IOHSavingViewModelTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    // runs the snapshot apply that the view model's state writes posted: dropped at the reset, it stalls Compose for later tests
    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        Dispatchers.resetMain()
    }

    @Test
    fun departmentFilterThenPriceSort() {
        val items = listOf(
            IOHSavingItem(itemNumber = "1", departmentNumber = "14", originalSellPrice = "9.99"),
            IOHSavingItem(itemNumber = "2", departmentNumber = "17", originalSellPrice = "3.49"),
            IOHSavingItem(itemNumber = "3", departmentNumber = "14", originalSellPrice = "4.99")
        )
        val useCase = mockk<IOHSavingsUseCase>(relaxed = true).also {
            coEvery { it.fetchBffSavingsData("115") } returns flowOf(Response.Success(BffIOHSavingResponseDto(iohItems = items)))
            coEvery { it.filterIOHSavingResults(items) } returns items
        }
        val store = mockk<Store<GlobalAppState>>(relaxed = true).also {
            every { it.state } returns mockk<GlobalAppState>(relaxed = true)
        }
        val viewModel = IOHSavingViewModel(mockk(relaxed = true), useCase, mockk(relaxed = true), store, mockk(relaxed = true), Dispatchers.Main)

        viewModel.fetchAllBffSavingsData(true, 115)
        assertTrue(viewModel.savingsUiState.value is SavingsUIState.Success)
        assertEquals(listOf("1", "2", "3"), viewModel.filteredItems.value.map { it.itemNumber })

        viewModel.getIOHSavingItemsByDepartment(listOf("14"))
        viewModel.selectedOption.intValue = 3 // Price (Low to High)
        viewModel.sortItems()

        assertEquals(listOf("3", "1"), viewModel.filteredItems.value.map { it.itemNumber })
    }

    @Test
    fun bestMatchAfterTheDepartmentPillIsClearedShowsEveryItem() {
        val items = listOf(
            IOHSavingItem(itemNumber = "1", departmentNumber = "14"),
            IOHSavingItem(itemNumber = "2", departmentNumber = "17")
        )
        val useCase = mockk<IOHSavingsUseCase>(relaxed = true).also {
            coEvery { it.fetchBffSavingsData("115") } returns flowOf(Response.Success(BffIOHSavingResponseDto(iohItems = items)))
            coEvery { it.filterIOHSavingResults(items) } returns items
        }
        val store = mockk<Store<GlobalAppState>>(relaxed = true).also {
            every { it.state } returns mockk<GlobalAppState>(relaxed = true)
        }
        val viewModel = IOHSavingViewModel(mockk(relaxed = true), useCase, mockk(relaxed = true), store, mockk(relaxed = true), Dispatchers.Main)
        viewModel.fetchAllBffSavingsData(true, 115)

        viewModel.getIOHSavingItemsByDepartment(listOf("14"))
        // the pill bar's clear, then the sort sheet's Best Match
        viewModel.clearDepartmentFilter()
        viewModel.updateSelectedOption(0)

        assertEquals(listOf("1", "2"), viewModel.filteredItems.value.map { it.itemNumber })
    }

    @Test
    fun clearingTheDepartmentPillKeepsThePriceSort() {
        val items = listOf(
            IOHSavingItem(itemNumber = "1", departmentNumber = "14", originalSellPrice = "9.99"),
            IOHSavingItem(itemNumber = "2", departmentNumber = "17", originalSellPrice = "3.49"),
            IOHSavingItem(itemNumber = "3", departmentNumber = "14", originalSellPrice = "4.99")
        )
        val useCase = mockk<IOHSavingsUseCase>(relaxed = true).also {
            coEvery { it.fetchBffSavingsData("115") } returns flowOf(Response.Success(BffIOHSavingResponseDto(iohItems = items)))
            coEvery { it.filterIOHSavingResults(items) } returns items
        }
        val store = mockk<Store<GlobalAppState>>(relaxed = true).also {
            every { it.state } returns mockk<GlobalAppState>(relaxed = true)
        }
        val viewModel = IOHSavingViewModel(mockk(relaxed = true), useCase, mockk(relaxed = true), store, mockk(relaxed = true), Dispatchers.Main)
        viewModel.fetchAllBffSavingsData(true, 115)

        viewModel.getIOHSavingItemsByDepartment(listOf("14"))
        viewModel.updateSelectedOption(3) // Price (Low to High)
        viewModel.clearDepartmentFilter()

        assertEquals(listOf("2", "3", "1"), viewModel.filteredItems.value.map { it.itemNumber })
    }
}
