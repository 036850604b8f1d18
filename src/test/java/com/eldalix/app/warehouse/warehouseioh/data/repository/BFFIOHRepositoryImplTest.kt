package com.eldalix.app.warehouse.warehouseioh.data.repository

import com.eldalix.app.core.model.network.BaseRequest
import com.eldalix.app.core.model.network.BffIOHRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.util.bff.BffCostcoEnvHeaderConfig
import com.eldalix.app.util.network.UriUtil
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The inventory search request: a relevance search ("searchScore") takes the sort of configuration,
 * the warehouse mode goes out as the whmod header, and the BFF's items come back decoded; a
 * network failure comes back as an error.
 */
@RunWith(RobolectricTestRunner::class)
class BFFIOHRepositoryImplTest {

    private val sent = slot<BaseRequest>()
    private val headers = slot<Map<String, String>>()
    private val request = mockk<NetworkRequest>()

    private val config = mockk<IOHConfigProvider>(relaxed = true).also {
        every { it.getSearchByItemUrl() } returns "https://bff.example/ioh/v1/search"
        coEvery { it.getBffIOHHost(any()) } returns "https://bff.example/"
        every { it.getSortField() } returns "itemNumber"
        every { it.getSortDirection() } returns "asc"
        every { it.getWhmod() } returns "ioh"
    }

    private val repository = BFFIOHRepositoryImpl(
        mockk<NetworkClient>().also { every { it.createRequest(any<EnvironmentInfo>(), any<EndpointInfo>(), any()) } returns request },
        config,
        mockk<BffCostcoEnvHeaderConfig>().also { coEvery { it.getRequestHeaders(false) } returns mapOf("client-id" to "app") },
        Dispatchers.Unconfined,
        Json { ignoreUnknownKeys = true },
        mockk(relaxed = true),
        UriUtil()
    )

    private fun respond(result: NetworkResult<RetrofitResponse>) {
        every { request.executeApi(capture(sent), any(), capture(headers), any()) } returns flowOf(result)
    }

    @Test
    fun relevanceSearchUsesConfiguredSortAndDecodesItems() = runBlocking {
        respond(NetworkResult.Success(RetrofitResponse(body = Json.parseToJsonElement("""{"items":[{"itemNumber":"7"}]}"""))))

        val result = repository.fetchItemByDescription("115", "129", "tv", "searchScore", "desc", "en-US", true).first()

        assertEquals("7", (result as Response.Success).data.iohItems!!.single().itemNumber)
        val body = sent.captured as BffIOHRequest
        assertEquals("129", body.selectedWarehouse)
        assertEquals("tv", body.searchTerm)
        assertEquals("itemNumber", body.sortField)
        assertEquals("asc", body.sortDirection)
        assertTrue(body.isValidMember)
        assertEquals("ioh", headers.captured["whmod"])
        assertEquals("app", headers.captured["client-id"])
    }

    @Test
    fun networkFailureComesBackAsError() = runBlocking {
        respond(NetworkResult.Error(msg = "timeout", code = 504))

        val result = repository.fetchItemByDescription("115", "115", "tv", "price", "desc", "en-US", false).first()

        assertEquals(504, (result as Response.Error).code)
        assertEquals("price", (sent.captured as BffIOHRequest).sortField)
    }
}
