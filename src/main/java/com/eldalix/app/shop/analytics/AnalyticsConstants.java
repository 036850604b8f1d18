/*
 * Holds the string constants for shop analytics: event and page labels, A/B test names and values,
 * tracking query parameters for travel and business links, and nested holders for context data
 * keys and action names. The class is a singleton object whose INSTANCE exists only for access;
 * its private constructor prevents other instances. The three travel parameter maps are private
 * and reached only through their getters, while the other constants are public static fields.
 * Outer constants hold label values, ContextDataKeys holds the key names they are stored under,
 * and Action holds the action values.
 */
package com.eldalix.app.shop.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class AnalyticsConstants {
    /**
     * Single instance used to reach the map getters, which are instance methods.
     */
    @NotNull
    public static final AnalyticsConstants INSTANCE = new AnalyticsConstants();
    @NotNull
    public static final String SHOP_HEADER_ICON_CLICK_EVENT = "Header | Shop";
    @NotNull
    public static final String FEATURED_SERVICES_PAGELOAD = "Shop | Featured Services | All";
    @NotNull
    public static final String FEATURED_SERVICES = "Featured Services";
    @NotNull
    public static final String ALL_SERVICES_CATEGORY = "All Services";
    @NotNull
    public static final String SEE_ALL = "See All";
    @NotNull
    public static final String GRID = "Grid";
    @NotNull
    public static final String BACK = "Back";
    @NotNull
    public static final String SERVICES = "Services";
    @NotNull
    public static final String SHOP = "Shop";
    @NotNull
    public static final String CATEGORY = "Category";
    /**
     * AB_TEST_NAME and AB_TEST_EXP here are values; ContextDataKeys has fields with the same names
     * that hold the keys, so the two must not be mixed up.
     */
    @NotNull
    public static final String AB_TEST_NAME = "Shop Test Design";
    @NotNull
    public static final String AB_TEST_EXP = "Shop Test Design | New";
    /**
     * OLD and NEW label which shop design is active, for example as the value stored under the A/B
     * test keys.
     */
    @NotNull
    public static final String OLD = "Old";
    @NotNull
    public static final String NEW = "New";
    public static final int $stable = 8;
    /**
     * Each travel map holds exactly two pairs, a utm_source that is the same in all three maps and
     * a utm_medium that differs by entry point: department, featured services or see-all.
     */
    @NotNull
    private static final Map<String, String> TRAVEL_QUERY_PARAM_DEPARTMENT = MapsKt.mapOf(TuplesKt.to("utm_source",
            "costco_app"), TuplesKt.to("utm_medium", "A-SHOP-D-TRA"));
    @NotNull
    private static final Map<String, String> TRAVEL_QUERY_PARAM_FEATURE_SERVICES = MapsKt.mapOf(TuplesKt.to("utm_source",
            "costco_app"), TuplesKt.to("utm_medium", "A-SHOP-FSERV-TRA"));
    @NotNull
    private static final Map<String, String> TRAVEL_QUERY_PARAM_SEE_ALL = MapsKt.mapOf(TuplesKt.to("utm_source",
            "costco_app"), TuplesKt.to("utm_medium", "A-SHOP-SERVALL-TRA"));
    /**
     * Key and value for a business-link query parameter, kept apart so a caller can add them as a
     * single pair.
     */
    @NotNull
    public static final String BUSINESS_COSTID_QUERY_PARAM_KEY = "COSTID";
    @NotNull
    public static final String BUSINESS_COSTID_QUERY_PARAM_VALUE = "androidapp";
    @NotNull
    public static final String NATAPP_QUERY_PARAM_KEY = "NATAPP";
    /**
     * The NATAPP values all end with a hyphen; each is a prefix for a shop section, to which a
     * caller can append a segment, for example SHOP-D- followed by a department segment.
     */
    @NotNull
    public static final String NATAPP_QUERY_PARAM_VALUE_DEPARTMENT = "SHOP-D-";
    @NotNull
    public static final String NATAPP_QUERY_PARAM_VALUE_SUB_DEPARTMENT = "SHOP-SUB-";
    @NotNull
    public static final String NATAPP_QUERY_PARAM_VALUE_FEATURE_SERVICE = "SHOP-FSERV-";
    @NotNull
    public static final String NATAPP_QUERY_PARAM_VALUE_MENU = "MENU-";
    @NotNull
    public static final String NATAPP_QUERY_PARAM_VALUE_SEE_ALL = "SHOP-SERVALL-";
    @NotNull
    public static final String INFORMATION_ICON_FULFILLMENT = "Information Icon | Fulfillment";

    private AnalyticsConstants() {
    }

    /**
     * Returns the same static map on every call rather than a copy.
     */
    @NotNull
    public final Map<String, String> getTRAVEL_QUERY_PARAM_DEPARTMENT$discover_release() {
        return TRAVEL_QUERY_PARAM_DEPARTMENT;
    }

    @NotNull
    public final Map<String, String> getTRAVEL_QUERY_PARAM_FEATURE_SERVICES$discover_release() {
        return TRAVEL_QUERY_PARAM_FEATURE_SERVICES;
    }

    @NotNull
    public final Map<String, String> getTRAVEL_QUERY_PARAM_SEE_ALL$discover_release() {
        return TRAVEL_QUERY_PARAM_SEE_ALL;
    }

    /**
     * Key names for analytics context data entries; each constant is the map key, not the value.
     */
    @StabilityInferred(parameters = 1)
    public static final class ContextDataKeys {
        @NotNull
        public static final String AB_TEST_NAME = "abTestName";
        @NotNull
        public static final String AB_TEST_EXP = "abTestExp";
        @NotNull
        public static final String PAGE_NAME = "pageName";
        @NotNull
        public static final String PAGE_TYPE = "pageType";
        @NotNull
        public static final String PREVIOUS_PAGE = "previousPage";
        @NotNull
        public static final String ACTION = "action";
        @NotNull
        public static final String NAV_NAME = "navname";
        @NotNull
        public static final String INTERACTION_NAME = "interactionname";
        /**
         * The value here is espotName, not eventName, so a search for this entry in a payload must
         * use that string.
         */
        @NotNull
        public static final String EVENT_NAME = "espotName";
        @NotNull
        public static final String SHOP_VIEW = "shopView";
        @NotNull
        public static final ContextDataKeys INSTANCE = new ContextDataKeys();
        public static final int $stable = 0;

        private ContextDataKeys() {
        }
    }

    /**
     * Values for the action context key, one for each kind of interaction: page load, navigation
     * click, interaction click and espot click.
     */
    @StabilityInferred(parameters = 1)
    public static final class Action {
        @NotNull
        public static final String PAGE_LOAD = "pageload";
        @NotNull
        public static final String NAV_CLICK = "navclick";
        @NotNull
        public static final String INTERATION_CLICK = "interactionclick";
        @NotNull
        public static final String EVENT_CLICK = "espotclick";
        @NotNull
        public static final Action INSTANCE = new Action();
        public static final int $stable = 0;

        private Action() {
        }
    }
}
