/*
 * Hosts the settings screens with SettingsMainFragment as the root fragment and handles that
 * fragment's listener callbacks for opening a browser URL or a warehouse detail. At creation it
 * configures the action bar, records a page load, and asks the fused location client for the last
 * known location when permission is granted. A location delivered to onSuccess is kept and passed
 * as a LatLng whenever a warehouse detail is opened.
 */
package com.eldalix.app.android.ui.setting;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.base.BaseActivity;
import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.PermissionUtils;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Activity for settings.
 */


public class SettingsActivity extends BaseActivity implements SettingsMainFragment.SettingsListener,
        OnSuccessListener<Location> {

    private final String TAG = SettingsActivity.class.getName();
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Stays null until a non-null location arrives; a later null result never clears an earlier
     * location.
     */
    private Location mLastLocation = null;

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    protected Fragment createRootFragment() {
        return SettingsMainFragment.newInstance(getString(R.string.Settings_Title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.Settings_Title));
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        AnalyticsManager.getInstance().trackPageLoad("settings");
        // The client must exist before getLastKnownLocation runs on the next line, because that
        // method uses it immediately.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        getLastKnownLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void launchBrowserForUrl(String url) {
        Intent i = MainActivity.getBrowseIntent(this, url);
        startActivity(i);
    }

    @Override
    public void launchWarehouseDetail(Warehouse warehouse) {
        // A null LatLng is passed when no location has arrived yet, for example when location
        // permission was not granted.
        LatLng latLng = null;
        if (mLastLocation != null) {
            latLng = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
        }
        startActivity(ContextExt.getIntentForWarehouse(this, warehouse, latLng));
    }

    /**
     * Does nothing without location permission. Registering the success listener with this
     * activity lets the Tasks API drop it when the activity stops; a SecurityException, possible
     * if permission changes between the check and the request, is caught and logged.
     */
    public void getLastKnownLocation() {

        if (PermissionUtils.isLocationGranted(getApplicationContext())) {
            try {
                mFusedLocationProviderClient.getLastLocation().addOnSuccessListener(this, this);
            } catch (SecurityException e) {
                Log.e(TAG, "onConnected error:" + e.getMessage());
            }
        }
    }

    @Override
    public void onSuccess(Location location) {
        // getLastLocation can deliver null when the device has no cached location, so only
        // non-null values are kept.
        if (location != null) {
            mLastLocation = location;
        }
    }

}
