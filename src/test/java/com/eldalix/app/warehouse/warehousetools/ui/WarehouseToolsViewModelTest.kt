package com.eldalix.app.warehouse.warehousetools.ui

import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderUseCase
import com.eldalix.app.warehouse.warehouseioh.data.model.WarehouseOrderButtonConfig
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.warehousemain.data.model.WarehouseOrderLocation
import com.eldalix.app.warehouse.warehousemain.data.model.WarehouseOrderLocationModel
import com.eldalix.app.warehouse.warehousetools.domain.usecase.WarehouseToolsUserCase
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The tools cards' order buttons: the cake and cookie buttons show only for warehouses the ordering
 * configuration lets order, and a warehouse being remodelled keeps its button but disabled.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class WarehouseToolsViewModelTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun viewModel(orderLocation: WarehouseOrderLocationModel, buttons: List<WarehouseOrderButtonConfig>): WarehouseToolsViewModel {
        val toolsUserCase = mockk<WarehouseToolsUserCase>(relaxed = true).also {
            coEvery { it.getWarehouseSelectionEvents() } returns MutableSharedFlow()
            every { it.getWarehouseOrderButtonList() } returns buttons
        }
        val iohConfigProvider = mockk<IOHConfigProvider>(relaxed = true).also {
            every { it.getWarehouseOrderLocation() } returns orderLocation
        }
        val cakeOrderUseCase = mockk<CakeOrderUseCase>(relaxed = true).also {
            every { it.isNewCakeButtonEnabled() } returns true
        }
        val store = mockk<Store<GlobalAppState>>(relaxed = true).also {
            every { it.getState() } returns mockk<GlobalAppState>(relaxed = true)
        }
        val membershipService = mockk<SharedMembershipService>(relaxed = true).also {
            every { it.membershipStatus } returns MutableStateFlow(MembershipStatus.INVALID)
        }
        return WarehouseToolsViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), store,
            mockk(relaxed = true), mockk(relaxed = true), toolsUserCase, mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), iohConfigProvider, mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), membershipService, cakeOrderUseCase, Dispatchers.Unconfined
        )
    }

    @Test
    fun orderButtonsFollowTheWarehouseOrderingLists() {
        val viewModel = viewModel(
            WarehouseOrderLocationModel(
                cake = WarehouseOrderLocation(warehouseListExt = listOf("200")),
                cookie = WarehouseOrderLocation(warehouseListExt = listOf("115"), warehouseRemodelList = listOf("115"))
            ),
            listOf(
                WarehouseOrderButtonConfig(code = "cake", enabled = true),
                WarehouseOrderButtonConfig(code = "cookie", enabled = true),
                WarehouseOrderButtonConfig(code = "savings", enabled = true)
            )
        )
        viewModel.setHomeWarehouseIdForTesting(115)

        viewModel.refreshWarehouseOrderingStatus()

        assertFalse(viewModel.isCakeOrderingEnabled.value)
        assertTrue(viewModel.showCookieOrdering.value)
        assertEquals(
            listOf("cookie" to false, "savings" to true),
            viewModel.warehouseOrderButtonList.value.map { it.code to it.enabled }
        )
    }

    @Test
    fun validMembershipAfterAnOrderClickNavigatesAndSpendsTheClick() = runTest {
        val viewModel = viewModel(WarehouseOrderLocationModel(), emptyList())
        viewModel.isWarehouseOrderButtonClicked = true
        viewModel.lastButtonClickAction = "cake"

        MembershipStatusObserver(viewModel)(MembershipStatus.VALID)

        assertEquals("warehouse_tools_to_cake_orders", viewModel.navigation.value)
        assertFalse(viewModel.isWarehouseOrderButtonClicked)
    }
}
