/*
 * Enumerates three payment web script events; getEntries returns one EnumEntries list that is
 * built from values() when the class loads and then reused.
 */
package com.eldalix.app.dmc.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PaymentWebJs {
   UPDATE_DMC_PAYMENT,
   LINK_SUCCESS,
   LINK_ERROR;

   @NotNull
   private static final EnumEntries<PaymentWebJs> $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<PaymentWebJs> getEntries() {
      return $ENTRIES;
   }
}
