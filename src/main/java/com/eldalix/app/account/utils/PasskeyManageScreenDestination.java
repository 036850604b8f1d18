/*
 * Holds the passkey management screen's route string as a compile-time constant, on a holder that
 * cannot be built outside itself and has a single INSTANCE.
 */
package com.eldalix.app.account.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 1
)
public final class PasskeyManageScreenDestination {
   /**
    * Compose reads this marker, and 0 means the class counts as stable for recomposition.
    */
   public static final int $stable = 0;
   @NotNull
   public static final String PasskeyManagementScreen = "PasskeysManagement";
   @NotNull
   public static final PasskeyManageScreenDestination INSTANCE = new PasskeyManageScreenDestination();

   private PasskeyManageScreenDestination() {
   }
}
