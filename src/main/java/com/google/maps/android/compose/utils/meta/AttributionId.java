/*
 * Holds one constant string, reachable statically or through the single INSTANCE; the private
 * constructor prevents creating any other instance.
 */
package com.google.maps.android.compose.utils.meta;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AttributionId {
  @NotNull
  public static final String VALUE = "gmp_git_androidmapscompose_v8.2.0";

  public static final int $stable = 0;

  @NotNull public static final AttributionId INSTANCE = new AttributionId();

  private AttributionId() {}
}
