package com.eldalix.app.topbar.presentation.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
/**
 * Object to hold all the constants to be used in the Topbar
 */
public final class Constants {
    public static final int $stable = 0;
    @NotNull
    public static final String PILL_BAR_TEST_TAG = "Pill_Bar";
    @NotNull
    public static final Constants INSTANCE = new Constants();

    private Constants() {
    }
}
