/*
 * Enumerates add-to-cart action kinds: the initial add, single-step increment and decrement,
 * removal, typed quantity rises and drops, an add error, and three alternative button actions; no
 * data is attached.
 */
package com.eldalix.app.sdui.presentation.model.searchItem;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AddToCartActionType {
   ADDTOCART,
   INCREMENT,
   DECREMENT,
   TRASH,
   TYPED_INCREASED,
   TYPED_DECREASED,
   ERROR_ADDTOCART,
   SIGN_IN_FOR_DETAILS,
   SELECT_OPTIONS,
   SEE_DETAILS;

   @NotNull
   private static final EnumEntries<AddToCartActionType> $ENTRIES;

   @NotNull
   public static EnumEntries<AddToCartActionType> getEntries() {
      return $ENTRIES;
   }

   static {
      AddToCartActionType[] allValues = values();
      $ENTRIES = EnumEntriesKt.enumEntries(allValues);
   }
}
