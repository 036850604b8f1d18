/*
 * Holds two region name strings, one spelling per language, in a single instance built at class
 * load; the private constructor stops any other instance from being made.
 */
package com.eldalix.app.savings.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SavingsConstants {
    public static final int $stable = 0;

    @NotNull
    public static final SavingsConstants INSTANCE = new SavingsConstants();

    @NotNull
    public static final String PR_REGION_NAME = "Puerto Rico";

    @NotNull
    public static final String PR_REGION_NAME_FRENCH = "Porto Rico";

    private SavingsConstants() {
    }
}
