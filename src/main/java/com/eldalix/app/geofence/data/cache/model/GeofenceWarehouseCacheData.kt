package com.eldalix.app.geofence.data.cache.model

import android.annotation.SuppressLint
import android.util.Log

import com.eldalix.app.geofence.domain.model.GeofenceWarehouseData

import kotlinx.serialization.Serializable

/**
 * Data class representing cached warehouse information in the geofence system.
 *
 * This class provides a nested structure to store warehouse details including:
 * - Cached timestamp to track cache expiration
 * - Warehouse ID associated with the cached data
 * - Detailed warehouse information from [GeofenceWarehouseData]
 *
 * @property cachedTimestamp Epoch time (in milliseconds) when the data was cached
 * @property warehouseId Unique identifier for the warehouse
 * @property geofenceWarehouseData Comprehensive warehouse data for geofence tracking
 */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class GeofenceWarehouseCacheData(
    val cachedTimestamp: Long = 0,
    val warehouseId: Int = -1,
    val geofenceWarehouseData: GeofenceWarehouseData = GeofenceWarehouseData()
) {
    /**
     * Cached at t=0 ms, a read at 3,600,000 ms is valid and one at 3,600,001 ms is expired. A
     * decoded entry missing its timestamp defaults to 0, so it counts as expired unless
     * allowExpired.
     */
    fun isValid(requestedId: Int, allowExpired: Boolean = false): Boolean {
        return when {
            // Check if IDs match
            warehouseId != requestedId -> {
                Log.d(TAG, "Cache invalid for warehouseId=$requestedId. Cache miss.")
                false
            }
            // If allowExpired is true, return true regardless of timestamp
            allowExpired -> {
                Log.d(TAG, "Cache validation for warehouseId=$requestedId. Allowing expired cache as fallback.")
                true
            }
            // Check if cache has expired (1 hour)
            System.currentTimeMillis() - cachedTimestamp > ONE_HOUR_MILLIS -> {
                Log.d(TAG, "Cache expired for warehouseId=$requestedId. Cache miss.")
                false
            }
            else -> true
        }
    }

    companion object {
        const val TAG = "GeofenceWarehouseCache"
        const val ONE_HOUR_MILLIS = 60 * 60 * 1000L
    }
}
