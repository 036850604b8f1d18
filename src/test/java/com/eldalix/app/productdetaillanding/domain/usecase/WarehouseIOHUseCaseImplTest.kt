package com.eldalix.app.productdetaillanding.domain.usecase

import com.eldalix.app.model.util.Response
import com.eldalix.app.productdetaillanding.config.IOHConfigProvider
import com.eldalix.app.productdetaillanding.presentation.model.InventoryAvailabilityItem
import com.eldalix.app.productdetaillanding.presentation.model.NearByInventoryItem
import com.eldalix.app.productdetaillanding.presentation.model.WarehouseModel
import com.eldalix.app.productdetaillanding.repo.WarehouseIOHRepository
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.google.android.gms.maps.model.LatLng
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WarehouseIOHUseCaseImplTest {

    private class FakeRepository(
        private val nearBy: () -> Flow<Response<List<NearByInventoryItem>>>
    ) : WarehouseIOHRepository {
        val asked = mutableListOf<Triple<Double, Double, Boolean>>()
        override fun fetchInventoryAvailability(
            warehouseIds: List<String>,
            itemNumbers: List<String>
        ): Flow<Response<List<InventoryAvailabilityItem>>> = emptyFlow()

        override fun fetchNearByWarehouses(
            latitude: Double,
            longitude: Double,
            includeComingSoonWH: Boolean
        ): Flow<Response<List<NearByInventoryItem>>> {
            asked += Triple(latitude, longitude, includeComingSoonWH)
            return nearBy()
        }

        override fun getWarehouseSearchResultList(
            latLng: LatLng,
            includeComingSoonWH: Boolean
        ): Flow<Response<List<WarehouseModel>>> = emptyFlow()
    }

    // Neither collaborator is read by the nearby-warehouse calls
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun useCase(repository: WarehouseIOHRepository) =
        WarehouseIOHUseCaseImpl(repository, unused<FeatureFlag>(), unused<IOHConfigProvider>())

    private val kirkland = NearByInventoryItem(location = "1-wh", warehouseName = "Kirkland", distance = 1.2, inventoryStatus = "IN_STOCK")
    private val issaquah = NearByInventoryItem(location = "2-wh", warehouseName = "Issaquah", distance = 7.5, inventoryStatus = "OUT_OF_STOCK")

    @Test
    fun nearbyWarehousesComeFromTheFirstAnswerOfTheServer() = runBlocking {
        val repository = FakeRepository {
            flow {
                emit(Response.Success(listOf(kirkland, issaquah)))
                emit(Response.Success(listOf(issaquah)))
            }
        }

        val warehouses = useCase(repository).fetchNearbyWarehouses(47.6, -122.2, true)

        assertEquals(listOf("Kirkland", "Issaquah"), warehouses.map { it.warehouseName })
        assertEquals(listOf(Triple(47.6, -122.2, true)), repository.asked)
    }

    @Test
    fun aFailedOrSilentServerGivesNoWarehousesButTheResultKeepsTheReason() = runBlocking {
        val error = FakeRepository { flowOf(Response.Error(500, "Warehouse down")) }
        val silent = FakeRepository { emptyFlow() }
        val broken = FakeRepository { flow { throw IllegalStateException("socket closed") } }

        assertTrue(useCase(error).fetchNearbyWarehouses(0.0, 0.0, false).isEmpty())
        assertTrue(useCase(silent).fetchNearbyWarehouses(0.0, 0.0, false).isEmpty())

        assertEquals("Warehouse down", useCase(error).fetchNearbyWarehousesWithResult(0.0, 0.0, false).exceptionOrNull()?.message)
        assertEquals("No response from Warehouse API", useCase(silent).fetchNearbyWarehousesWithResult(0.0, 0.0, false).exceptionOrNull()?.message)
        assertEquals("socket closed", useCase(broken).fetchNearbyWarehousesWithResult(0.0, 0.0, false).exceptionOrNull()?.message)
    }
}
