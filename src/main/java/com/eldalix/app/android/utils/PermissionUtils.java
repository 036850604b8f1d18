package com.eldalix.app.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

public class PermissionUtils {
    /**
     * Runtime permission requests exist from API 23 (M) on; below that, permissions are granted at
     * install.
     */
    public static final boolean USES_RUNTIME_PERMISSIONS_MODEL =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    private static final String PERMISSION_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String PERMISSION_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    /**
     * Distinct codes let onRequestPermissionsResult tell a request made at launch from one made by
     * a click.
     */
    public static final int REQUEST_CODE_LOCATION_BY_LAUNCH = 101;
    public static final int REQUEST_CODE_LOCATION_BY_CLICK = 102;


    /**
     * Checks whether Fine OR Coarse location permission is granted.
     *
     * @param context Context to check for permission.
     * @return Whether one of the "location permissions" is granted.
     */
    public static boolean isLocationGranted(Context context) {
        // Either grant counts, since both are requested together and the user may grant only
        // coarse location.
        int fineGranted = ContextCompat.checkSelfPermission(context, PERMISSION_FINE_LOCATION);
        int coarseGranted = ContextCompat.checkSelfPermission(context, PERMISSION_COARSE_LOCATION);

        // fine or coarse permission.
        return fineGranted == PackageManager.PERMISSION_GRANTED
                || coarseGranted == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestLocation(Fragment currentFragment, boolean byClick) {
        // byClick is true when the request comes from a click rather than from the page loading.
        int id = byClick ? REQUEST_CODE_LOCATION_BY_CLICK : REQUEST_CODE_LOCATION_BY_LAUNCH;
        // Requested through the Fragment so the result returns to that Fragment's
        // onRequestPermissionsResult.
        currentFragment.requestPermissions(new String[]{PERMISSION_FINE_LOCATION, PERMISSION_COARSE_LOCATION}, id);
        // Recorded so shouldShowLocationRationale can tell "never asked" from "denied with don't
        // ask again". The platform check returns false in both cases.
        GeneralPreferences.getInstance().setHasRequestedLocationPermission(true);
    }

    /**
     * Checks whether we should show the permission rationale.
     *
     * @param currentActivity Activity to use to check
     * @return Whether the rationale dialog should show.
     *
     * Note this always returns TRUE if this page has never asked before.
     */
    public static boolean shouldShowLocationRationale(Activity currentActivity) {
        // true if never asked before.
        if (!GeneralPreferences.getInstance().getHasRequestedLocationPermission()) {
            return true;
        }

        // Only the fine permission is checked here.
        return ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, PERMISSION_FINE_LOCATION);
    }

    public static void showLocationDenied(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.FindAStore_LocationDisabled_Title);
        builder.setMessage(R.string.FindAStore_LocationDisabled_Content);
        builder.setPositiveButton(R.string.FindAStore_LocationDisabled_Button_Settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI opens this app's own details screen, where the user can grant
                // location after a permanent denial.
                i.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(i);
            }
        });
        // A null listener just dismisses the dialog.
        builder.setNegativeButton(R.string.FindAStore_LocationDisabled_Button_Close, null);
        builder.create().show();
    }
}
