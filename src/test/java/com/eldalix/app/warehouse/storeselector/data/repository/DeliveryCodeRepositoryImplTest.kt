package com.eldalix.app.warehouse.storeselector.data.repository

import com.eldalix.app.common.network.JsonParserImpl
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The delivery-code selector checks a typed ZIP / postal code against the geocode service before it
 * stores it. The network client answers from [answer] and keeps the paths it was asked for.
 */
class DeliveryCodeRepositoryImplTest {

    private val paths = mutableListOf<String?>()
    private var answer: NetworkResult<RetrofitResponse> = NetworkResult.Error("down", 503)

    private val networkClient = mockk<NetworkClient>().also { client ->
        every { client.createRequest(any<EnvironmentInfo>(), any<EndpointInfo>(), any()) } answers {
            paths += secondArg<EndpointInfo>().path
            mockk<NetworkRequest>().also { request ->
                every { request.executeApi(any(), any(), any(), any()) } answers { flowOf(answer) }
            }
        }
    }

    private val repository = DeliveryCodeRepositoryImpl(networkClient, JsonParserImpl())

    @Test
    fun aKnownCodeComesBackAsItsPlaces() = runBlocking {
        answer = NetworkResult.Success(
            RetrofitResponse(200, body = Json.parseToJsonElement("""[{"city":"Issaquah","country":"US","timeZone":"America/Los_Angeles"}]"""))
        )

        val results = repository.isZipCodeValid("98027", "US").toList()

        val success = results.single() as Response.Success
        assertEquals("Issaquah", success.data.single().city)
        assertTrue(paths.single()!!.endsWith("?q=98027&country=USA"))
    }

    @Test
    fun aCallerTakingTheFirstAnswerGetsIt() = runBlocking {
        answer = NetworkResult.Success(
            RetrofitResponse(200, body = Json.parseToJsonElement("""[{"city":"Issaquah","country":"US","timeZone":"America/Los_Angeles"}]"""))
        )

        val first = repository.isZipCodeValid("98027", "US").first() as Response.Success

        assertEquals("Issaquah", first.data.single().city)
    }

    @Test
    fun aCanadianRegionAsksForCanadaInAnyLetterCase() = runBlocking {
        answer = NetworkResult.Success(RetrofitResponse(200, body = Json.parseToJsonElement("[]")))

        repository.isZipCodeValid("K1A0B1", "ca").toList()

        assertTrue(paths.single()!!.endsWith("&country=CAN"))
    }

    @Test
    fun anEmptyAnswerAndAServerErrorAreErrorsNotPlaces() = runBlocking {
        answer = NetworkResult.Success(RetrofitResponse(200, body = null))
        val empty = repository.isZipCodeValid("00000", "US").toList().single() as Response.Error
        assertEquals(0, empty.code)
        assertEquals("Not Found", empty.message)

        answer = NetworkResult.Error(null, 500)
        val failed = repository.isZipCodeValid("00000", "US").toList().single() as Response.Error
        assertEquals(500, failed.code)
        assertEquals("Not Found", failed.message)
    }

    @Test
    fun anUnreadableAnswerIsAnExceptionNotACrash() = runBlocking {
        answer = NetworkResult.Success(RetrofitResponse(200, body = Json.parseToJsonElement("""{"not":"a list"}""")))

        val result = repository.isZipCodeValid("98027", "US").toList().single()

        assertTrue(result is Response.Exception)
    }
}
