/*
 * Holds one constant, a remote-config key string, behind a private constructor, so the shared
 * INSTANCE is the only object.
 */
package com.eldalix.app.common.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class DmcRemoteConfigConstants {
  /**
   * Stability flag that Compose consults for this class.
   */
  public static final int $stable = 0;

  @NotNull
  public static final String KEY_FIREBASE_ADOBE_ANALYTICS_FLAGS = "adobe_analytics_edge_config";

  @NotNull
  public static final DmcRemoteConfigConstants INSTANCE = new DmcRemoteConfigConstants();

  private DmcRemoteConfigConstants() {
    super();
  }
}
