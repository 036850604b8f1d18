package com.eldalix.app.geofence.data.cache

import com.eldalix.app.geofence.domain.model.GeofenceWarehouseData

/**
 * Interface for caching geofence-related data.
 *
 * Defines operations for storing and retrieving cached warehouse data,
 * supporting geofence functionality by managing temporary storage of warehouse information.
 */
interface GeofenceCache {
    /**
     * Returns null on a miss. With allowExpired, an entry for the same id is returned however old
     * it is.
     */
    suspend fun getWarehouseData(requestedId: Int, allowExpired: Boolean = false): GeofenceWarehouseData?
    suspend fun setWarehouseData(requestedId: Int, data: GeofenceWarehouseData)
}
