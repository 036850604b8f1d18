/*
 * Shows remote product content in a WebView whose height follows that content. The generated page
 * loads a remote tag script, copies console.log output to Kotlin, and reports the content
 * element's height through the interface registered as "AndroidSyndigo". Each reported height
 * resizes this composable and is also passed to the caller. Link taps are intercepted and sent
 * either to openPdf or to handleLinkTapped, and any download goes to openPdf.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.syndigomedia

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun SyndigoView(
    url: String,
    siteId: String,
    pageId: String,
    modifier: Modifier = Modifier,
    onHeightReceived: (Float) -> Unit = {},
    handleLinkTapped: (String) -> Unit,
    openPdf: (String) -> Unit,
    onLoadFinished: () -> Unit
) {

    // Holds 1.dp until the page reports its first height. Writing it from the interface callback
    // recomposes the height modifier below.
    val webViewHeight = remember { mutableStateOf(1.dp) }
    val context = LocalContext.current

    // Rebuilt only when siteId or pageId change, because both are inserted directly into the
    // script URL and the element attribute. The page script measures the element after fixed
    // delays and on every resize. It rounds each height up and sends only nonzero values that
    // differ from the last one sent. For example, 0 is dropped, and 812 followed by 812 is sent
    // once.
    val html = remember(siteId, pageId) {
        """
        <html>
        <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0">
            <style>
                html, body { margin:0; padding:0; }
                syndigo-powerpage { display:block; width:100%; }
            </style>

            <script>
              (function() {
                const oldLog = console.log;
                console.log = function() {
                    try { AndroidSyndigo.postLog([].join.call(arguments, " ")); } catch(e) {}
                    oldLog.apply(console, arguments);
                };
              })();
            </script>

            <script type="text/javascript">
                (function (s, y, n, di, go) {
                  di = s.createElement(y);
                  di.type = 'text/java'+y;
                  di.async = true;
                  di.src = n + Math.floor(Date.now() / 86400000);
                  go = s.getElementsByTagName(y)[0];
                  go.parentNode.insertBefore(di, go);
                }(document,'script',"https://content.syndigo.com/site/${siteId}/tag.js?cv="));
            </script>
        </head>

        <body>
            <syndigo-powerpage pageid="${pageId}"></syndigo-powerpage>

            <script>
              (function() {
                const host = document.querySelector("syndigo-powerpage");
                if (!host) return;

                let lastHeight = 0;

                function sendHeight(h) {
                    if (!h || h === lastHeight) return;
                    lastHeight = h;
                    try { AndroidSyndigo.postHeight(h); } catch(e) {}
                }

                function measure() {
                    const rect = host.getBoundingClientRect();
                    sendHeight(Math.ceil(rect.height || 0));
                }

                setTimeout(measure, 500);
                setTimeout(measure, 1500);
                setTimeout(measure, 3000);

                try {
                    const ro = new ResizeObserver(() => {
                        requestAnimationFrame(measure);
                    });

                    ro.observe(host);

                } catch(e) {}

              })();
            </script>

        </body>
        </html>
        """.trimIndent()
    }


    // The factory builds and loads the WebView once, and update loads the same generated page
    // again with the current url and html.
    AndroidView(
        factory = {
            WebView(context).apply {

                // Transparent, so the composable's background shows through wherever the page
                // draws nothing.
                setBackgroundColor(0x00000000)

                // Both the remote tag script and the measuring script need JavaScript.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.loadsImagesAutomatically = true
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true

                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER

                // This name must match the object the page scripts call. Their try/catch blocks
                // silently swallow the calls if it differs. A reported height is used directly as
                // dp, so 812 becomes 812.dp.
                addJavascriptInterface(
                    SyndigoJsInterface(
                        onHeightReceived = {
                            webViewHeight.value = it.dp
                            onHeightReceived(it)
                        },
                        onLogReceived = {
                            Log.d("SyndigoView", it)
                        }
                    ),
                    "AndroidSyndigo"
                )


                webViewClient = object : WebViewClient() {
                    // This fires for the generated document. Content from the async tag script can
                    // load later, so heights may keep arriving after this callback.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        onLoadFinished()
                    }

                    // A null URL returns false and the WebView handles it. Every other request
                    // returns true, so the embedded page itself never navigates away.
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        val clickedUrl = request?.url?.toString() ?: return false
                        // PDFs and known document hosts open in the PDF viewer; everything else is a regular link
                        if ((clickedUrl.endsWith(".pdf", true)) ||
                            clickedUrl.contains("cdn.bfldr.com") ||
                            clickedUrl.contains("livingstyle.info")
                        ) {

                            openPdf(clickedUrl)
                        }
                        else {
                            handleLinkTapped(clickedUrl)
                        }
                        return true
                    }
                }

                // Every download goes to openPdf, whatever its MIME type.
                setDownloadListener { downloadUrl, _, _, _, _ ->
                    openPdf(downloadUrl)
                }

                loadSyndigoContent(this, url, html)
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .height(webViewHeight.value),
        update = { wv ->
            loadSyndigoContent(wv, url, html)
        }
    )
}


/**
 * The url serves only as the base for resolving relative paths and the page origin. The content
 * itself is always the generated HTML, loaded as UTF-8 text/html with no history URL.
 */
private fun loadSyndigoContent(
    webView: WebView,
    baseUrl: String,
    htmlDoc: String
) {
    webView.loadDataWithBaseURL(baseUrl, htmlDoc, "text/html", "UTF-8", null)
}
