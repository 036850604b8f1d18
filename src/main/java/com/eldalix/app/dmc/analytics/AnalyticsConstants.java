/*
 * Holds the fixed strings used for analytics reporting. These are a few map keys, such as
 * pageName, pageType, interactionname and dmcVis, and many values, such as page names, interaction
 * labels and user-facing messages. The nested Action class adds the action key, the action-type
 * values and the navname key. Every member is a static compile-time constant, so the class serves
 * only as a namespace, and changing any string changes what gets recorded for that event.
 */
package com.eldalix.app.dmc.analytics;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsConstants {
    @NotNull
    public static final String PAGE_NAME = "pageName";
    @NotNull
    public static final String PAGE_TYPE = "pageType";
    /**
     * This value is all lower case, unlike the camel-case PAGE_NAME and PAGE_TYPE values; keep the
     * casing exactly as written, because any change produces a different key string.
     */
    @NotNull
    public static final String INTERACTION_NAME = "interactionname";
    @NotNull
    public static final String ACCOUNT = "Account";
    @NotNull
    public static final String COSTCO_CREDIT_CARD = "Credit Card";
    @NotNull
    public static final String COSTCO_ANYWHERE_VISA = "Costco Anywhere Visa";
    @NotNull
    public static final String PAGE_TYPE_WALLET = "My Account | Wallet Settings";
    @NotNull
    public static final String ACCOUNT_TYPE = "Payment";
    @NotNull
    public static final String ADD_PAYMENT_PAGE_LOAD_EVENT = "Payment Method";
    @NotNull
    public static final String ADD_COSTCO_CARD = "Add Costco Visa";
    @NotNull
    public static final String ADD_SHOP_CARDS = "Add Shop Cards";
    @NotNull
    public static final String MANAGE_MY_CARD = "Manage My Card";
    @NotNull
    public static final String LOAD_LIMIT_REACHED = "Load Limit Reached";
    /**
     * Pipe-separated values like this one form a path that starts at My Account and narrows to a
     * screen and then to an element.
     */
    @NotNull
    public static final String LOAD_LIMIT_REACHED_EVENT = "My Account | Load Limit Reached | What is your limit?";
    @NotNull
    public static final String LOAD_LIMIT_SHOP_CARD = "My Account | Add Shop Card";
    @NotNull
    public static final String ACCOUNT_CURRENT_PAYMENT_CARD_CLICK_EVENT = "My Account | Current Payment Card";
    @NotNull
    public static final String QR_CODE_TAP_EVENT = "My Account | QR Code tap";
    @NotNull
    public static final String DMC_LOAD_EVENT = "My Account | My Digital Membership Card";
    @NotNull
    public static final String ACCOUNT_MEMBERSHIP_EXPIRED_CLICK_EVENT = "My Account | Alert Membership Expired | Renew Now";
    @NotNull
    public static final String ACCOUNT_QR_CODE_PAGE_LOAD_EVENT = "1";
    @NotNull
    public static final String ABOUT_COSTCO_WALLET = "About Costco Wallet";
    @NotNull
    public static final String FREQUENTLY_ASKED_QUESTIONS = "Frequently Asked Questions";
    @NotNull
    public static final String SIGN_IN = "Sign-In";
    @NotNull
    public static final String SIGN_TO_ACCESS = "Sign-in To Access";
    @NotNull
    public static final String SESSION_EXPIRED = "Session Expired";
    @NotNull
    public static final String SESSION_EXPIRED_MESSAGE = "Session Expired Please Sign In Again.";
    @NotNull
    public static final String SIGN_IN_MESSAGE = "Please Sign In Again to Access Costco Wallet";
    @NotNull
    public static final String SCAN_CARD_CLICK_EVENT = "My Account | Add Shop Card | Scan Card";
    @NotNull
    public static final String ADD_SHOP_CARD = "Add Shop Card";
    @NotNull
    public static final String LOAD_LIMIT_LINK_CLICK = "What is the load limit?";
    @NotNull
    public static final String RECENT_ACTIVITY = "Recent Activity";
    @NotNull
    public static final String WALLET_SETTINGS = "Wallet Settings";
    @NotNull
    public static final String REFRESH = "Refresh";
    @NotNull
    public static final String AUTO_APPLY = "Auto-Apply";
    @NotNull
    public static final String AUTO_APPLY_ENABLED = "Auto-Apply Enabled";
    /**
     * Toggled On and Toggled Off are labels, while PAYMENT_TOGGLE_STATUS_ON and
     * PAYMENT_TOGGLE_STATUS_OFF further down hold the upper-case ON and OFF form; the two pairs
     * are separate strings and cannot be swapped for each other.
     */
    @NotNull
    public static final String PAYMENT_TOGGLED_ON = "Toggled On";
    @NotNull
    public static final String PAYMENT_TOGGLED_OFF = "Toggled Off";
    @NotNull
    public static final String ENABLED_PAYMENT_OPTION = "Enabled Payment Option";
    @NotNull
    public static final String SHOP_CARD_ADDED_SUCCESSFULLY = "Shop Card successfully added";
    @NotNull
    public static final String REFRESH_ERROR = "There was an issue updating your preferences. Please try again later.";
    @NotNull
    public static final String ISSUE_UPDATING_PREFERENCES = "Issue Updating Preferences";
    @NotNull
    public static final String WALLET_CARD_TOGGLE_ERROR = "There was an issue refreshing your wallet balance. Please try again later.";
    /**
     * This value is written in camel case like the keys above, not in the title case used by the
     * labels around it.
     */
    @NotNull
    public static final String DMC_VIS = "dmcVis";
    @NotNull
    public static final String DIGITAL_PAYMENT_CARD = "Digital Payment Card";
    @NotNull
    public static final String WALLET = "Wallet";
    @NotNull
    public static final String VISA_CARD = "Visa";
    @NotNull
    public static final String PAYMENT_TOGGLE_STATUS_ON = "ON";
    @NotNull
    public static final String PAYMENT_TOGGLE_STATUS_OFF = "OFF";
    @NotNull
    public static final String COSTCO_BALANCE = "Costco Balance";
    @NotNull
    public static final String COSTCO_SHOP_CARD = "Costco Shop Card";
    @NotNull
    public static final String SETTINGS = "Settings";
    @NotNull
    public static final String MY_ACCOUNT = "My Account";
    @NotNull
    public static final String COSTCO_WALLET_STRING = "Costco Wallet";
    /**
     * FAQ holds the same text as FREQUENTLY_ASKED_QUESTIONS, while FAQS is the short form; the two
     * equal constants are defined separately, so editing one leaves the other unchanged.
     */
    @NotNull
    public static final String FAQ = "Frequently Asked Questions";
    @NotNull
    public static final String FAQS = "FAQs";
    /**
     * INSTANCE is the only object ever created, because the constructor is private. It carries no
     * state, and the constants are read statically through the class name.
     */
    @NotNull
    public static final AnalyticsConstants INSTANCE = new AnalyticsConstants();

    private AnalyticsConstants() {
    }

    /**
     * interactionclick, navclick, pageload, error and uimsg are the action-type values. ACTION,
     * NAV_NAME and PAGE_NAME are key names kept beside them, and INSTANCE follows the same
     * private-constructor pattern as the outer class.
     */
    public static final class Action {
        @NotNull
        public static final AnalyticsConstants.Action INSTANCE = new AnalyticsConstants.Action();
        @NotNull
        public static final String ACTION = "action";
        @NotNull
        public static final String INTERACTION_CLICK = "interactionclick";
        @NotNull
        public static final String NAV_CLICK = "navclick";
        @NotNull
        public static final String PAGE_LOAD = "pageload";
        @NotNull
        public static final String ERROR = "error";
        @NotNull
        public static final String UI_MSG = "uimsg";
        @NotNull
        public static final String NAV_NAME = "navname";
        /**
         * This is the same string as the outer PAGE_NAME, so either constant yields the key
         * pageName; each is its own definition, so edit both together to keep them equal.
         */
        @NotNull
        public static final String PAGE_NAME = "pageName";

        private Action() {
        }
    }
}
