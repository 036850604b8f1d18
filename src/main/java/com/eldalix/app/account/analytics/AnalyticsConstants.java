/*
 * Holds the fixed strings for account analytics: readable page and interaction names, plus the
 * nested Action values and ContextDataKeys key names. Nothing here computes or sends anything.
 * Each class pairs a private constructor with a public INSTANCE field, so only one instance of
 * each exists, though every constant is static and usable without it. Each constant is a static
 * final String set from a literal, so Java inlines its value into the code that reads it, and
 * changing a value requires recompiling those callers.
 */
package com.eldalix.app.account.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Analytics Constants
 */
@StabilityInferred(parameters = 1)
public final class AnalyticsConstants {

    public static final AnalyticsConstants INSTANCE = new AnalyticsConstants();

    /**
     * Most names below are a path of segments joined by " | ", from section to item; for example
     * "My Account | About | Careers" splits into three parts: My Account, About and Careers.
     */
    public static final String MY_ACCOUNT = "My Account";

    /**
     * ACCOUNT_PAGE_TYPE and ACCOUNT hold the same text, "Account", so anything receiving the value
     * cannot tell which constant produced it.
     */
    public static final String ACCOUNT_PAGE_TYPE = "Account";

    public static final String ACCOUNT = "Account";

    public static final String ACCOUNT_APP_SETTINGS = "Account | App Settings";

    public static final String INBOX = "Inbox";

    public static final String MEMBERSHIP = "Membership";

    public static final String PAYMENT_METHODS = "Payment Methods";

    /**
     * DIGITAL_MEMBERSHIP has the same text as MEMBERSHIP, "Membership", so once sent the two are
     * indistinguishable.
     */
    public static final String DIGITAL_MEMBERSHIP = "Membership";

    /**
     * Unlike the other names, this one joins its words with underscores rather than spaces or " |
     * ".
     */
    public static final String DIGITAL_CARD_MEMBERSHIP = "Digital_Membership_Card";

    public static final String QR_CODE_TAP_EVENT = "My Account | QR Code tap";

    public static final String DMC_LOAD_EVENT = "My Account | My Digital Membership Card";

    public static final String ACCOUNT_SIGN_IN_CLICK_EVENT = "My Account | Sign In";

    public static final String ACCOUNT_SIGN_IN_CRETE_ACCOUNT_CLICK_EVENT = "My Account | Sign In or Create Account";

    /**
     * This is the only constant whose first segment is "Bottom Bar | ".
     */
    public static final String ACCOUNT_BOTTOM_ICON_CLICK_EVENT = "Bottom Bar | My Account";

    public static final String MY_ACCOUNT_SIGN_OUT = "My Account | Sign Out";

    public static final String ACCOUNT_HELP_CUSTOMER_SERVICE_CLICK_EVENT = "My Account | Help | Customer Service";

    public static final String ACCOUNT_HELP_FAQ_CLICK_EVENT = "My Account | Help | FAQs";

    public static final String ACCOUNT_HELP_FEEDBACK_CLICK_EVENT = "My Account | Help | Feedback";

    public static final String ACCOUNT_FEEDBACK = "My Account | Feedback";

    public static final String ACCOUNT_INBOX_CLICK_EVENT = "My Account | Inbox";

    public static final String ACCOUNT_ORDER_AND_PURCHASE_CLICK_EVENT = "My Account | Orders & Purchases";

    /**
     * This page-load name starts with "Account | " while the matching click name above starts with
     * "My Account | ", so the two Orders & Purchases values differ by that prefix.
     */
    public static final String ACCOUNT_ORDER_AND_PURCHASE_PAGE_LOAD_EVENT = "Account | Orders & Purchases";

    public static final String NO_INTERNET_EVENT = "My Account | No Internet Connection";

    public static final String ACCOUNT_PAYMENT_METHODS_SHOP_CARD_BALANCE_CLICK_EVENT = "My Account | Payment Methods | Shop Card Balance Checker";

    public static final String ACCOUNT_PAYMENT_METHOD_CLICK_EVENT = "My Account | Payment Methods | Credit & Debit Card";

