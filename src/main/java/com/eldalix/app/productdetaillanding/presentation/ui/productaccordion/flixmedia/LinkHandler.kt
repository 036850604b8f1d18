/*
 * Lets page JavaScript call postMessage, which passes each URL string to onLinkTapped.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.flixmedia

import android.webkit.JavascriptInterface

class LinkHandler(private val onLinkTapped: (String) -> Unit) {
    @JavascriptInterface
    fun postMessage(url: String) {
        onLinkTapped(url)
    }
}
