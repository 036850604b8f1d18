/*
 * Gives four delivery modes plus a DEFAULT constant one type string each, returned by getType;
 * getEntries lists all five in declaration order.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ShippingAndDeliveryType {
   DELIVERY("Delivery"),
   SHIPPING("Shipping"),
   DIGITAL("Digital"),
   /**
    * This type string contains spaces and starts with a digit, so it cannot be derived from the
    * constant name; lookups must match on getType.
    */
   TWODAYDELIVERY("2 Day Delivery"),
   DEFAULT("Default");

   @NotNull
   private final String type;
   @NotNull
   private static final EnumEntries<ShippingAndDeliveryType> $ENTRIES;

   private ShippingAndDeliveryType(String type) {
      this.type = type;
   }

   @NotNull
   public final String getType() {
      return this.type;
   }

   @NotNull
   public static EnumEntries<ShippingAndDeliveryType> getEntries() {
      return $ENTRIES;
   }

   static {
      ShippingAndDeliveryType[] allValues = values();
      $ENTRIES = EnumEntriesKt.enumEntries(allValues);
   }
}
