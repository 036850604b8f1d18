/*
 * Gathers the key names for validation fields as string constants, on a holder that cannot be
 * built outside itself and has a single INSTANCE. The Compose stability marker lets it be read in
 * composables without hurting recomposition.
 */
package com.eldalix.app.account.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 1
)
public final class ValidationConstant {
   /**
    * Compose reads this marker, and 0 means the class counts as stable.
    */
   public static final int $stable = 0;
   @NotNull
   public static final String LOGON_ID = "logonId";
   @NotNull
   public static final String MEMBER_CARD_NUMBER = "memberCardNumber";
   @NotNull
   public static final String IS_ELIGIBLE_CARD = "isEligibleCard";
   @NotNull
   public static final String TIME_STAMP = "timeStamp";
   @NotNull
   public static final String DEVICE_ID = "deviceId";
   @NotNull
   public static final ValidationConstant INSTANCE = new ValidationConstant();

   private ValidationConstant() {
   }
}
