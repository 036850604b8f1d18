package com.eldalix.app.onboarding.presentation.ui

import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import com.eldalix.app.common.di.NetworkComponentModule
import com.eldalix.app.common.network.JsonParserImpl
import com.eldalix.app.common.network.NetworkClientImpl
import com.eldalix.app.common.network.NetworkConfigManagerImpl
import com.eldalix.app.common.network.NetworkRequestBuilderImpl
import com.eldalix.app.common.network.clientprovider.RetrofitProvider
import com.eldalix.app.common.network.clientprovider.RetrofitServiceImpl
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppReducer
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefImpl
import com.eldalix.app.storage.datastore.DataStorePrefManagerImpl
import com.eldalix.app.warehouse.warehousemain.data.cache.WarehouseDetailsCache
import com.eldalix.app.warehouse.warehousemain.data.cache.WarehouseGasCache
import com.eldalix.app.warehouse.warehousemain.data.cache.WarehouseSearchResultCache
import com.eldalix.app.warehouse.warehousemain.data.repository.WarehouseRemoteRepositoryImpl
import com.eldalix.app.warehouse.warehousemain.util.WarehouseUtilImpl
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import io.mockk.every
import io.mockk.mockk
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.Dispatchers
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
 * Onboarding's manual warehouse search (WarehouseManualSearchView): the typed text or zip is
 * geocoded into suggestions, a picked suggestion is searched through the app's warehouse repository
 * (WarehouseMainModule's WarehouseRemoteRepositoryImpl over NetworkClientImpl, Retrofit, OkHttp) at
 * the sale-locations URL of config_ecom_urls, here a local HTTP server, and the warehouses are listed.
 */
@RunWith(RobolectricTestRunner::class)
class NewOnboardingManualSearchTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var query = ""

    // Runs the snapshot apply that the view model's state writes posted, so it does not stall Compose for later tests.
    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        server.stop(0)
    }

    private fun searchFor(text: String, status: Int, answer: String): NewOnboardingViewModel {
        server.createContext("/locations.json") { exchange ->
            query = exchange.requestURI.rawQuery.orEmpty()
            val body = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val urls = """[{"key":"warehouseSaleLocationsAPI","url":"http://127.0.0.1:${server.address.port}/locations","idKey":"client-identifier","id":"app"}]"""

        val context = Robolectric.buildActivity(Activity::class.java).get()
        val store = Store(GlobalAppReducer, GlobalAppState())
        val json = Json { ignoreUnknownKeys = true }
        val prefs = DataStorePrefManagerImpl(DataStorePrefImpl(context), Gson(), mockk(relaxed = true), Dispatchers.Unconfined)
        val configuration = mockk<Configuration>().also {
            every { it.getValue(any(), String::class.java) } returns ""
            every { it.getValue("config_ecom_urls", String::class.java) } returns urls
        }
        val converter = NetworkComponentModule().getConverterFactory()
        val retrofit = RetrofitServiceImpl(mockk(relaxed = true), converter, store, context).apply {
            retrofitFactory = object : RetrofitProvider.Factory {
                override fun create(baseUrl: String, okHttpClient: OkHttpClient) = RetrofitProvider(baseUrl, okHttpClient, converter, Gson())
            }
        }
        val networkClient = NetworkClientImpl(NetworkRequestBuilderImpl(NetworkConfigManagerImpl(JsonParserImpl(), configuration), retrofit, context))
        val repository = WarehouseRemoteRepositoryImpl(
            configuration, WarehouseDetailsCache(prefs, json), WarehouseSearchResultCache(prefs, json), networkClient,
            JsonParserImpl(), WarehouseUtilImpl(json, mockk(relaxed = true)), Gson(), mockk(relaxed = true), json,
            WarehouseGasCache(prefs, json), mockk<LocaleUtil>().also { every { it.region } returns "US" },
        )
        val geocoder = Geocoder(context)
        shadowOf(geocoder).setFromLocation(
            listOf(Address(Locale.US).apply { adminArea = "WA"; postalCode = "98134"; latitude = 47.5801; longitude = -122.3352 }),
        )
        val vm = NewOnboardingViewModel(
            context, store, prefs, mockk(relaxed = true), repository, mockk(relaxed = true), mockk(relaxed = true),
            geocoder, mockk(relaxed = true), mockk(relaxed = true), Dispatchers.IO,
        )

        // As WarehouseSearchView and SearchSuggestionComponent do: type, then pick the first suggestion.
        vm.setRegion("US")
        vm.onSearchValueChange(text)
        shadowOf(Looper.getMainLooper()).idle()
        vm.onSearchSuggestionCellClick(vm.getSearchSuggestionList().value.first())

        val until = System.currentTimeMillis() + 10_000
        while (!vm.isWarehouseListLoaded && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return vm
    }

    @Test
    fun aZipSearchListsTheWarehousesNearIt() {
        val vm = searchFor(
            "98134", 200,
            """{"salesLocations":[
              {"salesLocationId":115,"name":"Seattle","address":{"postalCode":"98134","countryName":"US"}},
              {"salesLocationId":1370,"name":"Home showroom","regionCode":"HS","address":{"countryName":"US"}},
              {"salesLocationId":543,"name":"Vancouver","address":{"postalCode":"V5M 4T4","countryName":"CA"}}]}""",
        )

        assertEquals(listOf(115, 543), vm.getFetchWarehouseList().value.map { it.warehouseId })
        assertTrue(query, query.contains("latitude=47.58") && query.contains("longitude=-122.335"))
        assertEquals(false, vm.isWarehouseResponseEmpty)
    }

    @Test
    fun aFailedSearchListsNothing() {
        val vm = searchFor("98134", 500, """{"error":"down"}""")

        assertTrue(vm.getFetchWarehouseList().value.isEmpty())
        assertEquals(true, vm.isWarehouseResponseEmpty)
    }
}
