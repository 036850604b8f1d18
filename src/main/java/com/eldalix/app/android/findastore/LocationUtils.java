package com.eldalix.app.android.findastore;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;

import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.utils.PermissionUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.raizlabs.android.coreutils.collections.ListUtils;

import java.util.List;

/**
 * Utility methods related to location, distance, etc.
 */
public class LocationUtils {

    /**
     * Needs at least one location, because an empty argument list throws on locations[0]. A single
     * location gives bounds of zero size. Longitudes are compared as plain numbers.
     */
    public static LatLngBounds frameLocations(LatLng... locations) {
        double north = locations[0].latitude, south = locations[0].latitude, east = locations[0].longitude, west = locations[0].longitude;

        for(int i = 1; i < locations.length; i++) {
            LatLng location = locations[i];

            north = Math.max(north, location.latitude);
            south = Math.min(south, location.latitude);
            east = Math.max(east, location.longitude);
            west = Math.min(west, location.longitude);
        }

        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }

    public static float distanceBetween(LatLng location1, LatLng location2) {
        return distanceBetween(location1, location2, new float[1]);
    }

    /**
     * results must hold at least one element. Location.distanceBetween writes the distance in
     * meters to results[0].
     */
    public static float distanceBetween(LatLng location1, LatLng location2, float[] results) {
        Location.distanceBetween(location1.latitude, location1.longitude, location2.latitude, location2.longitude, results);
        return results[0];
    }

    /**
     * Reflect the specified starting point over the specified midpoint.  If
     * the midpoint is south of the starting point, expect the result of this
     * method to be south of the midpoint.  If the starting point is to the
     * east of the midpoint, expect the result to be to the west of it.  For
     * example, reflect((0, 0), (1, 1)) = (2, 2).
     * @param point The point to reflect
     * @param midpoint The midpoint around which to reflect the point
     * @return A new LatLng instance containing the reflected latitude/longitude
     */
    public static LatLng reflect(LatLng point, LatLng midpoint) {
        // Worked example: point (10, 20) and midpoint (12, 25) give offsets (-2, -5), so the
        // result is (14, 30). The values are not wrapped or clamped to the valid latitude and
        // longitude ranges.
        double latOffset = point.latitude - midpoint.latitude;
        double longOffset = point.longitude - midpoint.longitude;
        return new LatLng(midpoint.latitude - latOffset, midpoint.longitude - longOffset);
    }

    public static LatLng latLongFromLocation(Location location) {
        if(location == null) {
            // A null location gives a null LatLng.
            return null;
        }

        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    private static boolean getUserPrefersMiles() {
        // Miles for the US and PR regions, kilometers everywhere else.
        return LocaleManager.get().userRegionIsUS() || LocaleManager.get().userRegionIsPR();
    }

    public static String getDistanceText(double meters) {
        int textResourceId;
        double distance;
        if(getUserPrefersMiles()) {
            textResourceId = R.string.MilesFormat;
            distance = milesFromMeters(meters);
        } else /*km*/ {
            textResourceId = R.string.KilometersFormat;
            distance = kilometersFromMeters(meters);
        }

        return CostcoApplication.getInstance().getResources().getString(textResourceId, distance);
    }

    /**
     * Worked example: 1609 m × 0.000621371 ≈ 1.0 mile, and 2500 m / 1000 = 2.5 km.
     */
    static final double MILE_MULTIPLIER = 0.000621371;
    static final double KILOMETER_MULTIPLIER = 1000;

    public static double kilometersFromMeters(double meters) {
        return meters / KILOMETER_MULTIPLIER;
    }

    private static double milesFromMeters(double meters) {
        return meters * MILE_MULTIPLIER;
    }

    //check if at least one location service is available.
    public static boolean locationServicesAreOn() {
        Context context = CostcoApplication.getInstance().getApplicationContext();
        // Under runtime permissions, the permission must be granted, and a provider must also be
        // switched on.
        if(PermissionUtils.USES_RUNTIME_PERMISSIONS_MODEL && !PermissionUtils.isLocationGranted(context)) {
            // without the location permission, location services count as off
            return false;
        }

        else {
            // confirm that at least one non-passive location provider is enabled

            LocationManager locationManager = (LocationManager)CostcoApplication
                    .getInstance().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            List<String> providerList = locationManager.getProviders(true);
            if (!ListUtils.isEmpty(providerList)) {
                // The passive provider alone does not count, because it only receives fixes that
                // other providers produce.
                providerList.remove(LocationManager.PASSIVE_PROVIDER);
            }
            return !ListUtils.isEmpty(providerList);
        }

    }


    public static void showWarehouseLocatorError() {
        Context context = CostcoApplication.getInstance().getApplicationContext();
        if(context != null){
            Toast warehouseInfoNotAvailableToast = Toast.makeText(context,R.string.Warehouse_InfoNotAvailable,Toast.LENGTH_LONG);
            TypedValue typedValue = new TypedValue();
            // When the theme defines an action bar height, the toast sits that far down plus an
            // extra offset. Otherwise a fixed default offset is used.
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                int actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
                int mGravity = Gravity.TOP;
                int mXOffset = 0;
                int mYOffset = actionBarSize + (int) context.getResources().getDimension(R.dimen.WarehouseLocator_Error_ActionBarYOffset);
                warehouseInfoNotAvailableToast.setGravity(mGravity, mXOffset, mYOffset);
            } else {
                int mGravity = Gravity.TOP;
                int mXOffset = 0;
                int mYOffset = (int) context.getResources().getDimension(R.dimen.WarehouseLocator_Error_DefaultYOffset);
                warehouseInfoNotAvailableToast.setGravity(mGravity, mXOffset, mYOffset);
            }
            warehouseInfoNotAvailableToast.show();
        }
    }
}