    public static final String ACCOUNT_COSTCO_PAY_CLICK_EVENT = "My Account | Payment Methods | Costco Pay";

    /**
     * This text reads "2 pert." whereas REWARDS_PAGE_NAME reads "2%", so the rewards click string
     * and page-load string do not share wording.
     */
    public static final String ACCOUNT_REWARDS_CLICK_EVENT = "My Account | Payment Methods | 2 pert. Executive Rewards";

    public static final String COSTCO_CREDIT_DEBIT_CARD = "Credit & Debit Card";

    public static final String REWARDS_PAGE_NAME = "Account | 2% Reward";

    public static final String MY_ACCOUNT_COVID_19 = "My Account | Everything Else | Covid-19 Information";

    public static final String ACCOUNT_SETTING_RESET_APP_CLICK_EVENT = "My Account | Settings | Reset App data";

    public static final String ACCOUNT_SETTING_DELETE_MY_ACCOUNT = "My Account | Settings | Delete My Online Account";

    public static final String ACCOUNT_SETTING_OTHER_CLICK_EVENT = "My Account | Settings | App Settings";

    public static final String ACCOUNT_MEMBERSHIP_NOT_A_MEMBER_CLICK_EVENT = "My Account | Membership | Not a Member?";

    public static final String ACCOUNT_MEMBERSHIP_RENEWAL_CLICK_EVENT = "My Account | Membership | Renewal";

    public static final String ACCOUNT_MEMBERSHIP_EXPIRING_CLICK_EVENT = "My Account | Alert Membership Expiring | Renew Now";

    public static final String ACCOUNT_MEMBERSHIP_ERROR_PREFERENCE = "My Account | There is an issue retrieving your membership on this account";

    public static final String ACCOUNT_SETTING_DELETE_MY_ACCOUNT_PAGE_NAME = "Account | Delete My Online Account";

    public static final String ACCOUNT_SETTING_MARKETING_PREFERENCE_CLICK_EVENT = "My Account | Settings | Marketing Preferences";

    public static final String ACCOUNT_SYNC_MEMBERSHIP_PREFERENCE_CLICK_EVENT = "My Account | Membership Issue | Sync Membership";

    public static final String ACCOUNT_ADD_PAYMENT_CLICK_EVENT = "My Account | Add Payment";

    public static final String ACCOUNT_MEMBERSHIP_ABOUT_CLICK_EVENT = "My Account | Membership | About";

    public static final String ACCOUNT_SETTING_REGION_CLICK_EVENT = "My Account | Settings | Region Settings";

    public static final String ACCOUNT_MEMBERSHIP_CARD_CLICK_EVENT = "My Account | Membership | Digital Membership Card";

    public static final String ACCOUNT_LICENSES_CLICK_EVENT = "My Account | View Business Information and Licenses";

    public static final String ACCOUNT_LIST_CLICK_EVENT = "My Account | Lists";

    public static final String ACCOUNT_MEMBERSHIP_SAVINGS_CLICK_EVENT = "My Account | Membership | Savings";

    public static final String ACCOUNT_MEMBERSHIP_ACCOUNT_DETAILS_CLICK_EVENT = "My Account | Membership | Account Details";

    public static final String ACCOUNT_ADDRESS_BOOK_CLICK_EVENT = "My Account | Addresses";

    public static final String CAREERS_CLICK_EVENT = "My Account | About | Careers";

    public static final String MEMBERSHIP_CONDITIONS_AND_REGULATIONS = "My Account | About | Membership Conditions & Regulations";

    public static final String MY_ACCOUNT_MEMBER_PRIVILEGES_AND_CONDITIONS = "My Account | About | Member Privileges & Conditions";

    public static final String PREVENTING_FRAUD_CLICK_EVENT = "My Account | About | Preventing Fraud";

    public static final String MY_ACCOUNT_PRIVACY_POLICY = "My Account | Everything Else | Privacy Policy";

    public static final String COMMITMENTS_CLICK_EVENT = "My Account | About | Sustainability Commitment";

