/*
 * Defines string IDs for tutorial features, plus a fixed list of those that take no highlight
 * padding. The list is built once in the static initializer and exposed through
 * getNO_PADDING_FEATURES.
 */
package com.eldalix.app.apptutorial.util;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public final class FeatureConstants {
   @NotNull
   public static final FeatureConstants INSTANCE = new FeatureConstants();
   public static final int $stable = 8;
   /**
    * Filled only by the static block, so it is set before any caller can read it. Callers receive
    * the same read-only list each time.
    */
   @NotNull
   private static final List<String> NO_PADDING_FEATURES;
   @NotNull
   public static final String AUTO_APPLY = "autoApply";
   @NotNull
   public static final String DIGITAL_WALLET = "digitalWallet";
   @NotNull
   public static final String CART = "cart";
   @NotNull
   public static final String ACCOUNT = "myaccount";
   @NotNull
   public static final String PILL_BAR = "pillBar";
   @NotNull
   public static final String SHOP = "shop";
   @NotNull
   public static final String WAREHOUSE = "warehouse";
   @NotNull
   public static final String NOTIFICATION = "notification";
   @NotNull
   public static final String SAVING = "savings";

   private FeatureConstants() {
   }

   @NotNull
   public final List<String> getNO_PADDING_FEATURES() {
      return NO_PADDING_FEATURES;
   }

   static {
      // Four entries, written as literals equal to PILL_BAR, CART, ACCOUNT and SHOP. Renaming one
      // of those constants will not update this list, because the literals are separate copies.
      List<String> noPaddingFeatures = CollectionsKt.listOf(new String[]{"pillBar", "cart", "myaccount", "shop"});
      NO_PADDING_FEATURES = noPaddingFeatures;
   }
}
