/*
 * Holds the sign-in security screen's route string as a constant, on a holder that cannot be built
 * outside itself and has a single INSTANCE.
 */
package com.eldalix.app.account.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 1
)
public final class SignInSecurityScreenDestination {
   public static final int $stable = 0;
   /**
    * Navigation matches routes on this exact string, which here equals the field name.
    */
   @NotNull
   public static final String SignInSecurityScreen = "SignInSecurityScreen";
   @NotNull
   public static final SignInSecurityScreenDestination INSTANCE = new SignInSecurityScreenDestination();

   private SignInSecurityScreenDestination() {
   }
}
