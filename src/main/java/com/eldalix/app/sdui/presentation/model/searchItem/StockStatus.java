/*
 * Stock states whose first three labels are lower-case phrases, while NO_STOCK and UNKNOWN carry
 * raw codes.
 */
package com.eldalix.app.sdui.presentation.model.searchItem;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum StockStatus {
   /**
    * The labels here differ from GRsStockStatus: IN_STOCK is in stock here but IN_STOCK there, so
    * the two enums cannot be converted through their labels.
    */
   IN_STOCK("in stock"),
   LOW_STOCK("low stock"),
   OUT_STOCK("out of stock"),
   NO_STOCK("NOSTOCK"),
   UNKNOWN("UNKNOWN");

   @NotNull
   private final String label;
   @NotNull
   private static final EnumEntries<StockStatus> $ENTRIES;

   private StockStatus(String label) {
      this.label = label;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   @NotNull
   public static EnumEntries<StockStatus> getEntries() {
      return $ENTRIES;
   }

   static {
      StockStatus[] allValues = values();
      $ENTRIES = EnumEntriesKt.enumEntries(allValues);
   }
}
