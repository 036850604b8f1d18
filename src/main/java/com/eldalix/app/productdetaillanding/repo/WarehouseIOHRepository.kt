package com.eldalix.app.productdetaillanding.repo

import com.eldalix.app.model.util.Response
import com.eldalix.app.productdetaillanding.presentation.model.InventoryAvailabilityItem
import com.eldalix.app.productdetaillanding.presentation.model.NearByInventoryItem
import com.eldalix.app.productdetaillanding.presentation.model.WarehouseModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow

/**
 * Warehouse operations of the product page: inventory in warehouses, nearby warehouses and the
 * warehouse search.
 */
interface WarehouseIOHRepository {
    fun fetchInventoryAvailability(
        warehouseIds: List<String>,
        itemNumbers: List<String>
    ): Flow<Response<List<InventoryAvailabilityItem>>>

    fun fetchNearByWarehouses(
        latitude: Double,
        longitude: Double,
        includeComingSoonWH: Boolean
    ): Flow<Response<List<NearByInventoryItem>>>

    fun getWarehouseSearchResultList(
        latLng: LatLng,
        includeComingSoonWH: Boolean
    ): Flow<Response<List<WarehouseModel>>>
}
