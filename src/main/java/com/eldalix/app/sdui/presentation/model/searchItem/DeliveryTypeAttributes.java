/*
 * Labels three delivery attributes; UNKNOWN is the only constant whose label matches its name.
 */
package com.eldalix.app.sdui.presentation.model.searchItem;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DeliveryTypeAttributes {
   /**
    * Labels keep their exact spacing, case and hyphen, as in Warehouse Pick-up and WhiteGlove, so
    * string comparisons must use getLabel rather than name().
    */
   WAREHOUSE_PICK_UP("Warehouse Pick-up"),
   WHITE_GLOVE("WhiteGlove"),
   UNKNOWN("UNKNOWN");

   @NotNull
   private final String label;
   @NotNull
   private static final EnumEntries<DeliveryTypeAttributes> $ENTRIES;

   private DeliveryTypeAttributes(String label) {
      this.label = label;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   @NotNull
   public static EnumEntries<DeliveryTypeAttributes> getEntries() {
      return $ENTRIES;
   }

   static {
      DeliveryTypeAttributes[] allValues = values();
      $ENTRIES = EnumEntriesKt.enumEntries(allValues);
   }
}
