package com.eldalix.app.warehouse.warehousecookieorder.presentation.ui

import android.os.Looper
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.util.Response
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderDateTimeUseCase
import com.eldalix.app.warehouse.warehousecookieorder.analytics.CookieOrderAnalytics
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieOrderUIConfigResponse
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieQuantity
import com.eldalix.app.warehouse.warehousecookieorder.domain.usecase.CookieOrderUseCase
import com.eldalix.app.warehouse.warehousecookieorder.presentation.common.CookieOrderQuantityUtils
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The cookie order form's checks: the quantity stops at the configured maximum with an error,
 * the phone number must be exactly ten digits, and a late date answer for a warehouse picked before
 * leaves the dates of the one picked after.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CookieOrderViewModelTest {

    private val analytics = mockk<CookieOrderAnalytics>(relaxed = true)

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun viewModel(maxQuantity: Int, stub: (CookieOrderUseCase) -> Unit = {}): CookieOrderViewModel {
        val useCase = mockk<CookieOrderUseCase>(relaxed = true).also {
            every { it.getCookieOrderUIConfig() } returns
                CookieOrderUIConfigResponse(quantity = CookieQuantity(maxquantity = maxQuantity))
            coEvery { it.getUserEmailAddress() } returns "member@example.com"
            stub(it)
        }
        val store = mockk<Store<GlobalAppState>>(relaxed = true).also {
            every { it.state } returns mockk<GlobalAppState>(relaxed = true)
        }
        return CookieOrderViewModel(
            mockk<CakeOrderDateTimeUseCase>(relaxed = true),
            useCase,
            store,
            analytics,
            CookieOrderQuantityUtils(),
            mockk<WarehouseIOHUtil>(relaxed = true),
        )
    }

    @Test
    fun quantityStopsAtTheConfiguredMaximumWithAnError() {
        val vm = viewModel(maxQuantity = 3)
        vm.event(CookiesOrderingContract.Event.LoadInitialData)

        vm.event(CookiesOrderingContract.Event.IncrementQuantity)
        vm.event(CookiesOrderingContract.Event.IncrementQuantity)
        assertEquals("3", vm.getState().value.quantity)
        assertFalse(vm.getState().value.showQuantityError)

        vm.event(CookiesOrderingContract.Event.IncrementQuantity)
        assertEquals("3", vm.getState().value.quantity)
        assertEquals("3", vm.getState().value.cookieInformation.quantity)
        assertTrue(vm.getState().value.showQuantityError)
        verify(exactly = 1) { analytics.reportWarehouseCookieOrdersQuantityErrorClickEvent() }
    }

    @Test
    fun phoneNumberMustBeTenDigits() {
        val vm = viewModel(maxQuantity = 3)

        vm.event(CookiesOrderingContract.Event.UpdatePhoneNumber("555-123-45"))
        assertFalse(vm.getState().value.cookiesOrderFormState.phoneNumber.isValid)

        vm.event(CookiesOrderingContract.Event.UpdatePhoneNumber("5551234567"))
        assertTrue(vm.getState().value.cookiesOrderFormState.phoneNumber.isValid)
        assertEquals("5551234567", vm.getState().value.cookiesOrderFormState.phoneNumber.phoneNumber)
    }

    @Test
    fun aLateAnswerForAnEarlierWarehouseLeavesTheLaterWarehousesDates() {
        val firstAnswer = MutableSharedFlow<Response<List<AvailableDate>>>()
        val laterDates = listOf(AvailableDate("12/23/26", true, 4))
        val vm = viewModel(maxQuantity = 3) {
            coEvery { it.getCookieAvailableDate(1) } returns firstAnswer
            coEvery { it.getCookieAvailableDate(2) } returns flowOf(Response.Success(laterDates))
        }

        vm.event(CookiesOrderingContract.Event.WarehouseSelected("1"))
        vm.event(CookiesOrderingContract.Event.WarehouseSelected("2"))
        runBlocking { firstAnswer.emit(Response.Success(listOf(AvailableDate("12/22/26", false, 0)))) }

        assertEquals(UiState.Success(laterDates), vm.getState().value.calendarLoadingState)
    }
}
