/*
 * Holds one string key constant and a singleton INSTANCE. The private constructor makes INSTANCE
 * the only object of this class that can exist.
 */
package com.eldalix.app.common.configuration;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
    parameters = 1
)
public final class DmcModernizationRemoteConfigConstants {
   @NotNull
   public static final String KEY_FIREBASE_DMC_MODERNIZATION = "account_optimization";
   @NotNull
   public static final DmcModernizationRemoteConfigConstants INSTANCE = new DmcModernizationRemoteConfigConstants();
   public static final int $stable = 0;

   private DmcModernizationRemoteConfigConstants() {
   }
}
