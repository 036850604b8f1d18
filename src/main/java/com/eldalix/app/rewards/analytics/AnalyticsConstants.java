package com.eldalix.app.rewards.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Constants for analytics tracking and reporting
 */
@StabilityInferred(parameters = 1)
public final class AnalyticsConstants {

    /**
     * Zero tells Compose this class is stable; the nested holders declare the same.
     */
    public static final int $stable = 0;

    /**
     * The constants are static, so reading them never needs this instance.
     */
    @NotNull
    public static final AnalyticsConstants INSTANCE = new AnalyticsConstants();

    /** Constants for page names */
    @NotNull
    public static final String PAGE_2PER_REWARDS = "2% Rewards";

    /** Analytics action names */
    @StabilityInferred(parameters = 1)
    public static final class Action {
        public static final int $stable = 0;

        /** Action for quick actions */
        @NotNull
        public static final String QUICK_ACTION = "Quick Action";

        /** Action for media card interactions */
        @NotNull
        public static final String MEDIA_CARD = "Media Card";

        /** Navigation action for click events */
        @NotNull
        public static final String NAV_CLICK = "navclick";

        /**
         * Sole instance; the private constructor below stops any other from being made.
         */
        @NotNull
        public static final Action INSTANCE = new Action();

        private Action() {
            // Prevent instantiation
        }
    }

    /** Analytics context data keys */
    @StabilityInferred(parameters = 1)
    public static final class ContextDataKeys {
        public static final int $stable = 0;

        /** Navigation name key in context data */
        @NotNull
        public static final String NAV_NAME = "navname";

        /**
         * Sole instance; the key strings are static and can be read without it.
         */
        @NotNull
        public static final ContextDataKeys INSTANCE = new ContextDataKeys();

        private ContextDataKeys() {
            // Prevent instantiation
        }
    }

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private AnalyticsConstants() {
        // Prevent instantiation
    }
}
