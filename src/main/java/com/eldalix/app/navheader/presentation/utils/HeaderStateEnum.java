/*
 * Enumerates ten header levels and variants, L1 to L5 plus sheet, blue, gray, without-back and
 * beta forms; getEntries() returns one list built at class load.
 */
package com.eldalix.app.navheader.presentation.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum HeaderStateEnum {
   L1,
   L2,
   L3,
   L3Sheet,
   L3WithoutBack,
   L4Blue,
   L4Gray,
   L4GrayWithoutBack,
   L5,
   L1Beta;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<HeaderStateEnum> getEntries() {
      return $ENTRIES;
   }
}
