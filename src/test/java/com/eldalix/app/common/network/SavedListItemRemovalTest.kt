package com.eldalix.app.common.network

import android.app.Activity
import com.eldalix.app.blankutil.BlankUtil
import com.eldalix.app.common.di.NetworkComponentModule
import com.eldalix.app.common.network.clientprovider.RetrofitProvider
import com.eldalix.app.common.network.clientprovider.RetrofitServiceImpl
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.sdui.analytics.NavigationSource
import com.eldalix.app.sdui.data.repository.ProductSaveToListRepositoryImpl
import com.eldalix.app.sdui.domain.usecase.ApiState
import com.eldalix.app.sdui.domain.usecase.ProductSaveToListUseCaseImpl
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel
import com.eldalix.app.sdui.presentation.model.SaveToListProductModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.login.LoginState
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Un-hearting a saved product: ProductSaveToListViewModel removes the item from its list through the
 * app's own network layer (NetworkClientImpl, Retrofit, OkHttp), which sends a DELETE with a body; the
 * list server is a local HTTP server that the network config names.
 */
@RunWith(RobolectricTestRunner::class)
class SavedListItemRemovalTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var received = ""

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun unHeartingASavedProductDeletesItFromItsListAtTheServer() {
        server.createContext("/baskets/lists/L1/entries/E1") { exchange ->
            received = exchange.requestMethod + " " + exchange.requestBody.readBytes().decodeToString()
            val body = "{}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val endpoint = "baskets/lists/{listId}/entries/{entryId}"
        val networkConfig = """{"defaultEnvironment":"local",
            "environments":{"local":{"baseUrl":"http://127.0.0.1:${server.address.port}/"}},
            "endpoints":{"$endpoint":{"path":"$endpoint","methods":["DELETE"]}}}"""

        val context = Robolectric.buildActivity(Activity::class.java).get()
        val store = mockk<Store<GlobalAppState>>(relaxed = true)
            .also { every { it.state } returns GlobalAppState().apply { loginState = LoginState(true) } }
        val converter = NetworkComponentModule().getConverterFactory()
        val retrofit = RetrofitServiceImpl(mockk(relaxed = true), converter, store, context).apply {
            retrofitFactory = object : RetrofitProvider.Factory {
                override fun create(baseUrl: String, okHttpClient: OkHttpClient) = RetrofitProvider(baseUrl, okHttpClient, converter, Gson())
            }
        }
        val configuration = mockk<Configuration>().also { every { it.getValue(any(), String::class.java) } returns networkConfig }
        val networkClient = NetworkClientImpl(NetworkRequestBuilderImpl(NetworkConfigManagerImpl(JsonParserImpl(), configuration), retrofit, context))
        val blankUtil = mockk<BlankUtil>().also { coEvery { it.getToken() } returns AuthTokenState.Success(token = "member-token", jwtToken = null) }
        val useCase = ProductSaveToListUseCaseImpl(blankUtil, ProductSaveToListRepositoryImpl(networkClient), Dispatchers.IO)
        val vm = ProductSaveToListViewModel(useCase, blankUtil, Dispatchers.IO, store, mockk(relaxed = true), mockk(relaxed = true))

        // as the product page does for a product saved in a list, then the heart is tapped
        vm.setFavorite(true)
        vm.setListId("L1")
        vm.setListName("Favorites")
        vm.setItemNum("E1")
        vm.handleHeartIconClick()

        val until = System.currentTimeMillis() + 10_000
        while (vm.apiState.value.let { it !is ApiState.Completed && it !is ApiState.Error } && System.currentTimeMillis() < until) {
            Thread.sleep(20)
        }
        val state = vm.apiState.value
        assertTrue("$state", state is ApiState.Completed.Removed)
        assertEquals("Favorites", (state as ApiState.Completed.Removed).listName)
        assertTrue(received, received.startsWith("DELETE {"))
    }

    /** A carousel heart on a favourite whose saved-list details are missing: nothing to remove, so no spinner stays. */
    @Test
    fun unHeartingACarouselProductWithoutItsListDetailsClearsTheLoader() {
        val store = mockk<Store<GlobalAppState>>(relaxed = true)
            .also { every { it.state } returns GlobalAppState().apply { loginState = LoginState(true) } }
        val vm = ProductSaveToListViewModel(mockk(relaxed = true), mockk(relaxed = true), Dispatchers.IO, store, mockk(relaxed = true), mockk(relaxed = true))
        val item = mockk<SaveToListProductModel>(relaxed = true)
        every { item.requiredProductId } returns "100"
        every { item.uiProductKey } returns "100"
        vm.toggleFavorite("100")

        vm.handleProductCarouselHeartIconClick(NavigationSource.isNAH, "Home", item)

        assertFalse(vm.showLoader.value)
    }
}
