/*
 * Holds navigation route names as constants on a single-instance object. ADD_CARD_SCREEN and
 * SCAN_CARD_SCREEN end in "Path" while the other two do not, so routes must be compared by their
 * exact values.
 */
package com.eldalix.app.account.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 1
)
public final class AccountScreenDestination {
   public static final int $stable = 0;
   @NotNull
   public static final AccountScreenDestination INSTANCE = new AccountScreenDestination();
   @NotNull
   public static final String ADD_CARD_SCREEN = "AddCardScreenPath";
   @NotNull
   public static final String SCAN_CARD_SCREEN = "ScanCardScreenPath";
   @NotNull
   public static final String MEMBERSHIP_DETAIL_SCREEN = "MembershipDetailScreen";
   @NotNull
   public static final String MainAccountScreen = "MainAccountScreen";

   private AccountScreenDestination() {
   }
}
