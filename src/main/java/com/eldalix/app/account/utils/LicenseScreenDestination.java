/*
 * Holds one route name, "LicenseScreen", as a constant on a single-instance object. Its private
 * constructor keeps INSTANCE the only instance.
 */
package com.eldalix.app.account.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 1
)
public final class LicenseScreenDestination {
   public static final int $stable = 0;
   @NotNull
   public static final LicenseScreenDestination INSTANCE = new LicenseScreenDestination();
   @NotNull
   public static final String LicenseScreen = "LicenseScreen";

   private LicenseScreenDestination() {
   }
}
