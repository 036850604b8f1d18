/*
 * Distinguishes the two asset kinds, IMAGE and VIDEO, with no attached data; getEntries returns
 * both in declaration order from a list built once at class load.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AssetModelType {
   IMAGE,
   VIDEO;

   @NotNull
   private static final EnumEntries<AssetModelType> $ENTRIES;

   @NotNull
   public static EnumEntries<AssetModelType> getEntries() {
      return $ENTRIES;
   }

   static {
      AssetModelType[] allValues = values();
      $ENTRIES = EnumEntriesKt.enumEntries(allValues);
   }
}
