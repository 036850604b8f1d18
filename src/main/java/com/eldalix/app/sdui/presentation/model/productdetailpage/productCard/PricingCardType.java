/*
 * Names three pricing card variants, WAREHOUSE, SAME_DAY_DELIVERY and ONLINE, with no attached
 * data; getEntries returns them in declaration order from a list built once at class load.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PricingCardType {
   WAREHOUSE,
   SAME_DAY_DELIVERY,
   ONLINE;

   @NotNull
   private static final EnumEntries<PricingCardType> $ENTRIES;

   @NotNull
   public static EnumEntries<PricingCardType> getEntries() {
      return $ENTRIES;
   }

   static {
      PricingCardType[] allValues = values();
      $ENTRIES = EnumEntriesKt.enumEntries(allValues);
   }
}
