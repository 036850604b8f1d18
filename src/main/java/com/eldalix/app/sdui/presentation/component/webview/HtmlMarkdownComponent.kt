/*
 * Renders a server-supplied HTML string inside an Android WebView hosted in Compose, choosing the
 * layout from the model's ad type. Full-width ads go to ExpandableMarkdownCell, which fills the
 * width with padding and forwards link taps through injected JavaScript to the "Android"
 * interface. Every other ad type gets a WebView inflated from a layout resource, held in a column
 * sized from the screen width. Both paths load the string with loadDataWithBaseURL using the
 * shared constants below, and nothing renders when the model's HTML is null.
 */
package com.eldalix.app.sdui.presentation.component.webview

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAdType
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel
import com.eldalix.app.sdui.util.AdType
import com.eldalix.app.sdui.util.isLargerViewport

/**
 * The base URL, encoding and MIME type passed to both loadDataWithBaseURL calls in this file.
 */
const val BASE_URL = "about:blank"
const val ENCODING = "UTF-8"
const val MIME_TYPE = "text/html"

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ExpandableMarkdownCell(htmlMarkdownString: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The factory runs once to create the WebView and its client. The update block runs on
        // first composition and again on recomposition, so each run re-enables JavaScript,
        // registers the "Android" interface again and reloads the string.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    webViewClient = object : WebViewClient() {
                        // Runs after each load and attaches an onclick to every anchor in the page
                        // at that moment, passing its href to Android.sendHref. Anchors added
                        // later get no handler, and the script depends on the "Android" interface
                        // registered in update.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            // Inject JavaScript that forwards link clicks to the Android interface
                            view?.loadUrl("javascript:(function() {var links = document.getElementsByTagName('a');for (var i = 0; i < links.length; i++) {  links[i].onclick = function() {    Android.sendHref(this.href);    return true;  };}})()")
                        }

                        // Returning true cancels the navigation, so tapping a link never replaces
                        // the loaded HTML in this cell.
                        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                            view?.stopLoading() // Prevent navigation when a link is clicked
                            return true
                        }
                    }
                }
            },
            update = { webView ->
                webView.settings.javaScriptEnabled = true
                webView.addJavascriptInterface(MyJavaScriptInterface(webView.context), "Android")
                webView.loadDataWithBaseURL(BASE_URL, htmlMarkdownString, MIME_TYPE, ENCODING, null) // Load the HTML string
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )
    }
}

const val TEST_TAG_HTML_MARKDOWN_COMPONENT = "html-markdown-component"

@Composable
fun HtmlMarkdownComponent(
    data: HtmlMarkdownComponentModel,
    modifier: Modifier = Modifier
) {
    // Remembered so that recompositions keep a single client instance, which the factory attaches.
    // Returning false lets the WebView open a tapped URL itself, in place of the HTML.
    val webViewClientState = remember { mutableStateOf(object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false // Let the WebView handle the URL itself
        }
    }) }

    val configuration = LocalConfiguration.current
    val htmlMarkdownState = remember { mutableStateOf("") }

    val screenWidth = configuration.screenWidthDp.dp
    val paddingLeftRight = 24.dp
    // Default width for non-quarter ad types, for example 400dp screen minus 24dp gives 376dp.
    var placementViewWidth = screenWidth - paddingLeftRight

    // One-fourth and square-variant ads take a quarter of the screen width on larger viewports and half otherwise
    if (listOf(AdType.ONE_FOURTH_AD, AdType.SQUARE_VARIANT).contains(data.adType.mapToAdType())) {
        // floorDiv works on the integer dp count. For example, an 800dp larger viewport gives
        // 800/4 = 200, minus 24 = 176dp; otherwise 801 gives 801/2 = 400, minus 24 = 376dp.
        placementViewWidth = if(isLargerViewport(configuration)) {
            configuration.screenWidthDp.floorDiv(4).dp - paddingLeftRight }
        else {
            configuration.screenWidthDp.floorDiv(2).dp - paddingLeftRight
            }
    }

    // A null htmlMarkdown emits nothing at all.
    data.htmlMarkdown?.let { htmlMarkdown ->

        htmlMarkdownState.value = htmlMarkdown
        // Only FULL_WIDTH_AD takes this path, and the caller's modifier is not applied here.
        if (listOf(AdType.FULL_WIDTH_AD).contains(data.adType.mapToAdType())) {
            ExpandableMarkdownCell(htmlMarkdownString = htmlMarkdown)
        } else {
            // clipToBounds keeps the WebView's drawing inside the column width computed above.
            Column(
                modifier =
                modifier
                    .clipToBounds()
                    .requiredWidth(IntrinsicSize.Max)
                    .width(placementViewWidth),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Inflates the WebView from webview_layout, registers the interface, uses a
                // software layer and attaches the remembered client. update reloads the current
                // string whenever it runs.
                AndroidView(
                    factory = { context ->
                        val view = View.inflate(context, R.layout.webview_layout, null) as WebView
                        view.addJavascriptInterface(MyJavaScriptInterface(view.context), "Android")
                        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null) // Render with a software layer

                        view.webViewClient = webViewClientState.value

                        view
                    },
                    update = {
                        it.loadDataWithBaseURL(BASE_URL, htmlMarkdown, MIME_TYPE, ENCODING, null) // Load the HTML string
                    },
                    modifier = Modifier.testTag(TEST_TAG_HTML_MARKDOWN_COMPONENT)
                )
            }
        }
    }
}
