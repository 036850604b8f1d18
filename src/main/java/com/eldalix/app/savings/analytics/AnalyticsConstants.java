/*
 * Holds the string constants used for savings analytics, grouped into nested holder classes:
 * action names, context-data keys, generic messages, page names, page types and sale-flag labels.
 * No class here has behavior or mutable state. Every String field is a static final initialized
 * from a literal, so Java treats it as a compile-time constant and copies its value into each
 * caller's class file. After changing a value, every dependent class must be recompiled, or it
 * keeps the old text.
 */
package com.eldalix.app.savings.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AnalyticsConstants {
    public static final int $stable = 0;

    @StabilityInferred(parameters = 1)
    public static final class Action {
        public static final int $stable = 0;

        @NotNull
        public static final String ADD_TO_LIST = "addToList";

        @NotNull
        public static final String ESPOT_CLICK = "espotclick";

        @NotNull
        public static final String INTERACTION_CLICK = "interactionclick";

        @NotNull
        public static final Action INSTANCE = new Action();

        @NotNull
        public static final String NAV_CLICK = "navclick";

        @NotNull
        public static final String PAGE_LOAD = "pageload";

        @NotNull
        public static final String UI_MSG = "uimsg";

        /**
         * Each holder has a private constructor and builds its only instance in INSTANCE, so no
         * other code can create more instances.
         */
        private Action() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ContextDataKeys {
        public static final int $stable = 0;

        @NotNull
        public static final String ACTION = "action";

        @NotNull
        public static final String ADD_TO_LIST = "listAddLoc";

        @NotNull
        public static final String ESPOT_NAME = "espotName";

        @NotNull
        public static final String INTERACTION_NAME = "interactionname";

        @NotNull
        public static final ContextDataKeys INSTANCE = new ContextDataKeys();

        @NotNull
        public static final String NAV_NAME = "navName";

        @NotNull
        public static final String PAGE_NAME = "pageName";

        @NotNull
        public static final String PAGE_TYPE = "pageType";

        @NotNull
        public static final String PREVIOUS_PAGE = "previousPage";

        /**
         * This key has the same text as Action.UI_MSG ("uimsg"). Changing one of them does not
         * change the other.
         */
        @NotNull
        public static final String UI_MSG_NAME = "uimsg";

        private ContextDataKeys() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class GenericConstants {
        public static final int $stable = 0;

        @NotNull
        public static final GenericConstants INSTANCE = new GenericConstants();

        /**
         * The message joins a short title and a longer explanation with " | ", the same separator
         * the page names use.
         */
        @NotNull
        public static final String NO_INTERNET_ERROR_MESSAGE_SAVINGS = "No Internet Connection | The Costco Mobile App cannot retrieve savings at this time";

        private GenericConstants() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class PageName {
        public static final int $stable = 0;

        /**
         * Ends with the separator and a trailing space, so any text appended after it follows " |
         * " directly.
         */
        @NotNull
        public static final String CATEGORY_PILLS = "Category Pills | ";

        @NotNull
        public static final String IN_WAREHOUSE_SAVINGS = "In-Warehouse Savings";

        @NotNull
        public static final PageName INSTANCE = new PageName();

        @NotNull
        public static final String NAH_HOMEPAGE = "Native App Homepage";

        @NotNull
        public static final String PAGE_SAVINGS = "Savings";

        @NotNull
        public static final String SAVINGS_ADD_TO_LIST = "Warehouse | Save to List";

        /**
         * Equals PAGE_SAVINGS + " | " + IN_WAREHOUSE_SAVINGS ("Savings" and "In-Warehouse
         * Savings"). Keep all three in step if either part is renamed.
         */
        @NotNull
        public static final String SAVINGS_IN_WAREHOUSE_SAVINGS = "Savings | In-Warehouse Savings";

        @NotNull
        public static final String SAVINGS_REGION_CHANGE = "Savings | Region Settings";

        @NotNull
        public static final String SWIPE_ADD_TO_LIST = "Warehouse | Swipe";

        private PageName() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class PageType {
        public static final int $stable = 0;

        @NotNull
        public static final String ACCOUNT = "Account";

        @NotNull
        public static final PageType INSTANCE = new PageType();

        @NotNull
        public static final String WAREHOUSE_SAVINGS = "Warehouse";

        private PageType() {
        }
    }

    /**
     * Labels for the flags marking when a sale starts and when it ends.
     */
    @StabilityInferred(parameters = 1)
    public static final class SalesFlag {
        public static final int $stable = 0;

        @NotNull
        public static final SalesFlag INSTANCE = new SalesFlag();

        @NotNull
        public static final String SALES_ENDS_FLAG = "Sale Ends Flag";

        @NotNull
        public static final String SALES_STARTS_FLAG = "Sale Starts Flag";

        private SalesFlag() {
        }
    }
}
