package com.eldalix.app.model.util

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Distance and map helpers for warehouse locations.
 */
interface LocationUtil {
    fun frameLocations(locations: List<LatLng>): LatLngBounds

    fun getDistanceText(distanceMeters: Double, context: Context, region: String): String

    fun getDistanceValueFromKMUnit(distanceValue: Double, context: Context, region: String): String

    fun getDistanceValueFromMilesUnit(distanceValue: Double, context: Context, region: String): String

    fun reflect(target: LatLng, center: LatLng): LatLng

    fun distanceBetween(location1: LatLng, location2: LatLng, tempArray: FloatArray): Float

    fun distanceBetween(location1: LatLng, location2: LatLng): Float

    fun distanceBetween(fromLat: Double, fromLng: Double, toLat: Double, toLng: Double): Float

    fun isInsidePolygon(userLocation: LatLng, polygonPoints: MutableList<LatLng>): Boolean
}
