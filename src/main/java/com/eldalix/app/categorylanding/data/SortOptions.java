/*
 * Holds the sort option keys as fixed string constants. The private constructor leaves INSTANCE as
 * the only object of this class ever created.
 */
package com.eldalix.app.categorylanding.data;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Backend sort option constants from local data
 */
@StabilityInferred(parameters = 1)
public final class SortOptions {
    public static final int $stable = 0;
    @NotNull
    public static final String BEST_MATCH = "best_match";
    @NotNull
    public static final String PRICE_LOW_TO_HIGH = "price_low_to_high";
    @NotNull
    public static final String PRICE_HIGH_TO_LOW = "price_high_to_low";
    @NotNull
    public static final String NEWEST = "newest";
    @NotNull
    public static final String RATING_HIGH_TO_LOW = "rating_high_to_low";
    @NotNull
    public static final String MOST_VIEWED = "most_viewed";
    /**
     * The single instance is never needed to read the keys, since every key is a static field.
     */
    @NotNull
    public static final SortOptions INSTANCE = new SortOptions();

    private SortOptions() {}
}
