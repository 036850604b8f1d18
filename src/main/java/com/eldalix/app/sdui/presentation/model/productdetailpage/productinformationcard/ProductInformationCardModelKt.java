/*
 * Holds two fixed string constants for the product information card, the first being a prefix of
 * the second; the class has no logic.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productinformationcard;

import org.jetbrains.annotations.NotNull;

public final class ProductInformationCardModelKt {
   @NotNull
   public static final String COSTCO_NEXT = "Costco Next";
   @NotNull
   public static final String COSTCO_NEXT_PRODUCTS = "Costco Next Products";
}
