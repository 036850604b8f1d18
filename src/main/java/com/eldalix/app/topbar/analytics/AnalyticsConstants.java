/*
 * Holds string constants for navigation-header analytics: format patterns that build event names,
 * action values, and the context-data keys they are stored under. Patterns take one or two %s
 * arguments joined by " | "; the nested Action and ContextDataKeys classes group the values and
 * keys, and each class exposes a single INSTANCE behind a private constructor.
 */
package com.eldalix.app.topbar.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Analytics constant values for the navigation header: event name formats,
 * action types and context data keys.
 */
@StabilityInferred(parameters = 1)
public final class AnalyticsConstants {
    public static final int $stable = 0;
   // NAH event name stem
    @NotNull
    public static final String NAH = "NAH";
    // L1 analytics event names
    @NotNull
    public static final String L1_SEARCH = "%s | %s | Search";

    // L2 analytics event names
    @NotNull
    public static final String L2_PAGE_LOAD = "%s | %s";
    /**
     * Two-argument pattern: String.format(L2_BACK, "NAH", "Home") gives "NAH | Home | Back";
     * L2_SEARCH and L1_SEARCH hold the same text, so names built from them differ only by the
     * arguments passed.
     */
    @NotNull
    public static final String L2_BACK = "%s | %s | Back";
    @NotNull
    public static final String L2_SEARCH = "%s | %s | Search";

    // L3 analytics event names
    @NotNull
    public static final String L3_CLOSE = "%s | X Close";
    /**
     * One-argument pattern, e.g. String.format(L3_BACK, "Settings") gives "Settings | Back".
     */
    @NotNull
    public static final String L3_BACK = "%s | Back";

    /**
     * Fixed strings with no %s placeholders.
     */
    @NotNull
    public static final String FROM_WAREHOUSE = "from_warehouse";
    @NotNull
    public static final String SHOPPING_CONTEXT = "Shopping Context";
    @NotNull
    public static final String NAH_HOMEPAGE = "Native App Homepage";

    // WMHMDA search events
    @NotNull
    public static final String L1_WMHMDA_SEARCH = "%s | Search";
    /**
     * Identical to L1_WMHMDA_SEARCH; both yield "<arg> | Search" from a single argument.
     */
    @NotNull
    public static final String L2_WMHMDA_SEARCH = "%s | Search";

    /**
     * Single instance; the private constructor below stops any other from being made, and the
     * static constants need no instance to be read.
     */
    @NotNull
    public static final AnalyticsConstants INSTANCE = new AnalyticsConstants();

    private AnalyticsConstants() {}

    // ─────────────────────────────────────────────────────────────────────────
    // Action types
    // ─────────────────────────────────────────────────────────────────────────

    @StabilityInferred(parameters = 1)
    public static final class Action {
        public static final int $stable = 0;
        @NotNull
        public static final String PAGE_LOAD = "pageload";
        @NotNull
        public static final String INTERACTION_CLICK = "interactionclick";
        @NotNull
        public static final String NAV_CLICK = "navclick";
        @NotNull
        public static final Action INSTANCE = new Action();

        private Action() {}
    }

    // ─────────────────────────────────────────────────────────────────────────
    // ContextData keys
    // ─────────────────────────────────────────────────────────────────────────

    @StabilityInferred(parameters = 1)
    public static final class ContextDataKeys {
        public static final int $stable = 0;
        @NotNull
        public static final String ACTION = "action";
        @NotNull
        public static final String INTERACTION_NAME = "interactionname";
        @NotNull
        public static final String NAV_NAME = "navname";
        /**
         * Unlike the lowercase keys above, PAGE_TYPE and PAGE_NAME are camelCase, so anything
         * matching on keys must use this exact casing.
         */
        @NotNull
        public static final String PAGE_TYPE = "pageType";
        @NotNull
        public static final String PAGE_NAME = "pageName";
        @NotNull
        public static final ContextDataKeys INSTANCE = new ContextDataKeys();

        private ContextDataKeys() {}
    }
}
