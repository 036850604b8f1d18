/*
 * Wraps a warehouse inventory repository for product detail screens, turning its flows of Response
 * values into plain lists, nullable lists or Kotlin Result values. Most methods read only the
 * first emission of a repository flow through firstOrNull, while the location search collects the
 * whole flow. The plain variants fold non-success outcomes into an empty list or null. The
 * WithResult variants keep the error message or exception so callers can tell a failure from an
 * empty answer. No state is kept between calls, and each method goes straight to the repository.
 */
package com.eldalix.app.productdetaillanding.domain.usecase

import com.eldalix.app.model.util.Response
import com.eldalix.app.productdetaillanding.config.IOHConfigProvider
import com.eldalix.app.productdetaillanding.presentation.model.InventoryAvailabilityItem
import com.eldalix.app.productdetaillanding.presentation.model.NearByInventoryItem
import com.eldalix.app.productdetaillanding.presentation.model.WarehouseModel
import com.eldalix.app.productdetaillanding.repo.WarehouseIOHRepository
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.google.android.gms.maps.model.LatLng

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull

class WarehouseIOHUseCaseImpl @Inject constructor(
    private val iohRepository: WarehouseIOHRepository,
    private val featureFlag: FeatureFlag,
    private val iohConfigProvider: IOHConfigProvider
) : WarehouseIOHUseCase{

    override suspend fun fetchNearbyWarehouses(
        latitude: Double,
        longitude: Double,
        forceRefresh: Boolean
    ): List<NearByInventoryItem> {
        // Only the first emission is read. If the flow completes without emitting, firstOrNull
        // yields null, the let block is skipped and the method falls through to the empty list at
        // the end.
        iohRepository.fetchNearByWarehouses(latitude, longitude, forceRefresh).firstOrNull()?.let { response ->
            return when (response) {
                is Response.Success -> {
                    response.data
                }
                is Response.Error -> {
                    // Return empty list on error
                    emptyList()
                }
                else -> emptyList()
            }
        }
        return emptyList()
    }

    /**
     * Fetches nearby warehouses. Returns a Result to let callers decide how to handle failures.
     */
    override suspend fun fetchNearbyWarehousesWithResult(
        latitude: Double,
        longitude: Double,
        forceRefresh: Boolean
    ): Result<List<NearByInventoryItem>> {
        return try {
            // A flow that ends without emitting gives null here, which lands in the else branch as
            // a "No response" failure.
            val response = iohRepository.fetchNearByWarehouses(latitude, longitude, forceRefresh).firstOrNull()
            when (response) {
                is Response.Success -> Result.success(response.data)
                is Response.Error -> Result.failure(Exception(response.message ?: "Warehouse API Error"))
                is Response.Exception -> Result.failure(response.e ?: Exception("Warehouse API Exception"))
                else -> Result.failure(Exception("No response from Warehouse API"))
            }
        } catch (e: Exception) {
            // Exceptions thrown while collecting the flow become a failed Result instead of
            // propagating to the caller.
            Result.failure(e)
        }
    }

    override suspend fun fetchWarehouseByLocation(
        lng: LatLng,
        forceRefresh: Boolean
    ): List<WarehouseModel> {
        // Starts empty so that a flow that never emits a Success yields an empty list.
        var warehouseList: List<WarehouseModel>? = emptyList()
        // collectLatest suspends until the flow completes. Each Success overwrites the list, so
        // the last Success wins, and Error or other emissions leave the earlier value in place.
        // For example, Success(A), then Error, then Success(B) returns B.
        iohRepository.getWarehouseSearchResultList(lng,forceRefresh).collectLatest { warehouseResponse ->
            if (warehouseResponse is Response.Success) {
                warehouseList = warehouseResponse.data
            }
        }
        return warehouseList as List<WarehouseModel>
    }

    /***
     * Fetches inventory availability for the given warehouse centerlocations and SKUs.
     *
     * @param warehouseIds List of warehouse center location IDs
     * @param itemIds List of SKUs to check inventory for
     * @return List of InventoryAvailabilityItem or null if no data or error
     */
    override suspend fun fetchInventoryAvailability(
        warehouseIds: List<String>,
        itemIds: List<String>
    ): List<InventoryAvailabilityItem>? {
        android.util.Log.d(
            "Inventory Availability API",
            "UseCase: Fetching inventory for ${warehouseIds.size} warehouses, items: $itemIds"
        )

        // As with the nearby search, only the first emission is used, and an empty flow gives
        // null.
        val response = iohRepository.fetchInventoryAvailability(warehouseIds, itemIds).firstOrNull()

        // Error and any other Response type both map to null, so a null result does not show which
        // failure occurred.
        return when (response) {
            is Response.Success -> {
                response.data
            }
            is Response.Error -> null
            else -> null
        }
    }

    /**
     * Fetches inventory availability and returns a Result so callers can distinguish
     * between a successful (possibly empty) response and failures.
     */
    override suspend fun fetchInventoryAvailabilityWithResult(
        warehouseIds: List<String>,
        itemIds: List<String>
    ): Result<List<InventoryAvailabilityItem>?> {
        return try {
            // Follows the same mapping as fetchNearbyWarehousesWithResult, with inventory-specific
            // fallback messages when the error carries no message or exception.
            val response = iohRepository.fetchInventoryAvailability(warehouseIds, itemIds).firstOrNull()
            when (response) {
                is Response.Success -> Result.success(response.data)
                is Response.Error -> Result.failure(Exception(response.message ?: "Inventory API Error"))
                is Response.Exception -> Result.failure(response.e ?: Exception("Inventory API Exception"))
                else -> Result.failure(Exception("No response from Inventory API"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
