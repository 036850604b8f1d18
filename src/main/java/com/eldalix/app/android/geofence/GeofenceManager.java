/*
 * Registers one enter-only geofence around the user's home warehouse with Google Play location
 * services. init keeps the application context and subscribes to home-warehouse changes. Each
 * change rebuilds the geofence list and opens a new GoogleApiClient. onConnected then submits that
 * list with a PendingIntent aimed at GeofenceIntentService. init must run before any update,
 * because the client builder and the pending intent both read mContext, and mGeofencesToAdd
 * carries the geofence from addHomeGeofence to onConnected.
 */
package com.eldalix.app.android.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.geofence.GeofenceIntentService;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.utils.PermissionUtils;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationServices;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class GeofenceManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

  /**
   * The request id never changes, so each registration reuses the same geofence id rather than
   * adding a new one.
   */
  private static final String HOME_GEOFENCE_REQUEST_ID = "HOME_GEOFENCE_REQUEST_ID";

  public static final float DEFAULT_GEOFENCE_RADIUS = 500;
  private final String TAG = GeofenceManager.class.getName();

  /**
   * Created on the first call to getSharedInstance and reused afterwards.
   */
  private static GeofenceManager INSTANCE;
  private Context mContext;
  private PendingIntent mGeofencePendingIntent;

  private GoogleApiClient mGoogleApiClient;

  /**
   * Holds the geofences built by the latest addHomeGeofence until onConnected submits them.
   */
  List<Geofence> mGeofencesToAdd;

  public static GeofenceManager getSharedInstance() {
    if (INSTANCE == null) {
      INSTANCE = new GeofenceManager();
    }
    return INSTANCE;
  }

  public void init (Context context) {
    // The application context is kept so that this long-lived singleton does not hold an activity.
    mContext = context.getApplicationContext();
    WarehouseManager.getSharedInstance().addHomeWarehouseEventListener(mHomeWarehouseListener);
  }

  private Delegate<Warehouse> mHomeWarehouseListener = new Delegate<Warehouse>() {
    @Override
    public void execute(Warehouse warehouse) {
      updateGeofences();
    }
  };

  public void updateGeofences () {
    addHomeGeofence();
  }

  /**
   * Does nothing when there is no home warehouse, so no client is built and any earlier
   * registration is left as it was. The radius comes from preferences, looked up with both the
   * plain config locale and the bilingual one.
   */
  private void addHomeGeofence () {
    Warehouse homeWarehouse = WarehouseManager.getSharedInstance().getHomeWarehouse();
    if (homeWarehouse != null) {
      Geofence geofence = new Geofence.Builder()
        .setRequestId(HOME_GEOFENCE_REQUEST_ID)
        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
        .setCircularRegion(homeWarehouse.getLocation().latitude, homeWarehouse.getLocation().longitude, GeneralPreferences.getInstance().shoppingListGeofenceRadius(LocaleManager.get().getLocaleForConfig(), LocaleManager.get().getLocaleForConfig(true)))
        .setExpirationDuration(Geofence.NEVER_EXPIRE)
        .build();

      // The list is replaced rather than appended to, so only the newest home geofence is sent.
      mGeofencesToAdd = null;
      mGeofencesToAdd = new ArrayList<>();
      mGeofencesToAdd.add(geofence);

      // Connecting comes last because onConnected reads mGeofencesToAdd.
      connectToApiClient();
    }
  }

  private void connectToApiClient () {
    // A previous client is disconnected first, so each update leaves at most one client built
    // here.
    if (mGoogleApiClient != null) {
      mGoogleApiClient.disconnect();
    }
    mGoogleApiClient = new GoogleApiClient.Builder(mContext)
          .addApi(LocationServices.API)
          .addConnectionCallbacks(this)
          .addOnConnectionFailedListener(this)
          .build();

    mGoogleApiClient.connect();
  }

  @Override
  public void onConnected(Bundle bundle) {
    // Geofences are sent only while connected and, on devices with runtime permissions, only once
    // location permission is granted; otherwise the request is dropped without a retry.
    if (mGoogleApiClient.isConnected() && (!PermissionUtils.USES_RUNTIME_PERMISSIONS_MODEL || PermissionUtils.isLocationGranted(mContext))) {
      LocationServices.GeofencingApi.addGeofences(
        mGoogleApiClient,
        mGeofencesToAdd,
        getGeofencePendingIntent()
      ).setResultCallback(new ResultCallback<Status>() {
          @Override
          public void onResult(Status status) {
            // A failure is only logged; nothing here tries again.
            if (!status.isSuccess()) {
              Logger.e(TAG, "Registering geofence failed: " + status.getStatusMessage());
            }
          }
        }
      );
    }
  }

  @Override
  public void onConnectionSuspended(int i) {
    Logger.e(TAG, "onConnectionSuspended: " + i);
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    Logger.e(TAG, "onConnectionFailed: " + connectionResult.getErrorCode());
  }

  private PendingIntent getGeofencePendingIntent() {
    // Built once with request code 0 and FLAG_UPDATE_CURRENT, then reused for every registration.
    if (mGeofencePendingIntent == null) {
      Intent intent = new Intent(mContext, GeofenceIntentService.class);
      mGeofencePendingIntent = PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
    return mGeofencePendingIntent;
  }
}
