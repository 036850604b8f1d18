/*
 * Contract supplying the PermissionRationale used when requesting the location permission.
 */
package com.eldalix.app.android.data.permission;

import com.eldalix.app.android.util.permission.PermissionRationale;

import org.jetbrains.annotations.NotNull;

public interface PermissionRationaleProvider {
  @NotNull
  PermissionRationale getLocationPermissionRationale();
}
