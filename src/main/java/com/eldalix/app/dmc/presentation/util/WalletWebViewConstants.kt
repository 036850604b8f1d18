/*
 * Holds jQuery-based JavaScript snippets run in a web page to hide layout parts, read stored data,
 * or call back into the app through a page-global Android object.
 */
package com.eldalix.app.dmc.presentation.util

object WalletWebViewConstants {
    const val COMPOSE_WEB_VIEW_TAG: String = "COMPOSE_WEB_VIEW_TAG"
    /**
     * Private and only inlined into JS_AJAX_DONE: calls Android.isOnErrorLogonPage() when the
     * error paragraph in #localAccountForm has non-empty text.
     */
    private const val BIO_RESET = "if ("+
            "$(\"#localAccountForm > div.error.pageLevel p\").text()" +
            " != '') {Android.isOnErrorLogonPage();}"

    /**
     * Has no javascript: prefix; it is a bare expression whose value is the stored
     * preferredWarehouse entry, or null when absent.
     */
    const val JS_GET_HOME_WAREHOUSE_INFORMATION = "window.localStorage.getItem('preferredWarehouse')"

    const val JS_HIDE_HEADER = "javascript:" +
            "$('#header-widget .container-fluid').hide();" +
            "$('#page-header').hide();" +
            "$('#smartabanner .smartbanner-container').hide();" +
            "$('html').removeClass('smartbanner-show');"

    const val JS_HIDE_SMARTBANNER = "javascript:" +
            "$('#smartabanner .smartbanner-container').hide();" +
            "$('html').removeClass('smartbanner-show');"

    const val JS_HIDE_FOOTER = "javascript:" +
            "$('#footer-widget').hide();" +
            "$('#costco-pay-footer-espot').hide();"

    const val JS_HIDE_WAREHOUSE_SELECTOR = "javascript:" +
            "$('#top-bar').hide();" +
            "document.getElementsByClassName('mini-banner')[0].style.minHeight='5.px';" +
            "document.getElementsByClassName('mini-banner')[0].style.display = 'none';"

    /**
     * Adds a jQuery ajaxComplete handler, so after every finished AJAX request the error check
     * runs before Android.ajaxDone(); evaluating it again adds another handler.
     */
    const val JS_AJAX_DONE = "javascript:" +
            "$(document)" +
            ".ajaxComplete(function (event, request, settings) {" +
            BIO_RESET +
            "Android.ajaxDone(); });"
}
