/*
 * Renders server-provided HTML in Android WebViews embedded in Compose, sized by the ad type the
 * model maps to. HtmlMarkdownComponent picks the layout: a full-width ad goes to
 * ExpandableMarkdownCell, which fills the row and routes anchor clicks through injected
 * JavaScript, while other types get an inflated WebView held to a computed width. Both paths
 * register MyJavaScriptInterface under the name "Android" and load the markup with the same MIME
 * type, encoding and blank base URL. Nothing renders when the model has no HTML.
 */
package com.eldalix.app.nativehome.presentation.component.compose

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.eldalix.app.nativehome.R
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAdType
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel
import com.eldalix.app.sdui.util.AdType
import com.eldalix.app.sdui.util.isLargerViewport

const val MIME_TYPE = "text/html"
const val ENCODING = "UTF-8"
const val BASE_URL = "about:blank"

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ExpandableMarkdownCell(htmlMarkdownString: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
    ) {
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // After each page load, this client sets an onclick on every anchor then in
                    // the document so that a click calls the "Android" bridge with the link's
                    // href.
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            view?.loadUrl(
                                "javascript:(function() {" +
                                    "var links = document.getElementsByTagName('a');" +
                                    "for (var i = 0; i < links.length; i++) { " +
                                    " links[i].onclick = function() { " +
                                    "   Android.sendHref(this.href); " +
                                    "   return true; " +
                                    " };" +
                                    "}" +
                                    "})()"
                            )
                        }

                        // Returning true tells the WebView not to navigate by itself, so links
                        // leave the page only through the bridge.
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?,
                        ): Boolean {
                            view?.stopLoading() //  disable all eventAction web page links click
                            return true
                        }
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            update = { webView ->
                webView.apply {
                    // Update runs on first composition and again on recomposition, so JavaScript
                    // is enabled, the bridge re-registered and the HTML reloaded each time; the
                    // bridge name here must match the one the injected script calls.
                    settings.javaScriptEnabled = true
                    val myJavaScriptInterface = MyJavaScriptInterface(context)
                    addJavascriptInterface(myJavaScriptInterface, "Android")
                    loadDataWithBaseURL(
                        BASE_URL,
                        htmlMarkdownString,
                        MIME_TYPE,
                        ENCODING,
                        null
                    )
                }
            }
        )
    }
}

@Composable
fun HtmlMarkdownComponent(
    data: HtmlMarkdownComponentModel,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same client instance is reused across recompositions; returning false lets
    // the WebView load any requested URL in place.
    val webViewClientState = remember {
        mutableStateOf(
            object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    return false
                }
            }
        )
    }

    val configuration = LocalConfiguration.current

    val htmlString = remember { mutableStateOf("") }

    // The default width leaves a 24dp margin, e.g. a 400dp screen gives 376dp.
    var contentWidth = configuration.screenWidthDp.dp - 24.dp

    val smallMobileAd = listOf(AdType.ONE_FOURTH_AD, AdType.SQUARE_VARIANT)

    // The two small ad types shrink the width to a quarter of the screen on larger viewports or
    // half otherwise, minus the same 24dp: 400dp narrow gives 200 - 24 = 176dp, 900dp wide gives
    // 225 - 24 = 201dp.
    if (smallMobileAd.contains(data.adType.mapToAdType())) {
        contentWidth = if (isLargerViewport(configuration)) {
            (configuration.screenWidthDp.floorDiv(4)).dp - 24.dp
        } else {
            (configuration.screenWidthDp.floorDiv(2)).dp - 24.dp
        }
    }

    data.htmlMarkdown?.let {
        htmlString.value = it
        // Only FULL_WIDTH_AD uses the expandable cell; any other mapped type falls through to the
        // fixed-width WebView.
        val expandableMarkdownCell = listOf(AdType.FULL_WIDTH_AD)
        if (expandableMarkdownCell.contains(data.adType.mapToAdType())) {
            ExpandableMarkdownCell(it)
        } else {
            // clipToBounds keeps the WebView from drawing past the computed width.
            Column(
                modifier = modifier
                    .clipToBounds()
                    .requiredWidth(IntrinsicSize.Max)
                    .width(contentWidth),
            ) {
                // The factory runs once per view: it inflates the layout, whose root must be a
                // WebView for the cast to succeed, adds the bridge, forces software rendering and
                // attaches the remembered client; update then reloads the HTML on each
                // recomposition.
                AndroidView(
                    factory = { context ->
                        val view = View.inflate(
                            context,
                            R.layout.webview_layout,
                            null
                        ) as WebView
                        view.addJavascriptInterface(
                            MyJavaScriptInterface(view.context),
                            "Android"
                        )
                        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        view.webViewClient = webViewClientState.value
                        return@AndroidView view
                    },
                    modifier = Modifier.testTag(TEST_TAG_HTML_MARKDOWN_COMPONENT),
                    update = { webView ->
                        webView.loadDataWithBaseURL(BASE_URL, it, MIME_TYPE, ENCODING, null)
                    }
                )
            }
        }
    }
}

/**
 * Tag set on the fixed-width WebView so UI tests can find it.
 */
const val TEST_TAG_HTML_MARKDOWN_COMPONENT = "html-markdown-component"
