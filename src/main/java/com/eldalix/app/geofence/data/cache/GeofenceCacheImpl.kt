/*
 * Stores a warehouse's geofence data as JSON in DataStore and reads it back only when it matches
 * the requested id and is recent enough. When the config provider reports the cache disabled,
 * reads return null and writes do nothing. Writes wrap the data with the current time and
 * warehouse id in GeofenceWarehouseCacheData. Reads decode that wrapper and leave the id and age
 * checks to its isValid method.
 */
package com.eldalix.app.geofence.data.cache

import android.util.Log

import com.eldalix.app.geofence.data.cache.model.GeofenceWarehouseCacheData
import com.eldalix.app.geofence.data.cache.model.GeofenceWarehouseCacheData.Companion.TAG
import com.eldalix.app.geofence.data.config.GeofenceConfigProvider
import com.eldalix.app.geofence.domain.model.GeofenceWarehouseData
import com.eldalix.app.storage.datastore.DataStorePrefManager

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.json.Json

/**
 * Implementation of [GeofenceCache] interface.
 *
 * This class provides caching functionality for geofence-related warehouse data.
 * It handles:
 * - Storing warehouse data with timestamp
 * - Retrieving cached data with validation
 * - Managing cache expiration (1 hour threshold)
 *
 * @property dataStorePrefManager DataStore preferences manager for data storage
 * @property json Json serializer for data serialization
 */
@Singleton
class GeofenceCacheImpl @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
    private val geofenceConfigProvider: GeofenceConfigProvider
) : GeofenceCache {
    override suspend fun getWarehouseData(requestedId: Int, allowExpired: Boolean): GeofenceWarehouseData? {
        if (!geofenceConfigProvider.isGeofenceCacheEnabled()) return null
        // A missing or empty stored string and any decode failure both end as null, so a corrupt
        // entry reads as a cache miss instead of throwing.
        val cacheData = try {
            val cachedWarehouseJson = dataStorePrefManager.getGeofenceWarehouseData()
            if (!cachedWarehouseJson.isNullOrEmpty()) {
                json.decodeFromString<GeofenceWarehouseCacheData>(cachedWarehouseJson)
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing cached warehouse data for id=$requestedId", e)
            null
        }
        // isValid rejects a different warehouse id. Unless allowExpired is set, it also rejects
        // data older than one hour: cached at t and read at t + 3,600,001 ms fails.
        return cacheData?.takeIf { it.isValid(requestedId, allowExpired) }?.geofenceWarehouseData
    }
    override suspend fun setWarehouseData(requestedId: Int, data: GeofenceWarehouseData) {
        if (!geofenceConfigProvider.isGeofenceCacheEnabled()) return
        val warehouseId = data.warehouseModel.warehouseId
        // Only data whose own warehouseId equals the requested id is stored, so a later read for
        // that id cannot return another warehouse's data.
        if (warehouseId == null || warehouseId == -1 || warehouseId != requestedId) {
            Log.w(TAG, "Refusing to cache invalid warehouse data: requested=$requestedId, actual=${data.warehouseModel.warehouseId}")
            return
        }

        val cacheData = GeofenceWarehouseCacheData(
            cachedTimestamp = System.currentTimeMillis(),
            warehouseId = requestedId,
            geofenceWarehouseData = data
        )
        // Encoding or storage errors are logged and swallowed, so callers get no signal that the
        // write failed.
        try {
            val jsonString = json.encodeToString(cacheData)
            dataStorePrefManager.setGeofenceWarehouseData(jsonString)
            Log.d(TAG, "Successfully cached warehouse data for id=$requestedId")
        } catch (e: Exception) {
            Log.e(TAG, "Error saving warehouse data for id=$requestedId", e)
        }
    }
}
