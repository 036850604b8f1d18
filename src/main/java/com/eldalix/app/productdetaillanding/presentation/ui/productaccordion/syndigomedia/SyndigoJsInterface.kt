/*
 * Forwards calls from page JavaScript to Kotlin callbacks. Each method reposts its value onto the
 * main looper before invoking its callback, because the WebView calls JavaScript interface methods
 * on a background thread.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.syndigomedia

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

class SyndigoJsInterface(
    private val onHeightReceived: (Float) -> Unit,
    private val onLogReceived: (String) -> Unit,
) {
    @JavascriptInterface
    fun postHeight(height: Float) {
        Handler(Looper.getMainLooper()).post {
            onHeightReceived(height)
        }
    }

    @JavascriptInterface
    fun postLog(message: String) {
        Handler(Looper.getMainLooper()).post {
            onLogReceived(message)
        }
    }
}
