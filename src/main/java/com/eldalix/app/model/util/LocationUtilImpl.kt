package com.eldalix.app.model.util

import android.content.Context
import android.location.Location
import com.eldalix.app.modal.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.PolyUtil
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Utility functionality implementation for simple location-related functions. Useful for
 * abstracting out and thus decoupling modules for easier testing.
 */
@Singleton
class LocationUtilImpl @Inject constructor() : LocationUtil {

    /**
     * Calculates the smallest possible rectangular boundary that includes the supplied locations
     *
     * @param locations List of location points
     * @return LatLngBounds object with the given points framed as a rectangular boundary
     *           object

     */
    override fun frameLocations(locations: List<LatLng>): LatLngBounds {

        // An empty list throws IndexOutOfBoundsException here, so callers must pass at least one
        // point. The first point seeds all four extremes.
        var maxLat = locations[0].latitude
        var minLat = locations[0].latitude
        var maxLng = locations[0].longitude
        var minLng = locations[0].longitude

        // Iteration starts at index 1 because index 0 already seeded the extremes. A single point
        // gives zero-size bounds.
        val iter = locations.listIterator(1)
        while (iter.hasNext()) {
            val location = iter.next()
            maxLat = maxLat.coerceAtLeast(location.latitude)
            minLat = minLat.coerceAtMost(location.latitude)
            maxLng = maxLng.coerceAtLeast(location.longitude)
            minLng = minLng.coerceAtMost(location.longitude)
        }
        // LatLngBounds takes the southwest corner first, then the northeast corner.
        return LatLngBounds( LatLng(minLat, minLng), LatLng(maxLat, maxLng))


    }

    /**
     * Generates a String representation of a distance given in meters.
     *
     * @param distanceMeters The distance to format.
     * @param context Provides access to resource localizations.
     * @param region The region code; "US" selects miles, anything else kilometers.
     *
     * @return A String representation of the given distance.
     */
    override fun getDistanceText(distanceMeters: Double, context: Context, region: String): String {
        val distanceValue: Double
        val stringId: Int
        // For example, 5000 m becomes about 3.107 in the miles format and 5.0 in the kilometers
        // format.
        if (getUserPrefersMiles(region)) {
            stringId = R.string.WarehouseMilesFormat
            distanceValue = milesFromMeters(distanceMeters)
        } else {
            stringId = R.string.WarehouseKilometersFormat
            distanceValue = kilometersFromMeters(distanceMeters)
        }

        // The value is passed as a Double, so both format strings need a floating-point
        // placeholder.
        return context.resources.getString(stringId, distanceValue)
    }

    /**
     * Generates a String representation of a distance given in kilometers.
     *
     * @param distanceValue The kilometer distance to format.
     * @param context Provides access to resource localizations.
     * @param region The region code; "US" selects miles, anything else kilometers.
     *
     * @return A String representation of the given distance.
     */
    override fun getDistanceValueFromKMUnit(distanceValue: Double, context: Context, region: String): String {
        var distValue = distanceValue
        val stringId: Int
        if (getUserPrefersMiles(region)) {
            stringId = R.string.WarehouseMilesFormat
            // 10 km / 1.60934 gives about 6.214 miles.
            distValue = kilometersToMiles(distanceValue)
        } else {
            stringId = R.string.WarehouseKilometersFormat
        }

        return context.resources.getString(stringId, distValue)
    }

    /**
     * Generates a String representation of a distance given in miles.
     *
     * @param distanceValue The Miles distance to format.
     * @param context Provides access to resource localizations.
     * @param region The region code; "US" selects miles, anything else kilometers.
     *
     * @return A String representation of the given distance.
     */
    override fun getDistanceValueFromMilesUnit(distanceValue: Double, context: Context, region: String): String {
        var distValue = distanceValue
        val stringId: Int
        if (getUserPrefersMiles(region)) {
            stringId = R.string.WarehouseMilesFormat
        } else {
            stringId = R.string.WarehouseKilometersFormat
            // 10 miles * 1.60934 gives 16.0934 km.
            distValue = milesToKilometers(distanceValue)
        }

        return context.resources.getString(stringId, distValue)
    }

    /**
     * Mirrors the target point through the center point.
     */
    override fun reflect(target: LatLng, center: LatLng): LatLng {
        // Example: target (10, 20) and center (12, 25) give offsets (-2, -5), which reflect to
        // (14, 30). LatLng clamps latitude to [-90, 90] and wraps longitude, so a reflection near
        // the poles or the antimeridian is not a true mirror.
        val offsetLatitude = target.latitude - center.latitude
        val offsetLongitude = target.longitude - center.longitude

        return LatLng(center.latitude - offsetLatitude,
            center.longitude - offsetLongitude)
    }

    /**
     * Location.distanceBetween writes meters into index 0, and bearings into indices 1 and 2 when
     * the array is long enough. tempArray needs at least one element. Passing it in lets callers
     * reuse one buffer across many calls.
     */
    override fun distanceBetween(location1: LatLng, location2: LatLng, tempArray: FloatArray): Float {
        Location.distanceBetween(
            location1.latitude,
            location1.longitude,
            location2.latitude,
            location2.longitude,
            tempArray)
        return tempArray[0]
    }

    override fun distanceBetween(location1: LatLng, location2: LatLng): Float {
        // A one-element buffer receives only the distance and no bearings.
        val distanceBuffer = FloatArray(1)
        return distanceBetween(location1, location2, distanceBuffer)
    }

    override fun distanceBetween(fromLat: Double, fromLng: Double, toLat: Double, toLng: Double): Float {
        val distance = FloatArray(1)

        Location.distanceBetween(
            fromLat,
            fromLng,
            toLat,
            toLng,
            distance
        )

        return distance[0]
    }

    /**
     * Queries whether the user prefers imperial measurements, based on the given region code.
     *
     * @param region The region code.
     *
     * @return True if the region is "US", false otherwise.
     */
    private fun getUserPrefersMiles(region: String): Boolean {
        // The match is exact and case-sensitive, so "us" selects kilometers.
        return region == "US"
    }

    private fun kilometersToMiles(distanceKm: Double): Double {
        // One mile is 1.60934 km.
        val conversionFactor = 1.60934
        return distanceKm / conversionFactor
    }

    private fun milesToKilometers(distanceMiles: Double): Double {
        val conversionFactor = 1.60934
        return distanceMiles * conversionFactor;
    }

    private fun milesFromMeters(distanceMeters: Double): Double {
        // 0.000621371 miles per meter: 1609.34 m gives about 1.0 mile.
        return distanceMeters * 0.000621371
    }

    private fun kilometersFromMeters(distanceMeters: Double): Double {
        return distanceMeters / 1000
    }


    /**
     * Queries whether a given point is inside a polygon.
     *
     * @param userLocation is the point to query.
     * @param polygonPoints represent the list of points off of which a polygon is formed, in a
     * coherent order and with no intersecting lines.
     *
     * @return True if this point is within the bounds off of the polygon points, false
     * otherwise.
     */
    override fun isInsidePolygon(userLocation: LatLng, polygonPoints: MutableList<LatLng>) : Boolean {
        // With geodesic set to true, polygon edges follow great-circle paths instead of straight
        // lines on the Mercator projection.
        return PolyUtil.containsLocation(userLocation, polygonPoints, true);
    }
}
