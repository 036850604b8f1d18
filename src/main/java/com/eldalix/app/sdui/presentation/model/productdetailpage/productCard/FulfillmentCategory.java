/*
 * Groups fulfillment into three categories with no attached data; getEntries lists them in
 * declaration order, so any ordinal-based use depends on keeping SHIPPING_AND_DELIVERY,
 * WAREHOUSE_PURCHASE_OPTION and BUY_IN_WAREHOUSE in this sequence.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FulfillmentCategory {
   SHIPPING_AND_DELIVERY,
   WAREHOUSE_PURCHASE_OPTION,
   BUY_IN_WAREHOUSE;

   @NotNull
   private static final EnumEntries<FulfillmentCategory> $ENTRIES;

   @NotNull
   public static EnumEntries<FulfillmentCategory> getEntries() {
      return $ENTRIES;
   }

   static {
      FulfillmentCategory[] allValues = values();
      $ENTRIES = EnumEntriesKt.enumEntries(allValues);
   }
}
