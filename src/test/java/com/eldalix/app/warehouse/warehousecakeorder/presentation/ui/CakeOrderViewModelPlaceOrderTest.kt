package com.eldalix.app.warehouse.warehousecakeorder.presentation.ui

import android.app.Activity
import android.os.Looper
import com.eldalix.app.auth.passkey.token.TokenProvider
import com.eldalix.app.common.di.NetworkComponentModule
import com.eldalix.app.common.network.JsonParserImpl
import com.eldalix.app.common.network.NetworkClientImpl
import com.eldalix.app.common.network.NetworkConfigManagerImpl
import com.eldalix.app.common.network.NetworkRequestBuilderImpl
import com.eldalix.app.common.network.clientprovider.RetrofitProvider
import com.eldalix.app.common.network.clientprovider.RetrofitServiceImpl
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.data.SharedMembershipData
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.util.network.UriUtil
import com.eldalix.app.warehouse.warehousecakeorder.data.repository.OrderCakeRepositoryImpl
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderUseCaseImpl
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.warehousemain.data.repository.WarehouseOrderRepositoryImpl
import com.eldalix.app.warehouse.warehousemain.domain.model.UiState
import com.eldalix.app.warehouse.warehousemain.util.WhseBlankUtilTokenProvider
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The cake order form's job: a filled-in form placed through CakeOrderViewModel reaches the order
 * server over the app's own network layer (NetworkClientImpl, Retrofit, OkHttp) with the member's
 * token, and the form moves to the confirmation state. The server is a local HTTP server at the
 * address the IOH settings name.
 */
@RunWith(RobolectricTestRunner::class)
class CakeOrderViewModelPlaceOrderTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var received = ""
    private var authorization: String? = null

    @After
    fun tearDown() = server.stop(0)

    /** Places a filled-in form as CakeOrderMainComponent does, against a server that answers [answer]. */
    private fun placeFilledForm(answer: String): CakeOrderViewModel {
        server.createContext("/warehouse/order/submit") { exchange ->
            received = exchange.requestMethod + " " + exchange.requestBody.readBytes().decodeToString()
            authorization = exchange.requestHeaders.getFirst("Authorization")
            val body = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"

        val context = Robolectric.buildActivity(Activity::class.java).get()
        val store = mockk<Store<GlobalAppState>>(relaxed = true).also { every { it.state } returns GlobalAppState() }
        val converter = NetworkComponentModule().getConverterFactory()
        val retrofit = RetrofitServiceImpl(mockk(relaxed = true), converter, store, context).apply {
            retrofitFactory = object : RetrofitProvider.Factory {
                override fun create(baseUrl: String, okHttpClient: OkHttpClient) = RetrofitProvider(baseUrl, okHttpClient, converter, Gson())
            }
        }
        val configuration = mockk<Configuration>().also { every { it.getValue(any(), String::class.java) } returns "" }
        val networkClient = NetworkClientImpl(NetworkRequestBuilderImpl(NetworkConfigManagerImpl(JsonParserImpl(), configuration), retrofit, context))
        val settings = mockk<IOHConfigProvider>(relaxed = true).also {
            every { it.getWarehouseOrderSubmitUrl() } returns "$base/warehouse/order/submit"
            coEvery { it.getCakeOrderHost(any()) } returns "$base/"
            every { it.getOrderClientIdentifier() } returns null
            every { it.getWhmod() } returns null
        }
        val signIn = mockk<TokenProvider>().also { coEvery { it.get(any()) } returns AuthTokenState.Success(token = "member-token", jwtToken = null) }
        val tokens = WhseBlankUtilTokenProvider(signIn, mockk(relaxed = true))
        val json = Json { ignoreUnknownKeys = true }
        val membership = mockk<SharedMembershipService>().also {
            every { it.membershipData } returns MutableStateFlow(SharedMembershipData(memberCardNumber = "111222333", firstName = "Ada", lastName = "Lovelace", email = "ada@example.com"))
        }
        val useCase = CakeOrderUseCaseImpl(
            settings,
            OrderCakeRepositoryImpl(networkClient, settings, Dispatchers.IO, json, mockk(relaxed = true), UriUtil(), tokens, mockk(relaxed = true)),
            mockk<FeatureFlag>(relaxed = true).also { every { it.isCakeAddOnEnabled() } returns true },
            WarehouseOrderRepositoryImpl(networkClient, settings, Dispatchers.IO, json, UriUtil(), mockk(relaxed = true), tokens),
            mockk(relaxed = true), mockk(relaxed = true), membership
        )
        val vm = CakeOrderViewModel(mockk(relaxed = true), useCase, mockk(relaxed = true), store, mockk(relaxed = true))

        // As CakeOrderMainComponent does: the activity for the sign-in token, the sections, then Place order.
        vm.setActivity(context)
        vm.updateFormState(FormSectionState.Size(true, "10 inch"))
        vm.updateFormState(FormSectionState.Flavor(true, "Chocolate"))
        vm.updateFormState(FormSectionState.Design(true, "Balloons"))
        vm.updateFormState(FormSectionState.PickUpTime(true, "10:00 AM"))
        vm.updateFormState(FormSectionState.PhoneNumber(true, "4255551234"))
        vm.updateFormState(FormSectionState.PermissionPhone(true, true))
        vm.updateCakeInformationField { it.copy(price = "24.99", writing = "Happy Birthday") }
        vm.placeCakeOrder(115, SharedMembershipData())

        val until = System.currentTimeMillis() + 10_000
        while (vm.orderState.value !is UiState.Success && vm.orderState.value !is UiState.Error && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return vm
    }

    @Test
    fun aFilledFormIsPlacedAtTheOrderServer() {
        val vm = placeFilledForm("""{"status":"Success","orderId":"A-1","errorMessage":"","traceId":"t-1"}""")

        assertEquals(UiState.Success("Success"), vm.orderState.value)
        assertTrue(received, received.startsWith("POST "))
        assertTrue(received, received.contains("\"design\":\"Balloons\"") && received.contains("\"writing\":\"Happy Birthday\""))
        assertEquals("Bearer member-token", authorization)
    }

    @Test
    fun anOrderTheServerRefusesLeavesTheFormWithItsMessage() {
        val vm = placeFilledForm("""{"status":"Failure","orderId":"","errorMessage":"No cakes on that day","traceId":"t-2"}""")

        assertEquals(UiState.Error("No cakes on that day", 0), vm.orderState.value)
    }
}
