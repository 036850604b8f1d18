package com.eldalix.app.android.util.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.permissionutil.PermissionUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Location utilities backed by the geocoder, locale settings and saved preferences.
 */
public class LocationUtilImpl implements LocationUtil {

    private static final String TAG = "LocationUtilImpl";
    private final Context context;
    private final PermissionUtil permissionUtil;
    private final LocaleManager localeManager;
    private final LocationManager locationManager;
    private final GeneralPreferences generalPreferences;
    private final Geocoder geocoder;
    private String longitude;

    /**
     *
     * @param location1 The first location to measure against.
     * @param location2 The second location to measure against.
     * @return A distance in meters between the two.
     */
    @Override
    public float distanceBetween(@NonNull final LatLng location1, @NonNull final LatLng location2) {
        // Allocates a one-element array per call. Callers measuring many pairs can pass their own
        // array to the three-argument overload.
        return distanceBetween(location1, location2, new float[1]);
    }

    /**
     *
     * @param location1 The first location to measure against.
     * @param location2 The second location to measure against.
     * @param tempArray A reusable array to hold the result value.
     * @return A distance in meters between the two.
     */
    @Override
    public float distanceBetween(final LatLng location1, final LatLng location2, @NonNull final float[] tempArray) {
        // Location.distanceBetween writes the meters into results[0]. An array with fewer than one
        // element throws IllegalArgumentException.
        Location.distanceBetween(
            location1.latitude,
            location1.longitude,
            location2.latitude,
            location2.longitude,
            tempArray
        );
        return tempArray[0];
    }

    @Inject
    public LocationUtilImpl(@ApplicationContext final Context context, final PermissionUtil permissionUtil, final LocaleManager localeManager, final LocationManager locationManager, final GeneralPreferences generalPreferences, final Geocoder geocoder) {
        this.context = context;
        this.permissionUtil = permissionUtil;
        this.localeManager = localeManager;
        this.locationManager = locationManager;
        this.generalPreferences = generalPreferences;
        this.geocoder = geocoder;
    }

    /**
     * Only the US and Puerto Rico regions show miles. Every other region gets kilometers.
     */
    private boolean getUserPrefersMiles() {
        return localeManager.userRegionIsUS() || localeManager.userRegionIsPR();
    }

    /** Converts a distance in meters to kilometers.
     */
    @Override
    public double kilometersFromMeters(final double meters) {
        return meters / KILOMETER_MULTIPLIER;
    }

    private static double milesFromMeters(final double meters) {
        return meters * MILE_MULTIPLIER;
    }

    @NonNull
    @Override
    public LatLngBounds frameLocations(LatLng... locationPoints) {
        // Needs at least one point, because an empty array throws ArrayIndexOutOfBoundsException.
        // A single point gives zero-size bounds at that point.
        double top = locationPoints[0].latitude;
        double bottom = locationPoints[0].latitude;
        double right = locationPoints[0].longitude;
        double left = locationPoints[0].longitude;
        for (int i = 1; i < locationPoints.length; i++) {
            top = Math.max(top, locationPoints[i].latitude);
            bottom = Math.min(bottom, locationPoints[i].latitude);
            right = Math.max(right, locationPoints[i].longitude);
            left = Math.min(left, locationPoints[i].longitude);
        }

        // The southwest corner is (min lat, min lng) and the northeast corner is (max lat, max
        // lng).
        return new LatLngBounds(new LatLng(bottom, left), new LatLng(top, right));
    }

    @NonNull
    @Override
    public String getCurrentGeoLat(@NonNull final Location location) {
        return "";
    }

    @NonNull
    @Override
    public String getCurrentGeoLong(@NonNull final Location location) {
        return "test";
    }

    /**
     * Creates a presentation of a distance in miles or kilometers, depending on the user's region.
     *
     * @param distanceMeters The user's distance to a warehouse.
     */
    @NonNull
    @Override
    public String getDistanceText(double distanceMeters, @NonNull final Context context) {
        final double distance;
        final int formatId;
        // For example, 5000 m shows as about 3.11 miles (5000 * 0.000621371) or as 5.0 km.
        if (getUserPrefersMiles()) {
            distance = milesFromMeters(distanceMeters);
            formatId = R.string.MilesFormat;
        } else {
            distance = kilometersFromMeters(distanceMeters);
            formatId = R.string.KilometersFormat;
        }

        // The double is passed as the single format argument, so both format strings receive one
        // double.
        return context.getResources().getString(formatId, distance);
    }

