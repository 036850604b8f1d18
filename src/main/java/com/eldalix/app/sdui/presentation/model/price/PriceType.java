/*
 * Enumerates price kinds, each carrying a label identical to its constant name, plus an UNKNOWN
 * constant; getEntries exposes all four as a list in declaration order.
 */
package com.eldalix.app.sdui.presentation.model.price;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PriceType {
   SINGLE_PRICE("SINGLE_PRICE"),
   RANGE_PRICE("RANGE_PRICE"),
   STARTING_PRICE("STARTING_PRICE"),
   UNKNOWN("UNKNOWN");

   @NotNull
   private final String label;
   @NotNull
   private static final EnumEntries<PriceType> $ENTRIES;

   private PriceType(String label) {
      this.label = label;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   @NotNull
   public static EnumEntries<PriceType> getEntries() {
      return $ENTRIES;
   }

   static {
      PriceType[] allValues = values();
      $ENTRIES = EnumEntriesKt.enumEntries(allValues);
   }
}
