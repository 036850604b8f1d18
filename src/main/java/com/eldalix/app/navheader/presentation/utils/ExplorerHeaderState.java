/*
 * Lists four explorer header variants, from the default search header to one with back and share;
 * getEntries() returns one entries list built from values() at class load.
 */
package com.eldalix.app.navheader.presentation.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ExplorerHeaderState {
   DEFAULT_SEARCH_HEADER,
   SEARCH_HEADER_WITH_BACK,
   L2_NAV_HEADER,
   SEARCH_HEADER_WITH_BACK_AND_SHARE;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<ExplorerHeaderState> getEntries() {
      return $ENTRIES;
   }
}
