/*
 * Declares the permission and location-setting checks that geofencing code queries. Only
 * isSystemLocationEnabled takes a Context, so implementations answer the rest from state they
 * hold.
 */
package com.eldalix.app.geofence.util;

import android.content.Context;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PermissionUtil {

    @NotNull
    String getLocationPermission();

    @NotNull
    List<String> getDeniedPermissions();

    boolean getNotificationPermission();

    boolean isSystemLocationEnabled(@NotNull Context context);

    boolean isFineLocationPermissionGranted();

    boolean isLocationPermissionEnabled();

    boolean hasAllRequiredPermissions();
}
