package com.eldalix.app.android.util.permissionutil;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The location and camera permission checks of the app. Written from PermissionUtil, its Hilt
 * factory (GeneralPreferences is its one dependency) and the older static PermissionUtils, whose
 * location flow it keeps: both location permissions asked in one request, 102 when the user asked
 * by a click and 101 otherwise, and the has-requested flag kept in GeneralPreferences.
 */
@Singleton
public class PermissionUtilImpl implements PermissionUtil {

    /**
     * Request code of the camera permission request; the location codes are in PermissionUtil.
     */
    static final int REQUEST_CODE_CAMERA = 103;

    private final GeneralPreferences generalPreferences;

    @Inject
    public PermissionUtilImpl(GeneralPreferences generalPreferences) {
        this.generalPreferences = generalPreferences;
    }

    private static boolean isGranted(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean checkCameraPermission(@NonNull Context context) {
        return isGranted(context, Manifest.permission.CAMERA);
    }

    @Override
    public void requestCameraPermission(@NonNull Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
    }

    @Override
    public boolean checkBothLocationPermissions(@NonNull Context context) {
        return isGranted(context, PERMISSION_FINE_LOCATION) && isGranted(context, PERMISSION_COARSE_LOCATION);
    }

    @Override
    public boolean checkFineLocationPermission(@NonNull Context context) {
        return isGranted(context, PERMISSION_FINE_LOCATION);
    }

    /**
     * Either grant is enough, so a coarse-only grant still counts as granted.
     */
    @Override
    public boolean isLocationGranted(@NonNull Context context) {
        return isGranted(context, PERMISSION_FINE_LOCATION) || isGranted(context, PERMISSION_COARSE_LOCATION);
    }

    /**
     * True until the has-requested flag is set; after that it follows the platform's rationale
     * flag for fine location.
     */
    @Override
    public boolean shouldShowLocationRationale(@NonNull Activity activity) {
        if (!generalPreferences.getHasRequestedLocationPermission()) {
            return true;
        }
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSION_FINE_LOCATION);
    }

    @Override
    public void requestLocation(@NonNull Fragment fragment, boolean fromButtonClick) {
        fragment.requestPermissions(new String[]{PERMISSION_FINE_LOCATION, PERMISSION_COARSE_LOCATION},
                fromButtonClick ? REQUEST_CODE_LOCATION_BY_CLICK : REQUEST_CODE_LOCATION_BY_LAUNCH);
        // On Android 10 and below the platform gives no rationale on the first ask, so the flag
        // tells a first request from a later one.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            generalPreferences.setHasRequestedLocationPermission(true);
        }
    }

    /**
     * A dialog saying location was denied: Close dismisses it, Settings opens this app's details
     * page where the permission can be turned back on.
     */
    @Override
    public void showLocationDenied(@NonNull Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.FindAStore_LocationDisabled_Title)
                .setMessage(R.string.FindAStore_LocationDisabled_Content)
                .setPositiveButton(R.string.FindAStore_LocationDisabled_Button_Settings, (dialogInterface, i) -> {
                    Intent appIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    appIntent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(appIntent);
                })
                .setNegativeButton(R.string.FindAStore_LocationDisabled_Button_Close, null)
                .create()
                .show();
    }

    /**
     * Fine and coarse location, and from Android 10 on background location too.
     */
    @Override
    public boolean isAllLocationPermissionsAllowed(@NonNull Context context) {
        boolean background = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || isGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        return checkBothLocationPermissions(context) && background;
    }

    /**
     * A BLE scan needs BLUETOOTH_SCAN from Android 12 on (before that the install-time Bluetooth
     * permissions), and location, since iBeacon results reveal where the device is.
     */
    @Override
    public boolean checkBeaconScanPermission(@NonNull Context context) {
        boolean bluetooth = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || isGranted(context, Manifest.permission.BLUETOOTH_SCAN);
        return bluetooth && isLocationGranted(context);
    }
}
