/*
 * Shared constants for the inbox feature: intent and tab keys, country codes, a database date
 * pattern, remote config keys for push and deep-link lists, and JavaScript snippets loaded into a
 * web view. Most snippets carry the "javascript:" prefix and call methods on a page object named
 * "Android". That is the same string as ECOMM_WEB_JAVASCRIPT_OBJECT_NAME, so the bridge name and
 * the snippets must change together. The class only holds values and has a private constructor.
 */
package com.eldalix.app.inbox.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class Constants {
    public static final int $stable = 0;

    /**
     * The only instance, since the constructor is private; every member is static, so callers
     * never need it to read a value.
     */
    @NotNull
    public static final Constants INSTANCE = new Constants();

    @NotNull
    public static final String CART_KEYWORD_1 = "CheckoutCartDisplayView";

    @NotNull
    public static final String CART_KEYWORD_2 = "CheckoutCartView";

    @NotNull
    public static final String COUNTRY_US = "US";

    @NotNull
    public static final String COUNTRY_CA = "CA";

    @NotNull
    public static final String EMPTY_STRING = "";

    @NotNull
    public static final String COMPOSE_WEB_VIEW_TAG = "COMPOSE_WEB_VIEW_TAG";

    @NotNull
    public static final String KEY_FEATURE_INBOX = "inbox";

    @NotNull
    public static final String KEY_TAB = "tab";

    @NotNull
    public static final String ADOBE_ENVIRONMENT_SWITCH_CONSENT = "adobe_environment_switch_consent";

    // Inbox tab index value
    public static final int HOME_TAB = 0;

    @NotNull
    public static final String KEY_INTENT_INFO = "intent_info";

    @NotNull
    public static final String SAVINGS_PAGE = "savings";

    // Inbox related tags
    @NotNull
    public static final String INBOX_MESSAGE_CATEGORY = "message";

    @NotNull
    public static final String INBOX_UPGRADE_CLEANUP_MESSAGE = "inbox_upgrade_cleanUpMessages";

    // Date related constants
    @NotNull
    public static final String DB_DATE_FORMAT = "yyyy MM dd";

    // Push related constants
    @NotNull
    public static final String REMOTE_PUSH_NOTIFICATION_SETTINGS = "remote_push_notifications_settings_v2";

    @NotNull
    public static final String NOTIFICATION_DEEPLINK_WHITELISTED = "notification_deeplink_whitelist";

    @NotNull
    public static final String NOTIFICATION_DEEPLINK_EXCLUDE_LIST = "notification_deeplink_excluded_list";

    // start: Web config related
    @NotNull
    private static final String BIO_RESET = "if ($(\"#localAccountForm > div.error.pageLevel p\").text() != '') {Android.isOnErrorLogonPage();}";

    /**
     * Registers a jQuery ajaxComplete handler, so after every finished AJAX request the page first
     * runs the BIO_RESET error check and then calls Android.ajaxDone().
     */
    @NotNull
    public static final String JS_AJAX_DONE = "javascript:" + "$(document).ajaxComplete(function (event, request, settings) {" + Constants.BIO_RESET + "Android.ajaxDone(); });";

    @NotNull
    public static final String JS_HIDE_HEADER = "javascript:$('#header-widget .container-fluid').hide();" + "$('#page-header').hide();" + "$('#smartabanner .smartbanner-container').hide();" + "$('html').removeClass('smartbanner-show');";

    @NotNull
    public static final String JS_HIDE_WAREHOUSE_SELECTOR = "javascript:$('#top-bar').hide();" + "document.getElementsByClassName('mini-banner')[0].style.minHeight='5.px';" + "document.getElementsByClassName('mini-banner')[0].style.display = 'none';";

    @NotNull
    public static final String JS_HIDE_FOOTER = "javascript:$('#footer-widget').hide();$('#costco-pay-footer-espot').hide();";

    /**
     * Unlike the other snippets this has no "javascript:" prefix; it is a bare expression whose
     * value is the stored "preferredWarehouse" item, or null when none is stored.
     */
    @NotNull
    public static final String JS_GET_HOME_WAREHOUSE_INFORMATION = "window.localStorage.getItem('preferredWarehouse')";

    @NotNull
    public static final String JS_HIDE_SMARTBANNER = "javascript:$('#smartabanner .smartbanner-container').hide();$('html').removeClass('smartbanner-show');";

    @NotNull
    public static final String ECOMM_WEB_JAVASCRIPT_OBJECT_NAME = "Android";

    private Constants() {
    }
}
