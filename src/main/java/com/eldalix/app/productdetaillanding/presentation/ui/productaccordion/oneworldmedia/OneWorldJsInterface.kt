package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.oneworldmedia

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

/**
 * The JS interface used to communicate back from the OneWorld WebView.
 */
class OneWorldJsInterface(private val onHeightReceived: (Float) -> Unit, private val onImageClicked: () -> Unit = {}) {

    @JavascriptInterface
    fun postHeight(pixelHeight: Float) {
        // JavaScript interface calls arrive on a WebView background thread; posting to the main
        // looper lets the callback update UI state.
        Handler(Looper.getMainLooper()).post {
            onHeightReceived(pixelHeight)
        }
    }

    /** Called from the OneWorld page when an image is clicked. */
    @JavascriptInterface
    fun onImageClicked() {
        Handler(Looper.getMainLooper()).post {
            onImageClicked.invoke()
        }
    }
}
