package com.eldalix.app.topbar.presentation.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
/**
 * Object to hold all the constants to be used in the Navigation Header
 */
public final class NavigationHeaderConstants {
    public static final int $stable = 0;
    @NotNull
    public static final String REFRESH_WAREHOUSE = "Refresh Warehouse accessibility focus";
    @NotNull
    public static final NavigationHeaderConstants INSTANCE = new NavigationHeaderConstants();

    private NavigationHeaderConstants() {
    }
}
