/*
 * Turns backend geofence data into Georegion values. A JSON string is decoded into response DTOs.
 * Each GeofenceItem's geofences are kept only when they have a known category and a usable enabled
 * circle or polygon, and each kept geofence is mapped with the item id as the region key. A
 * polygon is reduced to a center and a radius. These come from its reference when the reference
 * has both. Otherwise the center is the vertex average and the radius is the haversine distance to
 * the farthest vertex.
 */
package com.eldalix.app.geofence.data.model

import com.eldalix.app.model.bff.geofence.Geofence
import com.eldalix.app.model.bff.geofence.GeofenceItem
import com.eldalix.app.model.bff.geofence.GeofenceResponseDto
import com.eldalix.app.model.bff.geofence.LatLong
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.serialization.json.Json

fun List<GeofenceItem>.mapToGeoregions(): List<Georegion> {
    return this.flatMap { it.mapToGeoregions() }
}

/**
 * Returns an empty list when geofences is null. The id check in the filter guarantees that the
 * later id!! has a value.
 */
fun GeofenceItem.mapToGeoregions(): List<Georegion> {
    return this.geofences
        ?.filter {
            // evaluated but not used by the filter
            this.id != null && this.isEnabled == false
            this.id != null && isValidGeofenceType(it) && isValidGeofenceShape(it)
        }
        ?.map { mapToGeoRegion(it, this.id!!) }
        .orEmpty()
}

/**
 * Returns null only when geofenceData is null. Malformed JSON makes decodeFromString throw instead
 * of returning null.
 */
fun mapToGeofencePropertyWrapper(
    geofenceData: String?,
    json: Json
): List<GeofenceResponseDto>? = geofenceData?.let {
    return json.decodeFromString<ArrayList<GeofenceResponseDto>>(it)
}

private fun isValidGeofenceType(geofence: Geofence): Boolean {
    return when (geofence.geofenceType?.lowercase() ?: return false) {
        GeofenceType.ENTRANCE.value -> true
        GeofenceType.GAS.value -> true
        GeofenceType.GAS_STATION.value -> true
        GeofenceType.LOCATION.value -> true
        else -> false
    }
}

/**
 * A null isEnabled counts as enabled, and only an explicit false rejects the geofence. A polygon
 * needs at least one coordinate, so centroid and maxOf never get an empty list.
 */
private fun isValidGeofenceShape(geofence: Geofence): Boolean {
    return when (geofence.type?.lowercase()) {
        GeofenceShape.CIRCLE.value -> {
            geofence.isEnabled != false &&
            geofence.center?.lat != null &&
                geofence.center?.long != null &&
                geofence.radius != null
        }
        GeofenceShape.POLYGON.value -> {
            geofence.isEnabled != false &&
            geofence.coords != null &&
                geofence.coords!!.isNotEmpty()
        }
        else -> {
            false
        }
    }
}

private fun hasValidReference(geofence: Geofence): Boolean {
    return geofence.reference?.center != null &&
        geofence.reference?.radius != null
}

private fun mapToGeoRegion(geofence: Geofence, warehouseId: String): Georegion {
    return when (geofence.type?.lowercase() == GeofenceShape.POLYGON.value) {
        true -> {
            // The reference is used only when both its center and its radius exist. A reference
            // with a center but no radius falls back to values computed from coords.
            val center = when (hasValidReference(geofence)) {
                true -> geofence.reference!!.center!!
                else -> geofence.coords!!.centroid()
            }
            val radius = when (hasValidReference(geofence)) {
                true -> geofence.reference!!.radius!!
                else -> geofence.coords!!.maxOf { distanceMeters(center, it) }
            }
            Georegion(
                warehouseId,
                type = mapToGeoregionType(geofence.geofenceType ?: ""),
                shape = mapToGeoregionShape(geofence.type ?: ""),
                latitude = center.lat!!,
                longitude = center.long!!,
                radiusMeters = radius.toFloat(),
                coords = geofence.coords
            )
        }
        else -> {
            Georegion(
                warehouseId,
                type = mapToGeoregionType(geofence.geofenceType ?: ""),
                shape = mapToGeoregionShape(geofence.type ?: ""),
                latitude = geofence.center!!.lat!!,
                longitude = geofence.center!!.long!!,
                radiusMeters = geofence.radius!!.toFloat(),
                coords = geofence.coords
            )
        }
    }
}

private fun mapToGeoregionShape(string: String): GeofenceShape {
    return when (string.lowercase()) {
        GeofenceShape.CIRCLE.value -> GeofenceShape.CIRCLE
        GeofenceShape.POLYGON.value -> GeofenceShape.POLYGON
        else -> GeofenceShape.UNKNOWN
    }
}

private fun mapToGeoregionType(string: String): GeofenceType {
    return when (string.lowercase()) {
        GeofenceType.ENTRANCE.value -> GeofenceType.ENTRANCE
        GeofenceType.GAS.value -> GeofenceType.GAS
        GeofenceType.GAS_STATION.value -> GeofenceType.GAS_STATION
        GeofenceType.LOCATION.value -> GeofenceType.LOCATION
        else -> GeofenceType.UNKNOWN
    }
}

fun List<LatLong>.centroid(): LatLong {
    // Missing coordinates count as 0.0. The result is the plain mean of the vertices, not the area
    // centroid; for example, (0,0),(0,2),(2,2),(2,0) gives (1,1).
    val latitude = this.map { it.lat ?: 0.0 }.average()
    val longitude = this.map { it.long ?: 0.0 }.average()
    return LatLong(latitude, longitude)
}

// Haversine distance; 0.0 when any coordinate is missing
fun distanceMeters(a: LatLong, b: LatLong): Double {
    if (a.lat != null && a.long != null && b.lat != null && b.long != null) {
        // Mean earth radius in meters. Example: two points one degree of latitude apart on the
        // same meridian give deltaLat ≈ 0.017453 rad and a sqrt term ≈ 0.0087265, so
        // 2·6371000·asin(0.0087265) ≈ 111195 m.
        val earthRadius = 6371000.0
        val deltaLat = Math.toRadians(b.lat!! - a.lat!!)
        val deltaLng = Math.toRadians(b.long!! - a.long!!)
        val lat1 = Math.toRadians(a.lat!!)
        val lat2 = Math.toRadians(b.lat!!)
        return 2 * earthRadius * asin(
            sqrt(
                sin(deltaLat / 2).pow(2) +
                    cos(lat1) * cos(lat2) * sin(deltaLng / 2).pow(2)
            )
        )
    } else {
        return 0.0
    }
}
