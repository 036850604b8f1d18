/*
 * Holds one string constant for the nav header components in a single instance, whose private
 * constructor stops any other instance being made.
 */
package com.eldalix.app.navheader.presentation.components;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
    parameters = 1
)
public final class Constants {
   @NotNull
   public static final Constants INSTANCE = new Constants();
   @NotNull
   public static final String SEARCH_STRING = "Search String";
   public static final int $stable = 0;

   private Constants() {
   }
}
