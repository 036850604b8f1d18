/*
 * Lets page JavaScript call postMessage, which hands the reported height to onHeightChanged.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.flixmedia

import android.webkit.JavascriptInterface

class HeightHandler(private val onHeightChanged: (Int) -> Unit) {
    @JavascriptInterface
    fun postMessage(height: Int) {
        onHeightChanged(height)
    }
}
