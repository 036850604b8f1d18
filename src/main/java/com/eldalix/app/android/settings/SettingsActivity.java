/*
 * Shows the settings screen, whose root fragment reports user choices back through the listener
 * methods here, and keeps one Google Play services client for the fused location API. The client
 * is built and connected in onCreate, reconnected in onStart and disconnected in onStop. Once
 * connected, onConnected stores the last known location if location permission is granted. That
 * stored location is read only when opening warehouse details, so the details screen receives a
 * position if one was obtained and null otherwise.
 */
package com.eldalix.app.android.settings;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.ui.main.MainActivity;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.base.BaseActivity;
import com.eldalix.app.android.utils.PermissionUtils;
import com.eldalix.app.android.warehousedetails.WarehouseDetailsActivity;
import com.eldalix.app.android.warehouses.Warehouse;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.raizlabs.android.coreutils.logging.Logger;

public class SettingsActivity extends BaseActivity implements SettingsMainFragment.SettingsListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    private final String TAG = SettingsActivity.class.getName();

    private GoogleApiClient mGoogleApiClient;
    /**
     * Last known device position. It stays null until a connection succeeds with permission
     * granted, and getLastLocation itself may return null when no fix exists.
     */
    private Location mLastLocation = null;

    @Override protected Fragment createRootFragment()
    {
        return SettingsMainFragment.newInstance();
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The action bar may be absent, so every setter is guarded; home is shown as an up arrow
        // instead of the app icon.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.Settings_Title));
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        AnalyticsManager.getInstance().trackPageLoad("settings");

        // The location client is built and connected here, and connected again in onStart.
        // Callbacks come back to this activity.
        buildGoogleApiClient();
    }

    @Override protected void onStart(){
        super.onStart();
        // Restores the location connection when the screen becomes visible again.
        mGoogleApiClient.connect();
    }

    @Override protected void onStop(){
        super.onStop();
        // Pairs with the connect in onStart, so the client is not held while the screen is hidden.
        mGoogleApiClient.disconnect();
    }

    @Override public void launchBrowserForUrl(String urlString)
    {
        startActivity(MainActivity.getBrowseIntent(this, urlString));
    }

    @Override public void launchWarehouseDetail(Warehouse warehouse){
        LatLng latLng = null;
        // Without a stored fix, the details screen gets a null position rather than a default one.
        if (mLastLocation != null){
            latLng = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
        }
        final Intent intent = WarehouseDetailsActivity.getIntentForWarehouse(this, warehouse, latLng);
        startActivity(intent);
    }

    @Override protected int getFragmentStackContainerID()
    {
        return R.id.container;
    }

    private synchronized void buildGoogleApiClient(){
        mGoogleApiClient = new GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build();

        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {

        // getLastLocation needs a runtime location permission, so it is called only after this
        // check. The catch covers the permission being withdrawn between the check and the call.
        if (PermissionUtils.isLocationGranted(getApplicationContext())) {
            try {
                mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            } catch (SecurityException e) {
                Logger.e(TAG, "onConnected error:" + e.getMessage());
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Suspension and failure are only logged and no reconnect is attempted here, so the
        // location stays whatever was last stored.
        Logger.e(TAG, "onConnectionSuspended: " + i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.e(TAG, "onConnectionFailed: " + connectionResult.getErrorCode());
    }

}
