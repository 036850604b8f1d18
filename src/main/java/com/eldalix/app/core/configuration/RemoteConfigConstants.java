/*
 * Holds the remote configuration key for the transformation setting as a compile-time constant,
 * with one shared INSTANCE and a private constructor so no other instances can exist.
 */
package com.eldalix.app.core.configuration;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Constant keys used by the remote configuration.
 */
@StabilityInferred(parameters = 1)
public final class RemoteConfigConstants {
    public static final int $stable = 0;
    @NotNull
    public static final String TRANSFORMATION = "transformation";
    @NotNull
    public static final RemoteConfigConstants INSTANCE = new RemoteConfigConstants();

    private RemoteConfigConstants() {
    }
}
