package com.eldalix.app.dmc.repository.remote;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Provides information about the module's build type.
 */
@StabilityInferred(parameters = 1)
public final class BuildInfo {
    public static final int $stable = 0;

    @NotNull
    public static final BuildInfo INSTANCE = new BuildInfo();

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private BuildInfo() {}

    /**
     * Indicates whether the current build is a debug build; always {@code false} in this build.
     */
    public final boolean isDebugBuild$dmc_release() {
        // Hard-coded to false, so any branch guarded by this check never runs in this build.
        return false;
    }
}
