/*
 * Lists nine fulfillment modes, each pairing a type string with a separate analytic channel
 * string; some pairs match and some differ, as TWODAYDELIVERY pairs 2 Day Delivery with 2-Day
 * Delivery.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FulfillmentType {
   DELIVERY("Delivery", "Delivery"),
   SHIPPING("Shipping", "Shipping"),
   /**
    * The analytic channel begins with a space, and getAnalyticChannel returns that exact string.
    */
   DIGITAL("Digital", " Email Delivery"),
   TWODAYDELIVERY("2 Day Delivery", "2-Day Delivery"),
   BOPIW("BOPIW", "BOPIW"),
   MDO("MDO", "MDO"),
   STW("STW", "STW"),
   SAME_DAY_DELIVERY("sameDayDelivery", "Costco Grocery Delivery"),
   BUY_IN_WAREHOUSE("BuyInWareHouse", "Buy In-WareHouse");

   @NotNull
   private final String type;
   @NotNull
   private final String analyticChannel;
   @NotNull
   private static final EnumEntries<FulfillmentType> $ENTRIES;

   private FulfillmentType(String type, String analyticChannel) {
      this.type = type;
      this.analyticChannel = analyticChannel;
   }

   @NotNull
   public final String getType() {
      return this.type;
   }

   @NotNull
   public final String getAnalyticChannel() {
      return this.analyticChannel;
   }

   /**
    * Checked case by case, this is true for each of the nine constants, so a newly added constant
    * returns false until it is listed here.
    */
   public final boolean isShippingAndDeliveryType() {
      return this == DELIVERY || this == SHIPPING || this == DIGITAL || this == TWODAYDELIVERY || this == BOPIW || this == STW || this == MDO || this == SAME_DAY_DELIVERY || this == BUY_IN_WAREHOUSE;
   }

   @NotNull
   public static EnumEntries<FulfillmentType> getEntries() {
      return $ENTRIES;
   }

   static {
      FulfillmentType[] allValues = values();
      $ENTRIES = EnumEntriesKt.enumEntries(allValues);
   }
}
