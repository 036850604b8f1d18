/*
 * Groups the strings used when reporting analytics: page names at the top level, action values
 * under Action, and context-data key names under ContextDataKeys. Each class is a final holder
 * with a private constructor and one INSTANCE, so callers read the constants statically and never
 * create copies.
 */
package com.eldalix.app.shoppinglist;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AnalyticsConstants {
    public static final int $stable = 0;
    @NotNull
    public static final String ACCOUNT = "Account";
    @NotNull
    public static final String LISTS = "Account | Lists";
    @NotNull
    public static final String MY_ACCOUNT = "My Account";
    @NotNull
    public static final AnalyticsConstants INSTANCE = new AnalyticsConstants();

    @StabilityInferred(parameters = 1)
    public static final class Action {
        public static final int $stable = 0;
        @NotNull
        public static final String ERROR = "error";
        @NotNull
        public static final String NAV_CLICK = "navclick";
        @NotNull
        public static final Action INSTANCE = new Action();
        @NotNull
        public static final String PAGE_LOAD = "pageload";

        private Action() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ContextDataKeys {
        public static final int $stable = 0;
        @NotNull
        public static final String ACTION = "action";
        @NotNull
        public static final ContextDataKeys INSTANCE = new ContextDataKeys();
        @NotNull
        public static final String NAV_NAME = "navname";
        /**
         * Keys differ in case: pageName and pageType are camelCase, while action and navname are
         * lowercase, so copy them exactly.
         */
        @NotNull
        public static final String PAGE_NAME = "pageName";
        @NotNull
        public static final String PAGE_TYPE = "pageType";

        private ContextDataKeys() {
        }
    }

    private AnalyticsConstants() {
    }
}
