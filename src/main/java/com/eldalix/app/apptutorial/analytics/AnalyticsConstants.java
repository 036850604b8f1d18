/*
 * Holds fixed strings for app tutorial analytics: button and screen labels at the top level, event
 * action names in Action, and context data key names in ContextDataKeys. Each class exposes one
 * INSTANCE and has a private constructor, so no other instance can be made, and every value is a
 * compile-time string constant.
 */
package com.eldalix.app.apptutorial.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Constants object for analytic event names and keys.
 */
@StabilityInferred(parameters = 1)
public final class AnalyticsConstants {
    @NotNull
    public static final AnalyticsConstants INSTANCE = new AnalyticsConstants();

    @NotNull
    public static final String NEW_FEATURE = "New Features";
    @NotNull
    public static final String MY_ACCOUNT = "My Account";
    @NotNull
    public static final String ACCOUNT = "Account";
    @NotNull
    public static final String COSTCO_WALLET_TUTORIAL = "Costco Wallet Shop Card Tutorial";
    @NotNull
    public static final String HALF_SHEET_X_CLOSE = "x Close";
    /**
     * Has the same value as NEW_FEATURE_TOOLTIP_CLOSE, so the reported string alone does not tell
     * the half sheet close from the tooltip close.
     */
    @NotNull
    public static final String HALF_SHEET_CLOSE = "Close";
    @NotNull
    public static final String HALF_SHEET_MAYBE_LATER = "Maybe Later";
    @NotNull
    public static final String HALF_SHEET_TAKE_TOUR = "Take a Tour";
    @NotNull
    public static final String NEW_FEATURE_TOOLTIP = "New Feature Tooltip";
    @NotNull
    public static final String NEW_FEATURE_TOOLTIP_CLOSE = "Close";
    @NotNull
    public static final String NEW_FEATURE_TOOLTIP_NEXT = "Next";
    @NotNull
    public static final String NEW_FEATURE_TOOLTIP_SKIP_TUTORIAL = "Skip Tutorial";

    private AnalyticsConstants() {
    }

    /**
     * Event action names, kept apart from ContextDataKeys, though both are plain strings and
     * nothing stops one being passed where the other is expected.
     */
    @StabilityInferred(parameters = 1)
    public static final class Action {
        @NotNull
        public static final Action INSTANCE = new Action();
        @NotNull
        public static final String PAGE_LOAD = "pageload";
        @NotNull
        public static final String MODAL_NAME = "modalName";
        @NotNull
        public static final String INTERACTION_NAME = "interactionname";

        private Action() {
        }
    }

    /**
     * Key names for event context data, matched by their exact case-sensitive spelling.
     */
    @StabilityInferred(parameters = 1)
    public static final class ContextDataKeys {
        @NotNull
        public static final ContextDataKeys INSTANCE = new ContextDataKeys();
        @NotNull
        public static final String PAGE_TYPE = "pageType";
        @NotNull
        public static final String PAGE_NAME = "pageName";
        @NotNull
        public static final String INTERACTION_CLICK = "interactionclick";
        @NotNull
        public static final String ACTION = "action";

        private ContextDataKeys() {
        }
    }
}
