/*
 * Names four screens, from CREATE_PASSKEY to DEFAULT. getEntries returns the $ENTRIES list, built
 * once when the class loads, in declaration order.
 */
package com.eldalix.app.auth.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ScreenName {
   CREATE_PASSKEY,
   SIGN_AND_SECURITY,
   ACCOUNT,
   DEFAULT;

   private static final EnumEntries<ScreenName> $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<ScreenName> getEntries() {
      return $ENTRIES;
   }
}
