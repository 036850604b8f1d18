/*
 * Holds the two remote config key names for DMC settings, one for feature flags and one for wallet
 * settings, as static constants on a holder that cannot be instantiated.
 */
package com.eldalix.app.dmc.data.repository;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 1
)
public final class DmcRemoteConfigConstants {
   @NotNull
   public static final String KEY_FIREBASE_DMC_FEATURE_FLAGS = "DMC_Package_Transition_Config";
   @NotNull
   public static final String KEY_FIREBASE_DMC_WALLET_SETTING_CONFIG = "DMC_Wallet_Setting_Config";
   @NotNull
   public static final DmcRemoteConfigConstants INSTANCE = new DmcRemoteConfigConstants();
   public static final int $stable = 0;

   private DmcRemoteConfigConstants() {
   }
}
