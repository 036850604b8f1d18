/*
 * Holds the pill bar test tag in a single shared instance, so the tag value is defined in one
 * place for every lookup.
 */
package com.eldalix.app.navheader.presentation.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
    parameters = 1
)
public final class Constants {
   @NotNull
   public static final Constants INSTANCE = new Constants();
   @NotNull
   public static final String PILL_BAR_TEST_TAG = "Pill_Bar";
   public static final int $stable = 0;

   private Constants() {
   }
}
