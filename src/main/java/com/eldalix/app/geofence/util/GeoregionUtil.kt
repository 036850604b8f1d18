package com.eldalix.app.geofence.util

import com.eldalix.app.geofence.data.model.GeofenceShape
import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.geofence.data.model.Georegion
import com.eldalix.app.model.bff.geofence.LatLong

/**
 * Suspend functions returning Object: the Continuation comes last and the result is the value or a
 * suspension marker.
 */
interface GeoregionUtil {
    /**
     * Adds user location to the list of Georegions.
     */
    suspend fun addUserLocation(lat: Double, lon: Double): List<Georegion>

    /**
     * Removes user location from the list of Georegions.
     */
    suspend fun removeUserLocation(): List<Georegion>

    suspend fun getGeoregions(): List<Georegion>

    /**
     * Checks if there is a user Georegion.
     */
    suspend fun hasUserLocation(): Boolean

    /**
     * Retrieves a list of coordinates that match the given Warehouse ID, geofence type, and shape.
     */
    suspend fun getMatchedCoords(warehouseNumber: String, type: GeofenceType, shape: GeofenceShape): List<LatLong>?

    /**
     * Accepts a null list.
     */
    suspend fun setGeoregions(regions: List<Georegion>?)

    /**
     * String overload of getMatchedCoords; passing enums selects the other overload.
     */
    suspend fun getMatchedCoords(warehouseNumber: String, type: String, shape: String): List<LatLong>?
}
