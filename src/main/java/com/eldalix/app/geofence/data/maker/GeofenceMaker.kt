package com.eldalix.app.geofence.data.maker

import com.eldalix.app.geofence.data.model.Georegion
import kotlinx.coroutines.flow.Flow

/**
 * Interface for creating and managing geofence regions.
 */
interface GeofenceMaker {
    /**
     * Registers a list of geofence regions.
     *
     * @param regionList The list of geofence regions to register
     * @return Flow of registration result
     */
    suspend fun registerGeofences(regions: List<Georegion>): Flow<Boolean>

    /**
     * Clears all registered geofences.
     *
     * @return Flow of clear result
     */
    fun clearGeofences(): Flow<Boolean>

    /**
     * Adds a user location geofence.
     *
     * @param latitude  The latitude coordinate
     * @param longitude The longitude coordinate
     */
    suspend fun addUserLocation(lat: Double, lon: Double)

    /**
     * Removes the user location geofence.
     */
    suspend fun removeUserLocation()
}
