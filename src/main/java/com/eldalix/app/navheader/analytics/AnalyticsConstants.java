/*
 * Holds the fixed strings used for NavHeader analytics: app names, page-name format templates,
 * action values and context-data keys. The templates contain %s slots to be filled with
 * String.format. Each holder class also exposes a single INSTANCE so it can be referenced as an
 * object.
 */
package com.eldalix.app.navheader.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Analytics constants for NavHeader
 */
@StabilityInferred(parameters = 1)
public final class AnalyticsConstants {
    public static final int $stable = 0;

    @NotNull
    public static final AnalyticsConstants INSTANCE = new AnalyticsConstants();

    private AnalyticsConstants() {}

    // App Names
    public static final String NAH = "NAH";
    public static final String MY_ACCOUNT = "My Account";
    public static final String SHOPPING_CONTEXT = "Shopping Context";

    /**
     * Plain flag string, kept separate from the app names above.
     */
    public static final String FROM_WAREHOUSE = "from_warehouse";

    // Page Templates
    public static final String L1_SEARCH = "%s | %s | Search";
    /**
     * One slot: String.format(L1_WMHMDA_SEARCH, "Home") gives "Home | Search".
     */
    public static final String L1_WMHMDA_SEARCH = "%s | Search";
    /**
     * Two slots, same text as L1_SEARCH: String.format(L2_SEARCH, "Home", "Deals") gives "Home |
     * Deals | Search".
     */
    public static final String L2_SEARCH = "%s | %s | Search";
    public static final String L2_WMHMDA_SEARCH = "%s | Search";
    /**
     * Two slots with no suffix, used as-is for the page name.
     */
    public static final String L2_PAGE_LOAD = "%s | %s";
    public static final String L2_BACK = "%s | %s | Back";
    public static final String L3_BACK = "%s | Back";
    /**
     * One slot: String.format(L3_CLOSE, "Menu") gives "Menu | X Close".
     */
    public static final String L3_CLOSE = "%s | X Close";

    @StabilityInferred(parameters = 1)
    public static final class Action {
        public static final int $stable = 0;

        @NotNull
        public static final Action INSTANCE = new Action();

        private Action() {}

        public static final String PAGE_LOAD = "pageload";
        public static final String NAV_CLICK = "navclick";
        public static final String INTERACTION_CLICK = "interactionclick";
    }

    @StabilityInferred(parameters = 1)
    public static final class ContextDataKeys {
        public static final int $stable = 0;

        @NotNull
        public static final ContextDataKeys INSTANCE = new ContextDataKeys();

        private ContextDataKeys() {}

        public static final String PAGE_TYPE = "pageType";
        public static final String PAGE_NAME = "pageName";
        public static final String SEARCH_RESULTS = "searchResults";
        public static final String NAV_NAME = "navname";
        public static final String INTERACTION_NAME = "interactionname";
        public static final String ACTION = "action";
    }
}
