/*
 * Keeps the string used for the warehouse refresh accessibility focus in a single instance, and
 * its private constructor prevents any other instance from being created.
 */
package com.eldalix.app.navheader.presentation.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
    parameters = 1
)
public final class NavigationHeaderConstants {
   @NotNull
   public static final NavigationHeaderConstants INSTANCE = new NavigationHeaderConstants();
   @NotNull
   public static final String REFRESH_WAREHOUSE = "Refresh Warehouse accessibility focus";
   public static final int $stable = 0;

   private NavigationHeaderConstants() {
   }
}
