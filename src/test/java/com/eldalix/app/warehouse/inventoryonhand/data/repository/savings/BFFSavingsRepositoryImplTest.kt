package com.eldalix.app.warehouse.inventoryonhand.data.repository.savings

import com.eldalix.app.core.model.network.BffIOHSavingRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.ui.util.Response
import com.eldalix.app.ui.util.UriUtil
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A warehouse's savings: when the load for a newly chosen warehouse fails, asking for that warehouse again loads its own
 * savings, not the savings of the warehouse loaded before.
 */
@RunWith(RobolectricTestRunner::class)
class BFFSavingsRepositoryImplTest {

    private val asked = mutableListOf<String?>()
    private val failing = mutableSetOf<String>()

    private val request = mockk<NetworkRequest>().also { request ->
        every { request.executeApi(any(), any(), any(), any()) } answers {
            val warehouse = (firstArg<BffIOHSavingRequest>()).currentWarehouse
            asked += warehouse
            flowOf(
                if (warehouse in failing) NetworkResult.Error("unavailable", 503)
                else NetworkResult.Success(RetrofitResponse(200, body = Json.parseToJsonElement("""{"items":[{"itemNumber":"item-$warehouse"}]}""")))
            )
        }
    }

    private val repository = BFFSavingsRepositoryImpl(
        mockk<NetworkClient>().also { every { it.createRequest(any<EnvironmentInfo>(), any<EndpointInfo>(), any()) } returns request },
        mockk<IOHConfigProvider>(relaxed = true).also {
            every { it.cacheDuration } returns 5
            every { it.savingByWarehouseUrl } returns "https://bff.example/ioh/v1/savings"
            coEvery { it.getBffIOHHost(any()) } returns "https://bff.example/"
        },
        Dispatchers.Unconfined,
        Json { ignoreUnknownKeys = true },
        mockk(relaxed = true),
        UriUtil()
    )

    private fun savingsOf(warehouse: String) = runBlocking { repository.fetchBffSavingsData(warehouse).last() }

    @Test
    fun aWarehouseWhoseSavingsFailedToLoadGetsItsOwnSavingsNextTime() {
        assertEquals("item-115", (savingsOf("115") as Response.Success).data.iohItems!!.single().itemNumber)
        failing += "129"
        assertTrue(savingsOf("129") is Response.Error)
        failing.clear()

        assertEquals("item-129", (savingsOf("129") as Response.Success).data.iohItems!!.single().itemNumber)
        assertEquals(listOf("115", "129", "129"), asked)
    }
}
