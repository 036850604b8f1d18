package com.eldalix.app.android.util.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Utility class for location services.
 */
public interface LocationUtil {
    /**
     * Exposes the same constants through Companion.INSTANCE.
     */
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Miles per meter: 1609.344 m * 0.000621371 is about 1.0 mile.
     */
    double MILE_MULTIPLIER = 0.000621371;
    /**
     * Meters per kilometer, used as a divisor: 2500 m / 1000.0 = 2.5 km.
     */
    double KILOMETER_MULTIPLIER = 1000.0;

    /**
     *
     * @param location1 The first location to measure against.
     * @param location2 The second location to measure against.
     * @return A distance in meters between the two.
     */
    float distanceBetween(@NotNull LatLng location1, @NotNull LatLng location2);

    /**
     *
     * @param location1 The first location to measure against.
     * @param location2 The second location to measure against.
     * @param tempArray A reusable array to hold the result value.
     * @return A distance in meters between the two.
     */
    float distanceBetween(@NotNull LatLng location1, @NotNull LatLng location2, @NotNull float[] tempArray);

    /**
     * Creates a {@link LatLngBounds} that encloses the given {@link LatLng}
     * @param locations location points to enclose
     * @return frame containing the given locations
     */
    @NotNull
    LatLngBounds frameLocations(@NotNull LatLng... locations);

    @NotNull
    String getCurrentGeoLat(@NotNull Location location);

    @NotNull
    String getCurrentGeoLong(@NotNull Location location);

    /**
     * Creates a presentation of a distance in miles or kilometers, depending on the user's region.
     * @param distanceMeters The user's distance to a warehouse.
     */
    @NotNull
    String getDistanceText(double distanceMeters, @NotNull Context context);

    /**
     * Creates a geolocation from a zipcode that the user wants to search.
     * @param zipCode The user's search string.
     * @return A geolocation matching the user's request.
     */
    @Nullable
    LatLng getGeoLocation(@NotNull String zipCode);

    @NotNull
    String getLongitude();

    /**
     * Divides by KILOMETER_MULTIPLIER, so 1500.0 gives 1.5.
     */
    double kilometersFromMeters(double meters);

    /**
     * In LocationUtilImpl, a null location falls back to the saved location.
     */
    @NotNull
    LatLng latLongFromLocation(@Nullable Location location);

    boolean locationServicesAreOn();

    /**
     * Reflect a location point around another
     * @param target location point to reflect
     * @param center location point to reflect around
     * @return {@link LatLng} point that target reflected around the given center point
     */
    @NotNull
    LatLng reflect(@NotNull LatLng target, @NotNull LatLng center);

    void setLongitude(@NotNull String longitude);

    /**
     * Displays a toast indicating that warehouse information is not available.
     */
    void showWarehouseLocatorError(@NotNull Context context);

    /**
     * Holds copies of MILE_MULTIPLIER and KILOMETER_MULTIPLIER. Keep both pairs equal, because
     * callers may read either one.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();

        public static final double MILE_MULTIPLIER = 0.000621371;
        public static final double KILOMETER_MULTIPLIER = 1000.0;

        private Companion() {
        }
    }
}
