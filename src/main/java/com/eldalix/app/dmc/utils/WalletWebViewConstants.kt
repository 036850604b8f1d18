/*
 * Holds JavaScript snippets for a WebView. Most carry the javascript: URL prefix and use jQuery to
 * hide page chrome such as the header, footer and banners.
 */
package com.eldalix.app.dmc.utils

object WalletWebViewConstants {
    const val COMPOSE_WEB_VIEW_TAG = "COMPOSE_WEB_VIEW_TAG"
    /**
     * In Kotlin, an escaped \$ and an unescaped $ before ( both produce a literal dollar sign, so
     * every snippet here emits the same jQuery calls.
     */
    const val JS_HIDE_HEADER = "javascript:\$('#header-widget .container-fluid').hide();\$('#page-header').hide();" +
            "\$('#smartabanner .smartbanner-container').hide();\$('html').removeClass('smartbanner-show');"

    const val JS_HIDE_FOOTER = "javascript:$('#footer-widget').hide();" +
            "$('#costco-pay-footer-espot').hide();"

    const val JS_HIDE_SMARTBANNER = "javascript:\$('#smartabanner .smartbanner-container').hide();" +
            "\$('html').removeClass('smartbanner-show');"

    const val JS_HIDE_WAREHOUSE_SELECTOR = "javascript:$('#top-bar').hide();" +
            "document.getElementsByClassName('mini-banner')[0].style.minHeight='5.px';" +
            "document.getElementsByClassName('mini-banner')[0].style.display = 'none';"

    /**
     * Has no javascript: prefix. The expression evaluates to the stored preferredWarehouse value,
     * or null when that key is absent.
     */
    const val JS_GET_HOME_WAREHOUSE_INFORMATION = "window.localStorage.getItem('preferredWarehouse')"

    /**
     * After every jQuery AJAX completion, calls Android.isOnErrorLogonPage when the logon form
     * shows error text, then calls Android.ajaxDone. The page must expose a bridge object named
     * Android for these calls to work.
     */
    const val JS_AJAX_DONE = "javascript:$(document).ajaxComplete(function (event, request, settings) {" +
            "if ($(\"#localAccountForm > div.error.pageLevel p\").text() != '') {" +
            "Android.isOnErrorLogonPage();" +
            "}" +
            "Android.ajaxDone(); });"
    private const val BIO_RESET = "if ($(\"#localAccountForm > div.error.pageLevel p\").text()" +
            " != '') {Android.isOnErrorLogonPage();}"}
