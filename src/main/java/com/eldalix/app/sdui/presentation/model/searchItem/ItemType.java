/*
 * Tags the six kinds of entry a search item can be, from PRODUCT, TRAVEL and PHARMACY to two
 * CRITEO variants and SDUI; no data is attached.
 */
package com.eldalix.app.sdui.presentation.model.searchItem;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ItemType {
   PRODUCT,
   TRAVEL,
   PHARMACY,
   CRITEO_PRODUCT,
   CRITEO_BANNER,
   SDUI;

   @NotNull
   private static final EnumEntries<ItemType> $ENTRIES;

   @NotNull
   public static EnumEntries<ItemType> getEntries() {
      return $ENTRIES;
   }

   static {
      ItemType[] allValues = values();
      $ENTRIES = EnumEntriesKt.enumEntries(allValues);
   }
}
