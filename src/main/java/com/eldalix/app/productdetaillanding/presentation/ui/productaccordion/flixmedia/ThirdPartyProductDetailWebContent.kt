package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.flixmedia

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Builds the WebView of [ThirdPartyProductDetailView]: the page's script reports its height through
 * window.AndroidHeight and tapped links through window.AndroidLink (both called on a WebView thread,
 * handed to the main thread here); when a page finishes loading the height, hotspot and link scripts
 * are injected and [onLoadFinished] runs.
 */
object ThirdPartyProductDetailWebContent {
    private const val HEIGHT_INTERFACE = "AndroidHeight"
    private const val LINK_INTERFACE = "AndroidLink"

    @SuppressLint("SetJavaScriptEnabled")
    fun create(
        context: Context,
        onHeightChanged: (Int) -> Unit,
        onLinkTapped: (String) -> Unit,
        onLoadFinished: () -> Unit
    ): WebView {
        val mainHandler = Handler(Looper.getMainLooper())
        return WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            isVerticalScrollBarEnabled = false
            addJavascriptInterface(HeightHandler { height ->
                mainHandler.post { onHeightChanged(height) }
            }, HEIGHT_INTERFACE)
            addJavascriptInterface(LinkHandler { url ->
                mainHandler.post { onLinkTapped(url) }
            }, LINK_INTERFACE)
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // Links leave the embedded content: the caller opens them.
                    if (request.isForMainFrame && request.hasGesture()) {
                        onLinkTapped(request.url.toString())
                        return true
                    }
                    return false
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    HeightJsInjector.inject(view)
                    HotspotHiderJsInjector.inject(view)
                    LinkJsInjector.inject(view)
                    onLoadFinished()
                }
            }
        }
    }
}
