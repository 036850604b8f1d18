/*
 * Asks Android's LocationManager for a single location fix and forwards it to a callback.
 * requestSingleUpdate stores the callback, activity and context in static fields, then prefers the
 * network provider with coarse accuracy. When the network provider is off, it uses GPS with fine
 * accuracy instead. When both are off, no request is made and the callback is never invoked.
 */
package com.sellerel.mscriptslibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SimpleLocationProvider extends AppCompatActivity {

    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    boolean isNetworkEnabled;
    /**
     * These are static, so each call overwrites them. A fix that arrives for an earlier request is
     * delivered to the most recently stored callback.
     */
    public static LocationCallback callingCallback;
    public static Activity callingActivity;
    public static Context callingContext;
    public LocationManager locationManager;


    public SimpleLocationProvider() {
    }


    public interface LocationCallback {
        public void onNewLocationAvailable(Location location);
    }

    /**
     * Returns right away, and the fix comes later through callback.onNewLocationAvailable. The
     * class extends AppCompatActivity, but this method uses only the context passed in.
     */
    public void requestSingleUpdate(final Context context, final Activity activity, LocationCallback callback) {
        locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

        // Availability is checked once per call. Only the network provider's state decides which
        // of the two branches below runs.
        isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        callingCallback = callback;
        callingActivity = activity;
        callingContext = context;

        if (isNetworkEnabled) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            // Register the listener with the Location Manager to receive location updates
            try{
                // The null Looper makes LocationManager deliver the fix on the calling thread, so
                // that thread must have a Looper. Only onLocationChanged does anything; the other
                // listener methods are empty.
                locationManager.requestSingleUpdate(criteria, new android.location.LocationListener() {
                             public void onLocationChanged(Location location) {
                                 callingCallback.onNewLocationAvailable(location);

                             }

                             public void onStatusChanged(String provider, int status, Bundle extras) {
                             }
                             public void onProviderEnabled(String provider) {
                             }
                             public void onProviderDisabled(String provider) {
                             }
                        }, null);

            }   catch(Exception e){
                // Errors such as a SecurityException when location permission is missing are only
                // printed. The callback is then never called.
                e.printStackTrace();

            }

        } else if ((!isNetworkEnabled) && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
            // Fall back to GPS with fine accuracy
            Criteria criteria = new Criteria();
            // This GPS branch runs only when the network provider is off and GPS is on, and it
            // asks for fine accuracy.
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            try{
                locationManager.requestSingleUpdate(criteria, new android.location.LocationListener() {
                    public void onLocationChanged(Location location) {
                        callingCallback.onNewLocationAvailable(location);
                    }

                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    public void onProviderEnabled(String provider) {
                    }

                    public void onProviderDisabled(String provider) {
                    }
                }, null);

            }catch(Exception e){
                e.printStackTrace();
            }

        }


    }


}
