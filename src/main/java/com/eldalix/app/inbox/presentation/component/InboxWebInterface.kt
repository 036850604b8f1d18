/*
 * Lets page JavaScript trigger a cart-count refresh through the injected listener.
 */
package com.eldalix.app.inbox.presentation.component

import android.webkit.JavascriptInterface
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener

/**
 * JavaScript interface for handling inbox WebView interactions.
 */
class InboxWebInterface(
    private val inboxWebViewListener: InboxWebViewListener
) {
    /**
     * Only methods with this annotation can be called from page script.
     */
    @JavascriptInterface
    fun ajaxDone() {
        inboxWebViewListener.updateCartCount()
    }
}
