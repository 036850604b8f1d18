/*
 * Holds the string identifiers of the six sort orders as constants on a single object with a
 * private constructor.
 */
package com.eldalix.app.nativesearch.data;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SortOptions {
  public static final int $stable = 0;

  @NotNull
  public static final SortOptions INSTANCE = new SortOptions();

  /**
   * Values are exact snake_case texts; any code comparing against them depends on this spelling,
   * so changing one changes every such comparison.
   */
  @NotNull
  public static final String BEST_MATCH = "best_match";

  @NotNull
  public static final String PRICE_HIGH_TO_LOW = "price_high_to_low";

  @NotNull
  public static final String PRICE_LOW_TO_HIGH = "price_low_to_high";

  @NotNull
  public static final String NEWEST = "newest";

  @NotNull
  public static final String MOST_VIEWED = "most_viewed";

  @NotNull
  public static final String RATING_HIGH_TO_LOW = "rating_high_to_low";

  private SortOptions() {
  }
}
