package com.eldalix.app.geofence.util

import com.eldalix.app.geofence.data.model.GeofenceShape
import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.geofence.data.model.Georegion
import com.google.android.gms.maps.model.LatLng
import kotlin.Pair
import kotlin.Triple

/**
 * All Object-returning methods are suspend functions: the Continuation comes last and the result
 * is the value or a suspension marker.
 */
interface GeofenceUtil {
    /**
     * Sets the geofence information in DataStore.
     *
     * @param geofences The list of Georegion geofences.
     */
    suspend fun setGeofenceInfo(georegions: List<Georegion>, currentLocation: LatLng)

    /**
     * Clears all geofence information from DataStore.
     */
    suspend fun clearGeofenceInfo()

    /**
     * Encodes geofence information into a request ID string.
     */
    fun encodeRequestId(region: Georegion): String

    /**
     * Parses request ID string into Triple of geofenceID, GeofenceType, GeofenceShape Enums.
     */
    fun parseRequestId(requestId: String): Triple<String, GeofenceType, GeofenceShape>

    suspend fun getGeofenceMonitoredWarehouses(): String?

    /**
     * The version arrives boxed as an Integer through the continuation.
     */
    suspend fun getGeofenceVersion(): Int?

    suspend fun getGeofenceLastLocation(): Pair<Double, Double>?

    /**
     * Accepts null, unlike setGeofenceInfo, whose list must not be null.
     */
    suspend fun setGeofenceMonitoredWarehouses(georegions: List<Georegion>?)

    suspend fun setGeofenceVersion(version: Int)

    /**
     * Accepts a null location, unlike setGeofenceInfo, which needs one.
     */
    suspend fun setGeofenceLastLocation(currentLocation: LatLng?)
}
