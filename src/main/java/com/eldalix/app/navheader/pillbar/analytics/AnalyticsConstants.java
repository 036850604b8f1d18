package com.eldalix.app.navheader.pillbar.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Object to hold all the constants and event types used in the application
 * for analytics tracking and reporting.
 */
@StabilityInferred(parameters = 1)
public final class AnalyticsConstants {
    public static final int $stable = 0;

    /**
     * Constants for various action values.
     *
     * @property NAV_CLICK action clicked.
     */
    @StabilityInferred(parameters = 1)
    public static final class Action {
        public static final int $stable = 0;

        /**
         * The private constructor leaves INSTANCE as the only instance of this holder.
         */
        private Action() {
        }
        @NotNull
        public static final Action INSTANCE = new Action();
        @NotNull
        public static final String NAV_CLICK = "navclick";

    }

    /**
     * Keys or properties used to capture context data in analytics.
     *
     * @property NAV_NAME analytics key for navigation name.
     */
    @StabilityInferred(parameters = 1)
    public static final class ContextDataKeys {
        public static final int $stable = 0;

        private ContextDataKeys() {
        }
        @NotNull
        public static final ContextDataKeys INSTANCE = new ContextDataKeys();

        // Explicit keys for context data
        @NotNull
        public static final String NAV_NAME = "navname";
    }

    /**
     * Predefined page names for analytics tracking to maintain consistency in naming.
     *
     * @property PILL_BAR_ITEM_CLICK pill bar item clicked.
     */
    @StabilityInferred(parameters = 1)
    public static final class PageName {
        public static final int $stable = 0;

        private PageName() {
        }
        @NotNull
        public static final PageName INSTANCE = new PageName();
        @NotNull
        public static final String PILL_BAR_ITEM_CLICK = "Horizontal Scroll | %s";
    }
}
