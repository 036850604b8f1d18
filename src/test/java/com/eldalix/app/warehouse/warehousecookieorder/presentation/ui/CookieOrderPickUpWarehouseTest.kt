package com.eldalix.app.warehouse.warehousecookieorder.presentation.ui

import android.app.Activity
import android.os.Looper
import com.eldalix.app.auth.passkey.token.TokenProvider
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.model.warehouse.Address
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.statemanagement.di.StateManagementModule
import com.eldalix.app.util.network.UriUtil
import com.eldalix.app.warehouse.storeselector.data.model.ChangeHomeWarehouseModel
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.warehousecookieorder.domain.usecase.CookieOrderUseCaseImpl
import com.eldalix.app.warehouse.warehousecookieorder.presentation.common.CookieOrderQuantityUtils
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.warehousemain.data.repository.WarehouseOrderRepositoryImpl
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState
import com.eldalix.app.warehouse.warehousemain.util.WhseBlankUtilTokenProvider
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The cookie order's pickup warehouse: a warehouse set in the selector sheet opened from the cookie order form
 * (sendSelectedWarehouseEvent with the cookie flag, as the sheet's Set button does) goes through the app's store to
 * CookieOrderViewModel, which takes it as the pickup location and loads that warehouse's cookie calendar through the
 * real use case and repository. Only the network client (and the member's sign-in token) is faked.
 */
@RunWith(RobolectricTestRunner::class)
class CookieOrderPickUpWarehouseTest {

    private val queries = mutableListOf<Pair<String, Map<String, String>?>>()

    private val networkClient = mockk<NetworkClient>().also { client ->
        every { client.createRequest(any<EnvironmentInfo>(), any<EndpointInfo>(), any()) } answers {
            val url = firstArg<EnvironmentInfo>().baseUrl + secondArg<EndpointInfo>().path
            mockk<NetworkRequest>().also { request ->
                every { request.executeApi(any(), any(), any(), any()) } answers {
                    queries += url to secondArg<Map<String, String>?>()
                    flowOf(NetworkResult.Success(RetrofitResponse(200, body = Json.parseToJsonElement(
                        """{"warehouseNumber":"115","calendars":[{"orderType":"cookie","calendarData":[{"date":"2026-12-22","inventory":0},{"date":"2026-12-23","inventory":4}]}]}"""
                    ))))
                }
            }
        }
    }

    @Test
    fun aWarehouseSetFromTheCookieOrderBecomesItsPickUpLocationWithItsDates() {
        val store = StateManagementModule().provideStore()
        val settings = mockk<IOHConfigProvider>(relaxed = true).also {
            every { it.getWarehouseOrderCalendarUrl() } returns "https://orders.test/warehouse/calendar"
            coEvery { it.getCakeOrderHost(any()) } returns "https://orders.test/"
            every { it.getOrderClientIdentifier() } returns null
            every { it.getWhmod() } returns null
        }
        val signIn = mockk<TokenProvider>().also { coEvery { it.get(any()) } returns AuthTokenState.Success(token = "member-token", jwtToken = null) }
        val tokens = WhseBlankUtilTokenProvider(signIn, mockk(relaxed = true)).apply {
            setActivity(Robolectric.buildActivity(Activity::class.java).get())
        }
        val repository = WarehouseOrderRepositoryImpl(
            networkClient, settings, Dispatchers.Unconfined, Json { ignoreUnknownKeys = true }, UriUtil(), mockk(relaxed = true), tokens
        )
        val cookieOrder = CookieOrderViewModel(
            mockk(relaxed = true), CookieOrderUseCaseImpl(settings, repository, mockk(relaxed = true), mockk(relaxed = true)),
            store, mockk(relaxed = true), CookieOrderQuantityUtils(),
            mockk(relaxed = true)
        )
        val selector = WarehouseDeliveryCodeSelectionViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), store, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), Dispatchers.Unconfined
        )
        shadowOf(Looper.getMainLooper()).idle()

        // The sheet opened from the cookie order form: the member picks Issaquah and presses Set.
        selector.isFromWarehouseCookieOrder = true
        selector.selectedWarehouse = ChangeHomeWarehouseModel(
            WarehouseModel(warehouseId = 115, name = "Issaquah", address = Address(line1 = "1801 10th Ave NW", city = "Issaquah", territory = "WA", postalCode = "98027"))
        )
        selector.sendSelectedWarehouseEvent(false, false, selector.isFromWarehouseCookieOrder)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the repository's token debounce

        val state = cookieOrder.getState().value
        assertEquals("115", state.selectedWarehouseId)
        assertEquals("Issaquah", state.selectedWarehouseAddress?.warehouseName)
        assertEquals("1801 10th Ave NW, Issaquah WA, 98027", state.cookiesOrderFormState.selectedLocation.warehouseAddress?.address)
        assertEquals(
            UiState.Success(listOf(AvailableDate("2026-12-22", false, 0), AvailableDate("2026-12-23", true, 4))),
            state.calendarLoadingState
        )
        assertEquals(
            listOf("https://orders.test/warehouse/calendar" to mapOf("warehouseNumber" to "115", "orderType" to "cookie")),
            queries
        )
    }
}
