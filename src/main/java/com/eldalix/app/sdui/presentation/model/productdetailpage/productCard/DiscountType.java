/*
 * Maps the two discount kinds to raw discount-type code strings, one stored on each constant and
 * returned by getDiscountType.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DiscountType {
   /**
    * The code strings differ from the constant names, so matching incoming data must compare
    * against getDiscountType rather than use name() or valueOf.
    */
   PERCENTAGE("PERCENT_OFF_IND_CAT_ENT"),
   DOLLAR("AMT_OFF_IND_CAT_ENT");

   @NotNull
   private final String discountType;
   @NotNull
   private static final EnumEntries<DiscountType> $ENTRIES;

   private DiscountType(String discountType) {
      this.discountType = discountType;
   }

   @NotNull
   public final String getDiscountType() {
      return this.discountType;
   }

   @NotNull
   public static EnumEntries<DiscountType> getEntries() {
      return $ENTRIES;
   }

   static {
      DiscountType[] allValues = values();
      $ENTRIES = EnumEntriesKt.enumEntries(allValues);
   }
}
