/*
 * Enumerates the four kinds of more-menu UI item: menu, espot and text sections, plus text
 * subsections.
 */
package com.eldalix.app.android.ui.menu.moremenu.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UiMoreMenuType {
  MENU_SECTION,
  ESPOT_SECTION,
  TEXT_SECTION,
  TEXT_SUBSECTION,
  ;

  /**
   * Built once from values(), so getEntries returns the same immutable list instead of a fresh
   * array on each call.
   */
  @NotNull
  private static final EnumEntries<UiMoreMenuType> $ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<UiMoreMenuType> getEntries() {
    return $ENTRIES;
  }
}
