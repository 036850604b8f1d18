/*
 * Builds the location-permission rationale from fixed string resources for the title, message,
 * positive button and negative button, with the boolean flag set to false. The class keeps no
 * state. Each call therefore returns a new PermissionRationale built from the same arguments, and
 * one instance can serve every caller.
 */
package com.eldalix.app.android.data.permission;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.permission.PermissionRationale;
import com.eldalix.app.android.util.permission.SystemPermission;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@Singleton
public final class PermissionRationaleProviderImpl implements PermissionRationaleProvider {
  public static final int $stable = 0;

  /**
   * It has no dependencies, so the Dagger factory builds it with a plain constructor call.
   */
  @Inject
  public PermissionRationaleProviderImpl() {
  }

  @Override
  @NotNull
  public PermissionRationale getLocationPermissionRationale() {
    // The permission name is the Location singleton's toString() text; the click listener keeps its
    // default (null).
    return new PermissionRationale(
        SystemPermission.Location.INSTANCE.toString(),
        R.string.location_permission_rationale_title,
        R.string.location_permission_rationale_message,
        R.string.location_permission_rationale_positive_button,
        R.string.location_permission_rationale_negative_button,
        false, null
    );
  }
}
