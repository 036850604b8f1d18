/*
 * Contract pairing a location-permission check with the rationale to show when requesting that
 * permission.
 */
package com.eldalix.app.android.data.permission;

import com.eldalix.app.android.util.permission.PermissionRationale;

import org.jetbrains.annotations.NotNull;

public interface PermissionRepository {

  boolean isLocationPermissionGranted();

  @NotNull
  PermissionRationale getLocationPermissionRationale();
}
