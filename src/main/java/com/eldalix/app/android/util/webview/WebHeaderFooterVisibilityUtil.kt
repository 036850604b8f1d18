/*
 * Hides a WebView page's own header or footer by running JavaScript, but only while the fragment
 * is added and the view model reports native header or footer support for the URL's host.
 */
package com.eldalix.app.android.util.webview

import android.webkit.WebView

import androidx.fragment.app.Fragment

import com.eldalix.app.android.ui.common.HideHeaderFooterViewModel
import com.eldalix.app.android.util.Constants

fun hideFooterIfAvailable(
    fragment: Fragment,
    hideHeaderFooterViewModel: HideHeaderFooterViewModel,
    webView: WebView,
    url: String,
) {
    // requireContext below throws when the fragment has no context, so a fragment that is not
    // added returns early first.
    if (!fragment.isAdded) return
    if (!hideHeaderFooterViewModel.hostSupportsNativeHeaderFooter(url) &&
        !hideHeaderFooterViewModel.hostSupportsNativeFooter(url, fragment.requireContext())
    ) {
        return
    }
    webView.loadUrl(Constants.JS_HIDE_FOOTER)
}

/**
 * Hides the web header when the host has a native one; [hideWarehouseSelectorAddOn] runs after hiding,
 * [defaultAddOn] runs when the header is left visible.
 */
fun hideHeaderIfAvailable(
    fragment: Fragment,
    hideHeaderFooterViewModel: HideHeaderFooterViewModel,
    webView: WebView,
    url: String,
    hideWarehouseSelectorAddOn: (() -> Unit)? = null,
    defaultAddOn: (() -> Unit)? = null,
) {
    if (!fragment.isAdded) return
    if (!hideHeaderFooterViewModel.hostSupportsNativeHeaderFooter(url) &&
        !hideHeaderFooterViewModel.hostSupportsOnlyNativeHeader(url, fragment.requireContext())
    ) {
        if (defaultAddOn != null) defaultAddOn()
        return
    }
    webView.loadUrl(Constants.JS_HIDE_HEADER)
    // The selector script runs only when the flag is on, but hideWarehouseSelectorAddOn still runs
    // after every header hide, whatever the flag's value.
    if (hideHeaderFooterViewModel.isWarehouseSelectorFlagOn()) {
        webView.evaluateJavascript(Constants.JS_HIDE_WAREHOUSE_SELECTOR, null)
    }
    if (hideWarehouseSelectorAddOn != null) {
        hideWarehouseSelectorAddOn()
    }
}
