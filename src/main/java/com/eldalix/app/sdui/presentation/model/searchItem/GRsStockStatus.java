/*
 * Stock states with upper-case code labels, kept apart from StockStatus in the same package, which
 * uses lower-case phrases for the same names.
 */
package com.eldalix.app.sdui.presentation.model.searchItem;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum GRsStockStatus {
   IN_STOCK("IN_STOCK"),
   LOW_STOCK("LOW_STOCK"),
   /**
    * OUT_STOCK and NO_STOCK carry the labels OUT_OF_STOCK and NOSTOCK, which differ from their
    * names, so valueOf on a raw label throws for them.
    */
   OUT_STOCK("OUT_OF_STOCK"),
   NO_STOCK("NOSTOCK"),
   UNKNOWN("UNKNOWN");

   @NotNull
   private final String label;
   @NotNull
   private static final EnumEntries<GRsStockStatus> $ENTRIES;

   private GRsStockStatus(String label) {
      this.label = label;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   @NotNull
   public static EnumEntries<GRsStockStatus> getEntries() {
      return $ENTRIES;
   }

   static {
      GRsStockStatus[] allValues = values();
      $ENTRIES = EnumEntriesKt.enumEntries(allValues);
   }
}
