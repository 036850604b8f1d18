/*
 * Two-valued scroll direction, Up or Down.
 */
package com.eldalix.app.nativecategorylanding.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ScrollDirection {
   Up,
   Down;

   /**
    * Built once from values(), so getEntries returns the same list each time, in declaration
    * order.
    */
   private static final EnumEntries<ScrollDirection> $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<ScrollDirection> getEntries() {
      return $ENTRIES;
   }
}
