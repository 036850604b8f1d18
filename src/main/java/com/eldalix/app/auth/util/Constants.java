/*
 * Holds auth constants in a singleton object with a private constructor.
 */
package com.eldalix.app.auth.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class Constants {

    // Keep Me Signed In
    public static final boolean KMSI_DEFAULT_VALUE = false;
    @NotNull
    public static final Constants INSTANCE = new Constants();

    /**
     * Private so INSTANCE stays the only object.
     */
    private Constants() {
    }
}
