/*
 * Stores, reads and clears the device's geofence state, and builds and parses the request IDs that
 * identify each georegion. The georegion list itself goes through GeoregionUtil, while the last
 * location, the monitored-warehouse value and the version go to DataStorePrefManager.
 * setGeofenceInfo and clearGeofenceInfo write the same three pieces in the same order, so a caller
 * sees the list, the location and the monitored subset change together. encodeRequestId and
 * parseRequestId share one pipe-separated layout, with the marker constants at even indexes and
 * the values at odd ones.
 */
package com.eldalix.app.geofence.util

import com.eldalix.app.geofence.data.model.GeofenceShape
import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.geofence.data.model.Georegion
import com.eldalix.app.geofence.data.model.getMonitoredGeoregions
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.google.android.gms.maps.model.LatLng

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GeofenceUtilImpl @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val georegionUtil: GeoregionUtil
) : GeofenceUtil {

    /**
     * Passing null to each of the three setters undoes everything setGeofenceInfo wrote.
     */
    override suspend fun clearGeofenceInfo() {
        georegionUtil.setGeoregions(null)
        setGeofenceLastLocation(null)
        setGeofenceMonitoredWarehouses(null)
    }

    override fun encodeRequestId(region: Georegion): String {
        // Splitting the result on "|" puts the warehouse number, type value and shape value at
        // indexes 1, 3 and 5, which are the indexes parseRequestId reads.
        return "$WAREHOUSE_NUMBER|${region.warehouseNumber}|$TYPE|${region.type.value}|$SHAPE|${region.shape.value}"
    }

    override suspend fun getGeofenceLastLocation(): Pair<Double, Double>? {
        return dataStorePrefManager.getGeofenceLastLocation()
    }

    override suspend fun getGeofenceMonitoredWarehouses(): String? =
        dataStorePrefManager.getGeofenceMonitoredWarehouses()

    override suspend fun getGeofenceVersion(): Int? {
        return dataStorePrefManager.getGeofenceVersion()
    }

    /**
     *  Request ID format = WH_NO|<warehouse number>|T|<type>|S|<shape>
     *  @param requestId - encoded request ID as built by [encodeRequestId]
     *  @return [Triple] containing [Georegion] details extracted from request ID
     */
    override fun parseRequestId(requestId: String): Triple<String, GeofenceType, GeofenceShape> {
        // Only the value segments are read, so the markers at indexes 0, 2 and 4 are never
        // checked.
        val parts = requestId.split("|")

        // A short ID falls back per field, so "WH_NO|42" splits into two parts and gives warehouse
        // "42" with type and shape both taken from UNKNOWN.
        val warehouseNumber = parts.getOrNull(1) ?: UNKNOWN
        val type = parts.getOrNull(3) ?: UNKNOWN
        val shape = parts.getOrNull(5) ?: UNKNOWN
        // If find returns null for a segment, the UNKNOWN enum entry is used, so a malformed ID
        // never throws here.
        return Triple(
            warehouseNumber,
            GeofenceType.find(type) ?: GeofenceType.UNKNOWN,
            GeofenceShape.find(shape) ?: GeofenceShape.UNKNOWN
        )
    }

    /**
     * The monitored value is derived from the same list just saved, through
     * getMonitoredGeoregions.
     */
    override suspend fun setGeofenceInfo(georegions: List<Georegion>, currentLocation: LatLng) {
        georegionUtil.setGeoregions(georegions)
        setGeofenceLastLocation(currentLocation)
        setGeofenceMonitoredWarehouses(georegions)
    }

    override suspend fun setGeofenceLastLocation(currentLocation: LatLng?) {
        // A null location stores null for both latitude and longitude, which is how
        // clearGeofenceInfo resets it.
        dataStorePrefManager.setGeofenceLastLocation(currentLocation?.latitude, currentLocation?.longitude)
    }

    override suspend fun setGeofenceMonitoredWarehouses(georegions: List<Georegion>?) {
        // A null list stays null, and getMonitoredGeoregions is skipped.
        dataStorePrefManager.setGeofenceMonitoredWarehouses(georegions?.getMonitoredGeoregions())
    }

    override suspend fun setGeofenceVersion(version: Int) {
        dataStorePrefManager.setGeofenceVersion(version)
    }

    companion object {
        const val UNKNOWN = "UNKNOWN"

        const val WAREHOUSE_NUMBER = "WH_NO"
        const val TYPE = "T"
        const val SHAPE = "S"
    }
}
