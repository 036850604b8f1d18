/*
 * Two-state enum recording whether the keyboard is open or closed.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enum to track keyboard visibility state
 */
public enum KeyboardVisibility {
   Opened,
   Closed;

   /**
    * Kotlin-style list of all constants, built once from values() and returned as the same object
    * by every getEntries call.
    */
   @NotNull
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<KeyboardVisibility> getEntries() {
      return $ENTRIES;
   }
}
