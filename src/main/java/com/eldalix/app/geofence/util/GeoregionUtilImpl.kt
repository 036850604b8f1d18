/*
 * Keeps the georegion list as one JSON string in DataStore preferences: getGeoregions decodes it
 * and setGeoregions encodes and writes it. Every other method starts from a fresh getGeoregions
 * read. The coordinate lookups filter that list, and the user-location helpers return changed
 * copies without writing them back. Exceptions are logged and swallowed, so callers see null or an
 * empty list instead.
 */
package com.eldalix.app.geofence.util

import android.content.Context

import com.eldalix.app.geofence.data.model.GeofenceShape
import com.eldalix.app.geofence.data.model.GeofenceType
import com.eldalix.app.geofence.data.model.Georegion
import com.eldalix.app.model.bff.geofence.LatLong
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.util.logfile.LogFile

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@Singleton
internal class GeoregionUtilImpl @Inject constructor(
    @ApplicationContext
    private var context: Context,
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json
) : GeoregionUtil {

    companion object {
        private const val TAG = "Geofence-GeoregionUtilImpl"
    }

    /**
     * Resolves the string keys through find first; if either key does not resolve, no lookup
     * happens and null is returned.
     */
    override suspend fun getMatchedCoords(
        warehouseNumber: String,
        type: String,
        shape: String
    ): List<LatLong>? {
        try {
            val typeKey: GeofenceType? = GeofenceType.find(type)
            val shapeKey: GeofenceShape? = GeofenceShape.find(shape)
            if (null != typeKey && null != shapeKey) {
                return getMatchedCoords(warehouseNumber, typeKey, shapeKey)
            }
        } catch (e: Exception) {
            LogFile.d(context, "$TAG : Exception occurs on the getMatchedCoords() method : e = ${e.localizedMessage}")
        }

        return null
    }

    override suspend fun getMatchedCoords(
        warehouseNumber: String,
        type: GeofenceType,
        shape: GeofenceShape
    ): List<LatLong>? {
        try {
            // A region must match warehouse, type and shape all at once. With duplicates, the
            // first one in stored order wins.
            val regions = getGeoregions().filter { region ->
                region.warehouseNumber == warehouseNumber &&
                    region.type == type &&
                    region.shape == shape
            }
            return regions.firstOrNull()?.coords
        } catch (e: Exception) {
            LogFile.d(context, "$TAG : Exception occurs on the getMatchedCoords() method : e = ${e.localizedMessage}")
        }

        return null
    }

    /**
     * Builds a USER circle with a 100 m radius and warehouse "-1", then appends it to the stored
     * regions. The result is not persisted unless passed to setGeoregions. An existing USER entry
     * is not removed first.
     */
    override suspend fun addUserLocation(lat: Double, lon: Double): List<Georegion> {
        val userLocation = Georegion(
            warehouseNumber = "-1",
            type = GeofenceType.USER,
            shape = GeofenceShape.CIRCLE,
            latitude = lat,
            longitude = lon,
            radiusMeters = 100f,
        )

        val result = getGeoregions().toMutableList()
        result.add(userLocation)

        return result
    }

    override suspend fun getGeoregions(): List<Georegion> {
        try {
            val georegionsStr = dataStorePrefManager.getGeoregions()
            // A null or empty string yields an empty list, and so does malformed JSON after
            // logging, so callers cannot tell a missing value from an unreadable one.
            if (!georegionsStr.isNullOrEmpty()) {
                return json.decodeFromString(json.serializersModule.serializer<MutableList<Georegion>>(), georegionsStr)
            }
        } catch (e: Exception) {
            LogFile.d(context, "$TAG : Exception occurs on the getGeoregions() method : e = ${e.localizedMessage}")
        }

        return emptyList()
    }

    override suspend fun hasUserLocation(): Boolean {
        return getGeoregions()
            .toMutableList()
            .any { i -> i.type == GeofenceType.USER }
    }

    /**
     * Returns the stored regions without any USER entries; like addUserLocation, nothing is
     * written back.
     */
    override suspend fun removeUserLocation(): List<Georegion> {
        return getGeoregions()
            .toMutableList()
            .filter { i -> i.type != GeofenceType.USER }
    }

    override suspend fun setGeoregions(regions: List<Georegion>?) {
        try {
            // A null list clears the stored value, while an empty list is stored as an empty JSON
            // array. If encoding throws, the exception is logged and the stored value stays
            // unchanged.
            if (regions != null) {
                val jsonRegion = json.encodeToString(json.serializersModule.serializer<List<Georegion>>(), regions)
                dataStorePrefManager.setGeoregions(jsonRegion)
            } else {
                dataStorePrefManager.setGeoregions(null)
            }
        } catch (e: Exception) {
            LogFile.d(context, "$TAG : Exception occurs on the setGeoregions() method : e = ${e.localizedMessage}")
        }
    }
}