    /**
     * Creates a geolocation from a zipcode that the user wants to search.
     *
     * @param zipCode The user's search string.
     * @return A geolocation matching the user's request.
     */
    @Nullable
    @Override
    public LatLng getGeoLocation(@NonNull final String zipCode) {
        // Returns null for empty input, a missing geocoder, no match, or any thrown error, so
        // callers must handle null.
        if (zipCode == null || zipCode.isEmpty()) {
            Timber.tag(TAG).d("Zip code is null or empty.");
            return null;
        }

        if (geocoder == null) {
            Timber.tag(TAG).e("Geocoder is null.");
            return null;
        }

        try {
            // This is a synchronous lookup that may reach the network, so keep it off the main
            // thread.
            final List<Address> addresses = geocoder.getFromLocationName(zipCode, 1); // Fetch only 1 result
            if (addresses == null || addresses.isEmpty()) {
                Timber.tag(TAG).d("No addresses found for zip code: %s", zipCode);
                return null;
            } else {
                // Get the first result and extract latitude and longitude
                final Address address = addresses.get(0);
                return new LatLng(address.getLatitude(), address.getLongitude());
            }
        } catch (IOException | NullPointerException e) {
            Timber.tag(TAG).e(e, "Expected exceptions, likely due to connection issues caught while fetching geo location for zip code: %s", zipCode);
        } catch (Exception e) { // Catch all other unexpected exceptions.
            Timber.tag(TAG).e(e, "Caught an unexpected exception while fetching geo location for zip code: %s", zipCode);
        } catch (Throwable e) { // Catch all other unexpected throwables.
            Timber.tag(TAG).e(e, "Caught an unexpected throwable for zipcode: %s.", zipCode);
        }

        return null;
    }

    @NonNull
    @Override
    public String getLongitude() {
        // Null until setLongitude is called.
        return this.longitude;
    }

    @NonNull
    @Override
    public LatLng latLongFromLocation(@Nullable final android.location.Location location) {
        if (location == null) {
            // Null means there is no live fix, so the saved location's target is used instead.
            return generalPreferences.getSavedLocation().target; // If user location not specified, fall back to the saved location.
        }

        // An actual user location:
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    @Override
    public boolean locationServicesAreOn() {
        // Reports whether the location permission is granted and a location provider is enabled.
        return permissionUtil.isLocationGranted(context)
            && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    @NonNull
    @Override
    public LatLng reflect(final LatLng target, final LatLng center) {
        double latitudeDifference = target.latitude - center.latitude;
        double longitudeDifference = target.longitude - center.longitude;

        // This is a point mirror: result = 2 * center - target. For example, target (10, 20)
        // mirrored around (12, 25) gives (14, 30). LatLng clamps latitude to ±90 and wraps
        // longitude into [-180, 180).
        return new LatLng(center.latitude - latitudeDifference, center.longitude - longitudeDifference);
    }

    @Override
    public void setLongitude(@NonNull final String longitude) {
        this.longitude = longitude;
    }

    @Override
    public void showWarehouseLocatorError(@NonNull final Context context) {

        Toast toast = Toast.makeText(
            context,
            R.string.Warehouse_InfoNotAvailable,
            Toast.LENGTH_LONG
        );

        // Move toast down from top of screen based on actionBarSize
        TypedValue tv = new TypedValue();
        // If the theme defines an action bar size, the toast sits below that bar plus the extra
        // offset. Otherwise only the default offset applies.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            int topOffset = (int) context.getResources().getDimension(R.dimen.WarehouseLocator_Error_ActionBarYOffset);
            toast.setGravity(
                Gravity.TOP,
                0,
                actionBarHeight + topOffset
            );
        } else {
            int topOffset = (int) context.getResources().getDimension(R.dimen.WarehouseLocator_Error_DefaultYOffset);
            toast.setGravity(
                Gravity.TOP, 0, topOffset
            );
        }

        toast.show();
    }
}
