/*
 * Holds two delivery stock states with labels; DELIVERY_IN_STOCK uses a lower-case phrase
 * containing a space, while the label for UNKNOWN equals its name.
 */
package com.eldalix.app.sdui.presentation.model.searchItem;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DeliveryStockStatus {
   /**
    * Lookups by label must compare against in stock exactly, because the constant name and the
    * label differ in case and separator.
    */
   DELIVERY_IN_STOCK("in stock"),
   UNKNOWN("UNKNOWN");

   @NotNull
   private final String label;
   @NotNull
   private static final EnumEntries<DeliveryStockStatus> $ENTRIES;

   private DeliveryStockStatus(String label) {
      this.label = label;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   @NotNull
   public static EnumEntries<DeliveryStockStatus> getEntries() {
      return $ENTRIES;
   }

   static {
      DeliveryStockStatus[] allValues = values();
      $ENTRIES = EnumEntriesKt.enumEntries(allValues);
   }
}