    public static final String ACCESSIBILITY_CLICK_EVENT = "My Account | About | Accessibility";

    public static final String ABOUT_US_CLICK_EVENT = "My Account | About | About Us";

    public static final String CHARITABLE_COMMITMENTS_CLICK_EVENT = "My Account | About | Charitable Contributions";

    public static final String DIVERSITY_CLICK_EVENT = "My Account | About | Supplier Diversity";

    public static final String ETHICS_HOTLINE_CLICK_EVENT = "My Account | About | Ethics Hotline for Suppliers";

    public static final String SUPPLY_CHAIN_DISCLOSURE_CLICK_EVENT = "My Account | About | Supply Chain Disclosure";

    /**
     * This is the only constant whose first segment is "Main Menu | ".
     */
    public static final String DIGITAL_MEMBERSHIP_VALIDATION = "Main Menu | Membership";

    public static final String MY_ACCOUNT_WAREHOUSE = "My Account | Everything Else | Warehouses";

    public static final String MY_ACCOUNT_COSTCO_CONNECTION = "My Account | Everything Else | Costco Connection";

    public static final String MY_ACCOUNT_SETTINGS = "Settings Menu | My Account";

    /**
     * PUSH_NOTIFICATION_ON and EMAIL_OPT_IN are single tokens with no " | " separators, unlike the
     * page and interaction names around them.
     */
    public static final String PUSH_NOTIFICATION_ON = "pushnotificationon";

    public static final String EMAIL_OPT_IN = "emailOptIn";

    /**
     * This group uses "Settings Menu | " as its first segment rather than "My Account | ", so its
     * values never share a prefix with the My Account settings names above.
     */
    public static final String PRIVACY_POLICY = "Settings Menu | Privacy Policy";

    public static final String TERMS_CONDITIONS = "Settings Menu | Terms and Conditions";

    public static final String DELETE_MY_ACCOUNT = "Settings Menu | Delete My Account";

    public static final String PRIVACY_RIGHTS = "Settings Menu | Your Privacy Rights";

    public static final String CA_NOTICE = "Settings Menu | CA Notice";

    public static final String PRIVACY_CHOICES = "Settings Menu | Your Privacy Choices";

    public static final String COOKIE_SETTINGS = "Settings Menu | Cookie Settings";

    public static final String PREVENTING_RECYCLING_EVENT = "My Account | About | Recycling";

    private AnalyticsConstants() {
    }

    /**
     * Lowercase action values; any change in case or spelling yields a different string wherever
     * they are compared or sent.
     */
    @StabilityInferred(parameters = 1)
    public static final class Action {
        public static final Action INSTANCE = new Action();

        public static final String NAV_CLICK = "navclick";

        /**
         * UI_MSG has the same text, "uimsg", as ContextDataKeys.UI_MSG_NAME, so one string serves
         * as both an action value and a key name.
         */
        public static final String UI_MSG = "uimsg";

        public static final String EXCEPTION = "exception";

        public static final String ERROR = "error";

        public static final String INTERACTION_CLICK = "interactionclick";

        public static final String PAGE_LOAD = "pageload";

        private Action() {
        }
    }

    /**
     * Key names follow no single casing rule ("pageName" and "previousPage" are camel case,
     * "interactionname" and "navname" are all lowercase), so each must be copied exactly rather
     * than derived from a convention.
     */
    @StabilityInferred(parameters = 1)
    public static final class ContextDataKeys {
        public static final ContextDataKeys INSTANCE = new ContextDataKeys();

        public static final String ACTION = "action";

        public static final String PAGE_NAME = "pageName";

        public static final String INTERACTION_NAME = "interactionname";

        public static final String DMC_VIS = "dmcVis";

        public static final String PAGE_TYPE = "pageType";

        public static final String UI_MSG_NAME = "uimsg";

        public static final String CONTENT = "content";

        public static final String PREVIOUS_PAGE = "previousPage";

        public static final String NAV_NAME = "navname";

        private ContextDataKeys() {
        }
    }
}
