package com.eldalix.app.warehouse.warehousecookieorder.presentation.ui

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.eldalix.app.auth.passkey.token.TokenProvider
import com.eldalix.app.core.model.network.BaseRequest
import com.eldalix.app.core.model.network.MemberDetails
import com.eldalix.app.core.model.network.Order
import com.eldalix.app.core.model.network.WarehouseDetails
import com.eldalix.app.core.model.network.WarehouseOrderRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.data.SharedMembershipData
import com.eldalix.app.data.account.SharedMembershipHelper
import com.eldalix.app.data.account.SharedMembershipServiceImpl
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.model.warehouse.Address
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.statemanagement.di.StateManagementModule
import com.eldalix.app.util.network.UriUtil
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderDateTimeUseCaseImpl
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieDesigns
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieFormSectionState
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieItems
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieOrderUIConfigResponse
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieQuantity
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.Timings
import com.eldalix.app.warehouse.warehousecookieorder.domain.usecase.CookieOrderUseCaseImpl
import com.eldalix.app.warehouse.warehousecookieorder.presentation.common.CookieOrderQuantityUtils
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookiesOrderingContract.Effect
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookiesOrderingContract.Event
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.warehousemain.data.repository.WarehouseOrderRepositoryImpl
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState
import com.eldalix.app.warehouse.warehousemain.util.WhseBlankUtilTokenProvider
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Placing a cookie order: the form filled as its components do (home warehouse, a date from the loaded calendar with
 * its first time slot, quantity, phone, consent) is sent by Place Order through the real use case and repository to the
 * order service, and the answer leads to the confirmation (or, when the service refuses, to the order error).
 * Only the network client and the member's sign-in token are faked.
 */
@RunWith(RobolectricTestRunner::class)
class CookieOrderPlaceOrderTest {

    private val pickUpDate = LocalDate.now().plusDays(7).format(DateTimeFormatter.ofPattern("M/d/yy"))
    private val sent = mutableListOf<Triple<String, BaseRequest?, Map<String, String>?>>()
    private var orderAnswer = """{"status":"Success","orderId":"C-9001","errorMessage":"","traceId":"t-1"}"""

    private val networkClient = mockk<NetworkClient>().also { client ->
        every { client.createRequest(any<EnvironmentInfo>(), any<EndpointInfo>(), any()) } answers {
            val url = firstArg<EnvironmentInfo>().baseUrl + secondArg<EndpointInfo>().path
            mockk<NetworkRequest>().also { request ->
                every { request.executeApi(any(), any(), any(), any()) } answers {
                    sent += Triple(url, firstArg<BaseRequest?>(), thirdArg<Map<String, String>?>())
                    val body = if (url.endsWith("calendar")) {
                        """{"warehouseNumber":"115","calendars":[{"orderType":"cookie","calendarData":[{"date":"$pickUpDate","inventory":4}]}]}"""
                    } else orderAnswer
                    flowOf(NetworkResult.Success(RetrofitResponse(200, body = Json.parseToJsonElement(body))))
                }
            }
        }
    }

    /** Opens the form for the home warehouse, fills it in, presses Place Order and returns the effects that followed. */
    private fun placeOrder(cookieOrder: CookieOrderViewModel): List<Effect> {
        val effects = mutableListOf<Effect>()
        cookieOrder.viewModelScope.launch { cookieOrder.getEffect().collect { effects += it } }
        cookieOrder.event(Event.SetInitialCookiesOrderWarehouseData(
            WarehouseModel(warehouseId = 115, name = "Issaquah", address = Address(line1 = "1801 10th Ave NW", city = "Issaquah", territory = "WA", postalCode = "98027"))
        ))
        cookieOrder.event(Event.LoadInitialData)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the repository's token debounce

        val date = (cookieOrder.getState().value.calendarLoadingState as UiState.Success).data.first { it.available }
        cookieOrder.event(Event.UpdateFormField(CookieFormSectionState.PickUpDate(true, date.availableDate, date.remainingQuantity ?: 0)))
        cookieOrder.event(Event.IncrementQuantity)
        cookieOrder.event(Event.UpdatePhoneNumber("5551234567"))
        cookieOrder.event(Event.UpdateFormField(CookieFormSectionState.PermissionPhone(isValid = true, permissionGranted = true)))
        cookieOrder.event(Event.PlaceOrderClicked)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return effects
    }

