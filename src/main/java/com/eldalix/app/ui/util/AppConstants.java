/*
 * Keeps shared constants as compile-time finals; the private constructor makes INSTANCE the only
 * object.
 */
package com.eldalix.app.ui.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AppConstants {

    @NotNull
    public static final String CHILD_FRAGMENT_TAG = "child";
    /**
     * Being a constant, -1 is inlined into callers, so changing it needs their recompilation.
     */
    public static final int INVALID_WAREHOUSE_NUMBER = -1;

    @NotNull
    public static final AppConstants INSTANCE = new AppConstants();
    public static final int $stable = 0;

    private AppConstants() {
    }
}
