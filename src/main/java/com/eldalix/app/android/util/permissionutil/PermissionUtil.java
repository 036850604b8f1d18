/*
 * Contract for camera, location and Bluetooth-beacon permission checks and requests, together with
 * the location permission names and request codes. Each constant exists twice with equal values,
 * once as an interface field and once on the nested Companion, so both ways of reading it give the
 * same value. Change both copies together.
 */
package com.eldalix.app.android.util.permissionutil;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

public interface PermissionUtil {

    /**********
     * Static *
     **********/

    @NotNull
    String PERMISSION_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    @NotNull
    String PERMISSION_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    /**
     * The two location request codes differ, 102 for a button click and 101 for launch, so a
     * permission result can be matched to whatever started the request.
     */
    int REQUEST_CODE_LOCATION_BY_CLICK = 102;
    int REQUEST_CODE_LOCATION_BY_LAUNCH = 101;
    boolean USES_RUNTIME_PERMISSIONS_MODEL = true;

    /**
     * Points at Companion's only instance, which is created once when Companion loads.
     */
    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    boolean checkCameraPermission(@NotNull Context context);
    void requestCameraPermission(@NotNull Activity activity);
    boolean checkBothLocationPermissions(@NotNull Context context);
    boolean checkFineLocationPermission(@NotNull Context context);
    boolean isLocationGranted(@NotNull Context context);
    boolean shouldShowLocationRationale(@NotNull Activity activity);
    void requestLocation(@NotNull Fragment fragment,  boolean fromButtonClick);
    void showLocationDenied(@NotNull Context context);
    boolean isAllLocationPermissionsAllowed(@NotNull Context context);
    /**
     * Whether the beacon scan may run: Bluetooth scan (Android 12 and later) and location.
     */
    boolean checkBeaconScanPermission(@NotNull Context context);


    final class Companion {
        static final PermissionUtil.Companion $$INSTANCE = new PermissionUtil.Companion();

        public static final boolean USES_RUNTIME_PERMISSIONS_MODEL = true;
        public static final int REQUEST_CODE_LOCATION_BY_LAUNCH = 101;
        public static final int REQUEST_CODE_LOCATION_BY_CLICK = 102;
        @NotNull
        public static final String PERMISSION_COARSE_LOCATION =
                "android.permission.ACCESS_COARSE_LOCATION";
        @NotNull
        public static final String PERMISSION_FINE_LOCATION =
                "android.permission.ACCESS_FINE_LOCATION";

        /**
         * The private constructor leaves $$INSTANCE as the only Companion.
         */
        private Companion() {
        }
    }
}
