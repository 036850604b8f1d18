package com.eldalix.app.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

/**
 * Static helpers for the location permission flow. The two request codes let the permission result
 * callback tell which path asked.
 */
public class PermissionUtils {
    /**
     * True from Android 6.0 (API 23) on, where dangerous permissions are granted at runtime
     * instead of at install.
     */
    public static final boolean USES_RUNTIME_PERMISSIONS_MODEL = Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.M;

    //A collection of permission request codes.
    public static final int REQUEST_CODE_LOCATION_BY_LAUNCH = 101;
    public static final int REQUEST_CODE_LOCATION_BY_CLICK = 102;

    //permissions constant strings.
    private static final String PERMISSION_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    private static final String PERMISSION_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    //Checks for access to fine or coarse location. Returns true if granted.
    public static boolean isLocationGranted(Context context) {
        // Either grant is enough, so a coarse-only grant still counts as granted.
        return ContextCompat.checkSelfPermission(context, PERMISSION_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, PERMISSION_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    //Requests access to coarse and fine location.
    public static void requestLocation(Fragment returnTo, boolean isCalledByIcon) {
        // Both permissions go in one request; the code is 102 when the icon was tapped and 101
        // otherwise.
        returnTo.requestPermissions(new String[]{PERMISSION_FINE_LOCATION, PERMISSION_COARSE_LOCATION},
                isCalledByIcon ? REQUEST_CODE_LOCATION_BY_CLICK : REQUEST_CODE_LOCATION_BY_LAUNCH);
        //On Android 10 and below, remember that the permission has been requested.
        //use has requested flag to check if this is the first time we are asking
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // The flag is set after the request is sent, and only on Android 10 and below.
            GeneralPreferences.getInstance().setHasRequestedLocationPermission(true);
        }
    }

    /**
     * Returns true until the has-requested flag is set. After that it follows the platform
     * rationale flag for fine location only.
     */
    public static boolean shouldShowLocationRationale(Activity activity) {
        //If the permission has never been requested, show the permission dialog.
        if (!GeneralPreferences.getInstance().getHasRequestedLocationPermission()) {
            return true;
        }
        //Otherwise, show the rationale if the user has previously denied this permission.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSION_FINE_LOCATION);
    }

    //Show a dialog indicating that the user considered and denied this permission.
    //It has two options: cancel, or jump into settings to change the permission back.
    public static void showLocationDenied(Context context) {
        // The settings button opens this app's system details page, where the user can turn
        // location back on. A null negative listener just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.FindAStore_LocationDisabled_Title);
        builder.setMessage(R.string.FindAStore_LocationDisabled_Content);
        builder.setPositiveButton(R.string.FindAStore_LocationDisabled_Button_Settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent appIntent = new Intent();
                appIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" scheme points the details screen at this app rather than at a
                // settings list.
                appIntent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(appIntent);
            }
        });
        builder.setNegativeButton(R.string.FindAStore_LocationDisabled_Button_Close, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
