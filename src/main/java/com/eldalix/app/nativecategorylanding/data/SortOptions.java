package com.eldalix.app.nativecategorylanding.data;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Centralized sort option keys for category landing page sorting functionality.
 */
@StabilityInferred(parameters = 1)
public final class SortOptions {

    // Sort option keys
    @NotNull
    public static final String BEST_MATCH = "best_match";
    @NotNull
    public static final String NEWEST = "newest";
    @NotNull
    public static final String PRICE_LOW_TO_HIGH = "price_low_to_high";
    @NotNull
    public static final String PRICE_HIGH_TO_LOW = "price_high_to_low";
    @NotNull
    public static final String RATING_HIGH_TO_LOW = "rating_high_to_low";
    @NotNull
    public static final String MOST_VIEWED = "most_viewed";
    /**
     * Holds the single shared instance; the private constructor below still allows this in-class
     * creation. The six keys are distinct lowercase snake_case strings.
     */
    @NotNull
    public static final SortOptions INSTANCE = new SortOptions();

    private SortOptions() {
        // Private constructor to prevent instantiation
    }
}