    private fun cookieOrderViewModel(): CookieOrderViewModel {
        val settings = mockk<IOHConfigProvider>(relaxed = true).also {
            every { it.getWarehouseOrderCalendarUrl() } returns "https://orders.test/warehouse/calendar"
            every { it.getWarehouseOrderSubmitUrl() } returns "https://orders.test/warehouse/order"
            coEvery { it.getCakeOrderHost(any()) } returns "https://orders.test/"
            every { it.getOrderClientIdentifier() } returns null
            every { it.getWhmod() } returns null
            every { it.getCookieOrderUiConfig() } returns CookieOrderUIConfigResponse(
                imagesBaseUrl = "https://cdn.test/cookies/",
                designs = CookieDesigns(items = listOf(CookieItems("Chocolate Chip", "$24.99", "24", "tray.png", "Assorted tray"))),
                quantity = CookieQuantity(maxquantity = 6),
                timings = Timings(weekday = listOf("10:00 AM", "02:00 PM"), weekend = listOf("10:00 AM", "02:00 PM"))
            )
        }
        val signIn = mockk<TokenProvider>().also { coEvery { it.get(any()) } returns AuthTokenState.Success(token = "member-token", jwtToken = null) }
        val tokens = WhseBlankUtilTokenProvider(signIn, mockk(relaxed = true)).apply {
            setActivity(Robolectric.buildActivity(Activity::class.java).get())
        }
        val membership = SharedMembershipServiceImpl(mockk<SharedMembershipHelper>().also {
            coEvery { it.getMembershipStatus(any()) } returns MembershipStatus.UNKNOWN
        })
        runBlocking {
            membership.updateMembershipData(SharedMembershipData(memberCardNumber = "111222333", firstName = "Ana", lastName = "Lee", email = "ana@example.com"))
        }
        val repository = WarehouseOrderRepositoryImpl(
            networkClient, settings, Dispatchers.Unconfined, Json { ignoreUnknownKeys = true }, UriUtil(), mockk(relaxed = true), tokens
        )
        return CookieOrderViewModel(
            CakeOrderDateTimeUseCaseImpl(mockk(relaxed = true), repository),
            CookieOrderUseCaseImpl(settings, repository, mockk(relaxed = true), membership),
            StateManagementModule().provideStore(), mockk(relaxed = true), CookieOrderQuantityUtils(), mockk(relaxed = true)
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun placingTheFilledFormSendsTheOrderAndOpensTheConfirmation() {
        val cookieOrder = cookieOrderViewModel()

        val effects = placeOrder(cookieOrder)

        val (url, request, headers) = sent.last()
        assertEquals("https://orders.test/warehouse/order", url)
        assertEquals("Bearer member-token", headers?.get("Authorization"))
        assertEquals(
            WarehouseOrderRequest(
                MemberDetails("ana@example.com", "en-US", "111222333", "Ana Lee", "5551234567"),
                listOf(Order(cookieTrayDetail = "Assorted tray", imageUrl = "https://cdn.test/cookies/tray.png", isPrimary = true,
                    title = "Chocolate Chip (24)", price = "$24.99", quantity = 2, type = "COOKIE")),
                WarehouseDetails(pickUpDate, "10:00 AM", "115")
            ),
            request
        )
        assertEquals(UiState.Success("Success"), cookieOrder.getState().value.orderState)
        assertEquals(listOf(Effect.NavigateToConfirmation("ana@example.com")), effects)
    }

    @Test
    fun anOrderTheServiceRefusesShowsItsMessageAtThePlaceOrderButton() {
        orderAnswer = """{"status":"Failure","orderId":"","errorMessage":"Cookie orders are closed for this date","traceId":"t-2"}"""
        val cookieOrder = cookieOrderViewModel()

        val effects = placeOrder(cookieOrder)

        assertEquals(UiState.Error("Cookie orders are closed for this date", 0), cookieOrder.getState().value.orderState)
        assertEquals(listOf(Effect.ScrollToPlaceOrderError), effects)
    }
}
