package com.eldalix.app.warehouse.storeselector.data.repository

import com.eldalix.app.common.network.JsonParserImpl
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.bff.DistributionCenterDto
import com.eldalix.app.model.util.Response
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider
import com.eldalix.app.warehouse.storeselector.data.cache.DistributionCenterCache
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A delivery zip's distribution centers: the network client answers from [answer] and counts the requests.
 */
class DistributionCenterRepositoryImplTest {

    private var requests = 0
    private var answer: NetworkResult<RetrofitResponse> = NetworkResult.Error("down", 503)

    private val networkClient = mockk<NetworkClient>().also { client ->
        every { client.createRequest(any<EnvironmentInfo>(), any<EndpointInfo>(), any()) } answers {
            requests++
            mockk<NetworkRequest>().also { request ->
                every { request.executeApi(any(), any(), any(), any()) } answers { flowOf(answer) }
            }
        }
    }

    private val remoteConfig = mockk<AppConfigRemoteConfigProvider>().also {
        every { it.getDistributionCenter() } returns DistributionCenterDto("dc", "https://dc.test/api/centers", "client", "id")
    }

    private val repository = DistributionCenterRepositoryImpl(
        networkClient, DistributionCenterCache(mockk(relaxed = true), Json), remoteConfig, JsonParserImpl(),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
    )

    @Test
    fun aZipAskedAgainAfterAFailedAnswerIsRequestedAgain() = runBlocking {
        val failed = repository.updateDistributionCenterLocations("98027", "").toList()
        assertEquals(503, (failed.single() as Response.Error).code)

        answer = NetworkResult.Success(RetrofitResponse(200, body = Json.parseToJsonElement("""{"distributionCenters":["1250"]}""")))
        val again = repository.updateDistributionCenterLocations("98027", "").toList()

        assertEquals(2, requests)
        assertEquals(listOf("1250"), (again.single() as Response.Success).data.distributionCenters)
    }
}
