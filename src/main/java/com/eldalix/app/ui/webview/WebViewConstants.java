/*
 * Holds the tag string and JavaScript snippets a web view uses to hide parts of a loaded page and
 * to report page events to native code, which the scripts call as Android.
 */
package com.eldalix.app.ui.webview;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Constants which holds various strings and configs required by web view
 */
@StabilityInferred(parameters = 1)
public final class WebViewConstants {
    public static final int $stable = 0;
    @NotNull
    public static final WebViewConstants INSTANCE = new WebViewConstants();
    @NotNull
    public static final String COMPOSE_WEB_VIEW_TAG = "COMPOSE_WEB_VIEW_TAG";
    /**
     * Each javascript: snippet hides elements through jQuery selectors, so it works only after the
     * loaded page has defined $.
     */
    @NotNull
    public static final String JS_HIDE_HEADER = "javascript:$('#header-widget .container-fluid').hide();$('#page-header').hide();$('#smartabanner .smartbanner-container').hide();$('html').removeClass('smartbanner-show');";
    @NotNull
    public static final String JS_HIDE_FOOTER = "javascript:$('#footer-widget').hide();$('#costco-pay-footer-espot').hide();";
    @NotNull
    public static final String JS_HIDE_SMARTBANNER = "javascript:$('#smartabanner .smartbanner-container').hide();$('html').removeClass('smartbanner-show');";
    @NotNull
    public static final String JS_HIDE_WAREHOUSE_SELECTOR = "javascript:$('#top-bar').hide();document.getElementsByClassName('mini-banner')[0].style.minHeight='5.px';document.getElementsByClassName('mini-banner')[0].style.display = 'none';";
    /**
     * Registers a jQuery ajaxComplete handler. After every AJAX response it calls
     * Android.isOnErrorLogonPage when the login form's page-level error text is not empty, then
     * always calls Android.ajaxDone.
     */
    @NotNull
    public static final String JS_AJAX_DONE = "javascript:$(document).ajaxComplete(function (event, request, settings) {if ($(\"#localAccountForm > div.error.pageLevel p\").text() != '') {Android.isOnErrorLogonPage();}Android.ajaxDone(); });";
    /**
     * A plain expression with no javascript: prefix. It evaluates to the preferredWarehouse value
     * stored in localStorage, or null when that key is not set.
     */
    @NotNull
    public static final String JS_GET_HOME_WAREHOUSE_INFORMATION = "window.localStorage.getItem('preferredWarehouse')";
    /**
     * The same error-text check that JS_AJAX_DONE runs, without the handler registration around
     * it.
     */
    @NotNull
    private static final String BIO_RESET = "if ($(\"#localAccountForm > div.error.pageLevel p\").text() != '') {Android.isOnErrorLogonPage();}";

    private WebViewConstants() {
    }
}
