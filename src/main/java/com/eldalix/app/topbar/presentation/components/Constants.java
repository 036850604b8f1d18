/*
 * Holds one shared label string, reachable statically or through the INSTANCE singleton; the
 * private constructor stops other code creating instances.
 */
package com.eldalix.app.topbar.presentation.components;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class Constants {
    public static final int $stable = 0;
    @NotNull
    public static final Constants INSTANCE = new Constants();
    @NotNull
    public static final String SEARCH_STRING = "Search String";

    private Constants() {}
}
