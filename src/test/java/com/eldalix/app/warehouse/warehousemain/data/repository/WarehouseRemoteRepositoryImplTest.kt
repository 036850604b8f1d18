package com.eldalix.app.warehouse.warehousemain.data.repository

import com.eldalix.app.common.network.JsonParserImpl
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.warehouse.FuelPrices
import com.eldalix.app.warehouse.warehousemain.data.cache.WarehouseDetailsCache
import com.eldalix.app.warehouse.warehousemain.data.cache.WarehouseGasCache
import com.eldalix.app.warehouse.warehousemain.data.cache.WarehouseSearchResultCache
import com.eldalix.app.warehouse.warehousemain.util.WarehouseUtilImpl
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The warehouse locator's list: a search by place asks the sale-locations URL from the region's
 * remote configuration for the warehouses near the point and answers with them. The network client
 * answers from [answer] and keeps the URLs it was asked for.
 */
@RunWith(RobolectricTestRunner::class)
class WarehouseRemoteRepositoryImplTest {

    private val urls = mutableListOf<String>()
    private var queries = mutableListOf<Map<String, String>?>()
    private var answer: NetworkResult<RetrofitResponse> = NetworkResult.Error("down", 503)

    private val networkClient = mockk<NetworkClient>().also { client ->
        every { client.createRequest(any<EnvironmentInfo>(), any<EndpointInfo>(), any()) } answers {
            val baseUrl = firstArg<EnvironmentInfo>().baseUrl
            urls += baseUrl + secondArg<EndpointInfo>().path
            mockk<NetworkRequest>().also { request ->
                every { request.baseUri } returns baseUrl
                every { request.executeApi(any(), any(), any(), any()) } answers { queries += secondArg<Map<String, String>?>(); flowOf(answer) }
            }
        }
    }

    private val configuration = mockk<Configuration>().also { config ->
        every { config.getValue(any(), String::class.java) } answers {
            when (firstArg<String>()) {
                "config_ecom_urls" -> """[{"key":"warehouseSaleLocationsAPI","url":"https://warehouses.test/api/salesLocations"},
                    {"key":"gasPrices","url":"https://gas.test/prices/fuel","active_US":true,"active_CA":false}]"""
                "exec_membership_text" -> """{"executiveHoursKey":"Executive"}"""
                "config_ecom_urls_canada" -> """[{"key":"warehouseSaleLocationsAPI","url":"https://warehouses-ca.test/api/salesLocations"}]"""
                else -> null
            }
        }
    }

    private var region = "US"
    private val localeUtil = mockk<LocaleUtil>().also { every { it.region } answers { region } }
    private val json = Json { ignoreUnknownKeys = true }
    private val logger = mockk<Logger>(relaxed = true)
    private val searchCache = mockk<WarehouseSearchResultCache>(relaxed = true).also {
        every { it.isCachedKey(any(), any()) } returns false
    }

    private val repository = WarehouseRemoteRepositoryImpl(
        configuration,
        mockk<WarehouseDetailsCache>(relaxed = true),
        searchCache,
        networkClient,
        JsonParserImpl(),
        WarehouseUtilImpl(json, logger),
        Gson(),
        logger,
        json,
        mockk<WarehouseGasCache>(relaxed = true),
        localeUtil
    )

    private fun warehouses(vararg names: String) = NetworkResult.Success(
        RetrofitResponse(
            200,
            body = Json.parseToJsonElement(
                names.mapIndexed { i, name -> """{"warehouseId":${i + 1},"name":"$name","hours":[{"title":"Executive Member Hours"},{"title":"Warehouse Hours"}]}""" }
                    .joinToString(",", """{"salesLocations":[""", "]}")
            )
        )
    )

    @Test
    fun aSearchByPlaceListsTheWarehousesNearThePoint() = runBlocking {
        answer = warehouses("Issaquah", "Kirkland")

        val result = repository.getWarehouseSearchResultList(LatLng(47.54321, -122.04567), null, false).toList()

        val success = result.single() as Response.Success
        assertEquals(listOf("Issaquah", "Kirkland"), success.data.map { it.name })
        // The hours are split by the executive membership key of the remote configuration.
        assertEquals(listOf("Executive Member Hours"), success.data[0].executiveHours?.map { it.title })
        assertEquals(listOf("Warehouse Hours"), success.data[0].regularHours?.map { it.title })
        val url = urls.single()
        assertTrue(url, url.startsWith("https://warehouses.test/api/salesLocations.json?"))
        assertTrue(url, url.contains("latitude=47.543") && url.contains("longitude=-122.046"))
    }

    @Test
    fun aCanadianRegionReadsTheCanadianConfiguration() = runBlocking {
        region = "CA"
        answer = warehouses("Ottawa")

        repository.getLocatorPins(LatLng(45.4, -75.7), false).toList()

        assertTrue(urls.single().startsWith("https://warehouses-ca.test/api/"))
    }

    @Test
    fun aServerErrorIsReportedNotAnEmptyList() = runBlocking {
        answer = NetworkResult.Error("unavailable", 503)

        val result = repository.getWarehouseSearchResultList(LatLng(47.5, -122.0), null, false).toList().single()

        assertEquals(503 to "unavailable", (result as Response.Error).let { it.code to it.message })
    }

    @Test
    fun aFailedSearchLeavesItsPlaceUncached() = runBlocking {
        repository.getWarehouseSearchResultList(LatLng(47.5, -122.0), null, false).toList()

        // Else a later search there would be answered with the previous place's list.
        verify(exactly = 0) { searchCache.setCacheKey(any(), any()) }
    }

    @Test
    fun anExceptionFromTheCollectorPassesThrough() = runBlocking {
        answer = warehouses("Issaquah")

        val thrown = runCatching { repository.getWarehouseSearchResultList(LatLng(47.5, -122.0), null, false).collect { error("stop") } }

        assertEquals("stop", thrown.exceptionOrNull()?.message)
    }

    @Test
    fun aWarehouseGasPriceIsReadFromTheGasPricesUrlOfItsCountry() = runBlocking {
        answer = NetworkResult.Success(RetrofitResponse(200, body = Json.parseToJsonElement("""{"115":{"regular":"3.99","premium":"4.59"}}""")))

        val result = repository.getGasPriceOfWarehouse(115, "US").toList().single() as Response.Success

        assertEquals(FuelPrices(premium = "4.59", regular = "3.99"), result.data)
        assertEquals("https://gas.test/prices/fuel", urls.single())
        assertEquals(mapOf("warehouseid" to "115"), queries.single())
    }

    @Test
    fun aCountryWithoutActiveGasPricesAsksNothing() = runBlocking {
        assertTrue(repository.getGasPriceOfWarehouse(503, "CA").toList().isEmpty())
        assertTrue(urls.isEmpty())
    }
}
