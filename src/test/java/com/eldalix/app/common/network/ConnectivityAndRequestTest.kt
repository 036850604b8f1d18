package com.eldalix.app.common.network

import com.eldalix.app.common.network.clientprovider.RetrofitService
import com.eldalix.app.common.network.interceptor.ConnectivityInterceptor
import com.eldalix.app.common.network.interceptor.RetryInterceptor
import com.sun.net.httpserver.HttpServer
import com.eldalix.app.core.network.HTTPMethod
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.configuration.NetworkConfigInfo
import com.eldalix.app.core.network.error.NetworkError
import com.eldalix.app.core.network.error.NoInternetException
import com.eldalix.app.core.network.interfaces.NetworkConfigManager
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.statemanagement.di.StateManagementModule
import com.eldalix.app.statemanagement.network.NetworkAction
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import java.net.InetSocketAddress
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ConnectivityAndRequestTest {

    private val config = NetworkConfigInfo(
        defaultEnvironment = "prod",
        environments = mapOf(
            "prod" to EnvironmentInfo(baseUrl = "https://prod.example.com/"),
            "qa" to EnvironmentInfo(baseUrl = "https://qa.example.com/", headers = mapOf("env" to "qa")),
        ),
        endpoints = mapOf(
            "warehouses" to EndpointInfo(path = "v1/warehouses", methods = listOf("GET")),
        ),
    )

    @Test
    fun selectedEnvironmentGivesTheBaseUrlAndAnUnlistedMethodSendsNothing() = runBlocking {
        val service = mockk<RetrofitService>(relaxed = true)

        val qa = DataRequest(service, config, "warehouses", HTTPMethod.GET, "qa")
        assertEquals("qa", qa.environment)
        assertEquals("https://qa.example.com/", qa.baseUri)
        assertEquals(mapOf("env" to "qa"), qa.envHeaders)
        assertEquals("v1/warehouses", qa.endPoint)
        assertEquals(HTTPMethod.GET, qa.method)

        // No selection falls back to the default environment; POST is not listed for the endpoint.
        val post = DataRequest(service, config, "warehouses", HTTPMethod.POST, "")
        assertEquals("prod", post.environment)
        assertEquals("https://prod.example.com/", post.baseUri)
        val result = post.executeApi().first()
        assertTrue(result is NetworkResult.Exception)
        assertEquals(NetworkError.INVALID_HTTP_METHOD.name, (result as NetworkResult.Exception).e.message)
    }

    @Test
    fun aRequestBuiltForAnEndpointGoesToTheStoredEnvironment() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        NetworkDataStoreUtil.setSelectedEnvironment("qa", context)
        val configManager = mockk<NetworkConfigManager>().also { every { it.getNetworkConfigInfo() } returns config }

        val request = NetworkRequestBuilderImpl(configManager, mockk(relaxed = true), context)
            .buildRequest("warehouses", HTTPMethod.GET, NetworkRequest.ConverterType.KOTLINX)
        assertEquals("https://qa.example.com/", request.baseUri)
    }

    @Test
    fun serverResponsesMapToSuccessOrErrorWithTheirStatus() = runBlocking {
        val api = mockk<APIService>()
        val service = mockk<RetrofitService>(relaxed = true)
        every { service.getApiService(any()) } returns api
        val request = DataRequest(service, config, "warehouses", HTTPMethod.GET, "prod")

        val body = buildJsonObject { put("id", JsonPrimitive(7)) }
        coEvery { api.getKotlinJson(any(), any(), any()) } returns Response.success(body)
        val ok = request.executeApi(headers = mapOf("a" to "b")).first()
        assertEquals(body, (ok as NetworkResult.Success).data.body)

        coEvery { api.getKotlinJson(any(), any(), any()) } returns Response.error(503, "down".toResponseBody())
        val error = request.executeApi().first()
        assertEquals(503, (error as NetworkResult.Error).code)
    }

    @Test
    fun noRequestLeavesWhileTheStoreReportsNoConnection() {
        val store = StateManagementModule().provideStore()
        store.dispatch(NetworkAction.ListenConnection(isConnectionAvailable = false))
        val chain = mockk<Interceptor.Chain>(relaxed = true)

        try {
            ConnectivityInterceptor(store).intercept(chain)
            fail("expected NoInternetException")
        } catch (e: NoInternetException) {
            assertEquals(NetworkError.NO_INTERNET_FOUND.name, e.message)
        }
        verify(exactly = 0) { chain.proceed(any()) }
    }

    @Test
    fun eachRequestGetsItsOwnRetriesOfAFailingServer() {
        var calls = 0
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            calls++
            exchange.sendResponseHeaders(503, 4)
            exchange.responseBody.use { it.write("down".toByteArray()) }
        }
        server.start()
        try {
            val client = OkHttpClient.Builder().addInterceptor(RetryInterceptor(3, 0, 0, listOf(503))).build()
            val request = Request.Builder().url("http://127.0.0.1:${server.address.port}/").build()
            repeat(2) { assertEquals(503, client.newCall(request).execute().use { it.code }) }
            // The first call and two retries, for each request.
            assertEquals(6, calls)
        } finally {
            server.stop(0)
        }
    }
}
