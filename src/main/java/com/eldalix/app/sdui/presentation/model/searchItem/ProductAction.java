/*
 * Pairs each product button action with a visible label and a tag string, returned by getLabel and
 * getTag.
 */
package com.eldalix.app.sdui.presentation.model.searchItem;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ProductAction {
   /**
    * QUANTITY_SELECTOR and ADD_TO_CART share the label Add to Cart, so the label cannot identify
    * the action; only the tag differs for every constant.
    */
   QUANTITY_SELECTOR("Add to Cart", "QuantitySelector"),
   SELECT_OPTIONS("Select Options", "SelectOptions"),
   ADD_TO_CART("Add to Cart", "AddToCart"),
   SEE_DETAILS("See Details", "SeeDetails"),
   /**
    * The tag is spelled SignInforDetails with a lower-case f, unlike the label, and lookups must
    * match it exactly.
    */
   SIGN_IN_FOR_DETAILS("Sign In for Details", "SignInforDetails");

   @NotNull
   private final String label;
   @NotNull
   private final String tag;
   @NotNull
   private static final EnumEntries<ProductAction> $ENTRIES;

   private ProductAction(String label, String tag) {
      this.label = label;
      this.tag = tag;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   @NotNull
   public final String getTag() {
      return this.tag;
   }

   @NotNull
   public static EnumEntries<ProductAction> getEntries() {
      return $ENTRIES;
   }

   static {
      ProductAction[] allValues = values();
      $ENTRIES = EnumEntriesKt.enumEntries(allValues);
   }
}
