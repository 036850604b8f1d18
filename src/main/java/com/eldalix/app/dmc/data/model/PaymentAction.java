/*
 * Enumerates five payment action kinds and exposes them through an EnumEntries list built once
 * from values(), so getEntries returns the same list on every call.
 */
package com.eldalix.app.dmc.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PaymentAction {
   LINKED,
   UNLINKED,
   FETCH,
   VALIDATION,
   DEFAULT;

   @NotNull
   private static final EnumEntries<PaymentAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<PaymentAction> getEntries() {
      return $ENTRIES;
   }
}
