/*
 * Declares the warehouse inventory lookups: item availability across warehouses, warehouses near a
 * coordinate, and warehouses for a map position. The plain variants return a nullable list, while
 * the WithResult variants wrap the outcome in Result, and for availability the list inside stays
 * nullable.
 */
package com.eldalix.app.productdetaillanding.domain.usecase

import com.eldalix.app.productdetaillanding.presentation.model.InventoryAvailabilityItem
import com.eldalix.app.productdetaillanding.presentation.model.NearByInventoryItem
import com.eldalix.app.productdetaillanding.presentation.model.WarehouseModel
import com.google.android.gms.maps.model.LatLng

interface WarehouseIOHUseCase {
    suspend fun fetchInventoryAvailability(
        itemIds: List<String>,
        warehouseIds: List<String>
    ): List<InventoryAvailabilityItem>?

    suspend fun fetchInventoryAvailabilityWithResult(
        itemIds: List<String>,
        warehouseIds: List<String>
    ): Result<List<InventoryAvailabilityItem>?>

    /**
     * addWarehousePickup defaults to true here, in the WithResult variant and in the LatLng
     * lookup, so callers that omit it always get true.
     */
    suspend fun fetchNearbyWarehouses(
        latitude: Double,
        longitude: Double,
        addWarehousePickup: Boolean = true
    ): List<NearByInventoryItem>?

    suspend fun fetchNearbyWarehousesWithResult(
        latitude: Double,
        longitude: Double,
        addWarehousePickup: Boolean = true
    ): Result<List<NearByInventoryItem>>

    suspend fun fetchWarehouseByLocation(
        latLng: LatLng,
        addWarehousePickup: Boolean = true
    ): List<WarehouseModel>?
}
