/*
 * Static helpers for map coordinates and distances: bounding boxes over points, distances from
 * Location.distanceBetween, meter conversions, and display text in miles or kilometers chosen by
 * the user's region. It also reports whether location can be used (permission plus a non-passive
 * provider) and shows a warning toast placed below the action bar. Several helpers read context
 * and resources from the application singleton, so that instance must exist first.
 */
package com.eldalix.app.android.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;

import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.raizlabs.android.coreutils.collections.ListUtils;

import java.util.List;

/**
 * Utility Class for the app, all methods here are static, and this class should not be instantiated.
 */
public class LocationUtils {

    /**
     * Meters per kilometer; a meter value is divided by it.
     */
    static final double KILOMETER_MULTIPLIER = 1000.0;
    /**
     * Miles per meter, so 1609 m × 0.000621371 ≈ 1.0 mile.
     */
    static final double MILE_MULTIPLIER = 0.000621371;

    /**
     * Construct and return a bounding box of the given latLngs.
     *
     * @param latLngs the latLngs
     * @return the bounding box
     */
    public static LatLngBounds frameLocations(LatLng... latLngs) {
        // At least one point is required, because an empty argument list throws at index 0. The
        // box starts as that single point and widens with each later one.
        double maxLat = latLngs[0].latitude;
        double minLat = latLngs[0].latitude;
        double minLng = latLngs[0].longitude;
        double maxLng = latLngs[0].longitude;

        for (int i = 1; i < latLngs.length; i++) {
            LatLng latLng = latLngs[i];
            maxLat = Math.max(maxLat, latLng.latitude);
            minLat = Math.min(minLat, latLng.latitude);
            maxLng = Math.max(maxLng, latLng.longitude);
            minLng = Math.min(minLng, latLng.longitude);
        }

        // TODO: these all assume that the locations never span 180 deg lng.
        return new LatLngBounds(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng));
    }

    public static float distanceBetween(LatLng latLng1, LatLng latLng2) {
        // throwaway is created just because we only want the first entry in the array.
        return distanceBetween(latLng1, latLng2, new float[1]);
    }

    /**
     * results must have at least one slot. The platform writes the distance in meters to
     * results[0], and writes bearings to later slots if the array is longer.
     */
    public static float distanceBetween(LatLng latLng1, LatLng latLng2, float[] results) {
        Location.distanceBetween(latLng1.latitude, latLng1.longitude, latLng2.latitude, latLng2.longitude, results);
        return results[0];
    }

    private static double milesFromMeters(double meters) {
        return meters * MILE_MULTIPLIER;
    }

    public static double kilometersFromMeters(double meters) {
        return meters / KILOMETER_MULTIPLIER;
    }

    /**
     * Mirrors latLng through center. For example, center (10,20) and point (12,25) give w=-2 and
     * h=-5, so the result is (8,15).
     */
    public static LatLng reflect(LatLng center, LatLng latLng) {
        double w = center.latitude - latLng.latitude;
        double h = center.longitude - latLng.longitude;
        return new LatLng(center.latitude + w, center.longitude + h);
    }

    /**
     * A null location yields null.
     */
    public static LatLng latLongFromLocation(Location location){
        if (location == null){
            return null;
        }
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Miles apply only when the user's region is the US or Puerto Rico; every other region gets
     * kilometers.
     */
    private static boolean getUserPrefersMiles() {
        return LocaleManager.get().userRegionIsUS() || LocaleManager.get().userRegionIsPR();
    }


    public static String getDistanceText(double distanceInMeters) {

        // Format the distance for display in the correct units, based on user's locale.
        double distance = 0;
        // For 1609.34 m, a miles user gets about 1.0 passed to MilesFormat and any other user gets
        // 1.609 passed to KilometersFormat. The format string sets the rounding.
        int format = 0;
        if (getUserPrefersMiles()) {
            format = R.string.MilesFormat;
            distance = milesFromMeters(distanceInMeters);
        } else {
            format = R.string.KilometersFormat;
            distance = kilometersFromMeters(distanceInMeters);
        }

        return CostcoApplication.getInstance().getResources().getString(format, distance);
    }

    public static boolean locationServicesAreOn() {
        Context context = CostcoApplication.getInstance().getApplicationContext();
        // Under runtime permissions the permission must be granted, and a location provider must
        // also be enabled.
        if (PermissionUtils.USES_RUNTIME_PERMISSIONS_MODEL && !PermissionUtils.isLocationGranted(context)) {
            return false;
        }

        LocationManager locationManager = (LocationManager) CostcoApplication.getInstance().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> locationProviders = locationManager.getProviders(true/* enabledOnly */);
        if (ListUtils.isEmpty(locationProviders) == false) {
            // The passive provider only relays fixes that others request, so on its own it does
            // not count as location being on.
            locationProviders.remove(LocationManager.PASSIVE_PROVIDER);
        }
        // True when at least one enabled provider other than the passive one remains.
        return (!ListUtils.isEmpty(locationProviders));
    }


    public static void showWarehouseLocatorError() {
        Context appContext = CostcoApplication.getInstance().getApplicationContext();
        if (appContext != null) {
            Toast toast = Toast.makeText(appContext, R.string.Warehouse_InfoNotAvailable, Toast.LENGTH_LONG);
            TypedValue actionBarTypeValue = new TypedValue();
            // The toast sits below the action bar, at the theme's actionBarSize plus an extra
            // offset. If the theme lacks that attribute, a fixed default offset is used instead.
            if (appContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, actionBarTypeValue, true)) {
                int actionBarHeight = TypedValue.complexToDimensionPixelSize(actionBarTypeValue.data, appContext.getResources().getDisplayMetrics());
                actionBarHeight += (int) appContext.getResources().getDimension(R.dimen.WarehouseLocator_Error_ActionBarYOffset);
                toast.setGravity(Gravity.TOP, 0, actionBarHeight);
            } else {
                toast.setGravity(Gravity.TOP, 0, (int) appContext.getResources().getDimension(R.dimen.WarehouseLocator_Error_DefaultYOffset));
            }
            toast.show();
        }
    }

}
