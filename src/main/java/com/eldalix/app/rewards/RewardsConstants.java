/*
 * Holds fixed values for the rewards feature: a log tag, a page name for executive rewards, two
 * action type strings and a screen size threshold of 730. All of them are static constants read
 * without an instance.
 */
package com.eldalix.app.rewards;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Constants for the rewards feature
 */
@StabilityInferred(parameters = 1)
public final class RewardsConstants {

    public static final int $stable = 0;

    @NotNull
    public static final RewardsConstants INSTANCE = new RewardsConstants();

    /**
     * This is a compile time constant, so classes that read it inline the value, and changing it
     * means recompiling those readers.
     */
    public static final int LARGE_SCREEN_THRESHOLD = 730;

    @NotNull
    public static final String TAG = "RewardsComponent";

    @NotNull
    public static final String EXECUTIVE_REWARDS_END_POINT = "executive-rewards.html";

    @NotNull
    public static final String ACTION_TYPE_QUICK_ACTION = "quick_action";
    @NotNull
    public static final String ACTION_TYPE_SERVICES = "services";

    private RewardsConstants() {
        // Prevent instantiation
    }
}
