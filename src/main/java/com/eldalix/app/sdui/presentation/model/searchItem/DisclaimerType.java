/*
 * Selects which disclaimer applies: WAREHOUSE, ONLINE, or NONE; no data is attached, and
 * getEntries lists all three in declaration order.
 */
package com.eldalix.app.sdui.presentation.model.searchItem;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DisclaimerType {
   WAREHOUSE,
   ONLINE,
   NONE;

   @NotNull
   private static final EnumEntries<DisclaimerType> $ENTRIES;

   @NotNull
   public static EnumEntries<DisclaimerType> getEntries() {
      return $ENTRIES;
   }

   static {
      DisclaimerType[] allValues = values();
      $ENTRIES = EnumEntriesKt.enumEntries(allValues);
   }
}
