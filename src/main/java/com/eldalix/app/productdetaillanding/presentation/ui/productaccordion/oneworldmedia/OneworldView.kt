/*
 * Fetches an HTML fragment from a URL and shows it in an embedded WebView whose height follows the
 * content's height. A URL-keyed effect downloads the body on the IO dispatcher and wraps it in a
 * full page with injected CSS and two scripts. Storing that page in htmlContent makes the
 * composable create the WebView. The scripts call back through a bridge named AndroidOneWorld:
 * height reports resize the view through webHeight, and image taps reach onImageClicked. Every
 * navigation is intercepted and handed to openPdf or handleLinkTapped.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.oneworldmedia

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.eldalix.app.ui.theme.dp_1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * JavaScript is enabled on purpose, because the height reporting and click handling below depend
 * on it.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun OneWorldView(
    url: String,
    modifier: Modifier = Modifier,
    handleLinkTapped: (url: String) -> Unit,
    openPdf: (url: String) -> Unit,
    onImageClicked: () -> Unit = { },
    onLoadFinished: () -> Unit
) {

    // Stays null until a fetch succeeds. It is not keyed on url, so after a url change the
    // previous page stays on screen until the new fetch stores a replacement.
    var htmlContent by remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current
    // Interpolated into the second script as screenH, where it bounds oversized fixed overlays.
    val screenHeightDp = context.resources.configuration.screenHeightDp

    // Calculated height from JS messages
    var webHeight by remember { mutableStateOf<Dp>(dp_1) }

    // Keyed on url: a new url cancels this effect and starts a fresh fetch.
    LaunchedEffect(url) {
        // execute() blocks the thread, so the request runs off the main thread.
        withContext(Dispatchers.IO) {
            try {
                val client = OkHttpClient()
                val request = Request.Builder()
                    .url(url)
                    .build()

                val response = client.newCall(request).execute()
                // use closes the response whether or not it succeeded; a non-2xx status yields
                // null, just like a missing body.
                val body = response.use { if (it.isSuccessful) it.body?.string() else null }

                // A null or blank body, an error status included, leaves htmlContent unchanged, so
                // no WebView is created for it; completion is reported so later vendors still show.
                if (!body.isNullOrBlank()) {
                    // The CSS removes body margins, lets links inherit their colour, hides
                    // .ccs-cc-ficons elements and scales images down to the view width. The first
                    // script reports the document height at fixed delays from 300 to 5000 ms, on
                    // body resize, and whenever an image that was still loading finishes or fails.
                    // It skips zero heights and repeats of the last value. The second script
                    // catches clicks in the capture phase and walks up from the target to body, so
                    // a tap inside an image's child also counts. It also clamps fixed elements
                    // taller than 1.5 screen heights: with screenH 800, a 1300px fixed div is
                    // pinned to 800px, and its descendants taller than 960px are cut to 800px. The
                    // observer disconnects while it edits styles so it doesn't trigger itself,
                    // then reattaches after 200 ms.
                    val fullHtml = """
                        <!DOCTYPE html>
                        <html>
                          <head>
                            <meta name="viewport" content="width=device-width, initial-scale=1">
                            <style>
                              body {
                                margin:0;
                                padding:0;
                              }
                              a {
                                color:inherit;
                              }
                              .ccs-cc-ficons {
                                 display: none;
                                }
                              img {
                                max-width:100%;
                                height:auto;
                              }
                            </style>
                          </head>
                          <body>
                            $body

                            <script>
                              (function() {
                                var lastHeight = 0;

                                function sendHeight() {
                                  var h = Math.max(
                                    document.body.scrollHeight,
                                    document.documentElement.scrollHeight
                                  );
                                  if (h > 0 && h !== lastHeight) {
                                    lastHeight = h;
                                    try { AndroidOneWorld.postHeight(h); } catch(e) {}
                                  }
                                }

                                setTimeout(sendHeight, 300);
                                setTimeout(sendHeight, 800);
                                setTimeout(sendHeight, 1500);
                                setTimeout(sendHeight, 3000);
                                setTimeout(sendHeight, 5000);

                                try {
                                  var ro = new ResizeObserver(function() {
                                    requestAnimationFrame(sendHeight);
                                  });
                                  ro.observe(document.body);
                                } catch(e) {}

                                var images = document.querySelectorAll('img');
                                images.forEach(function(img) {
                                  if (!img.complete) {
                                    img.addEventListener('load', sendHeight);
                                    img.addEventListener('error', sendHeight);
                                  }
                                });
                              })();
                            </script>

                            <script>
                              (function() {
                                  var screenH = $screenHeightDp;

                                  document.addEventListener('click', function(e) {
                                      var el = e.target;
                                      while (el && el !== document.body) {
                                          if (el.tagName === 'IMG') {
                                              try { AndroidOneWorld.onImageClicked(); } catch(ex) {}
                                              return;
                                          }
                                          el = el.parentElement;
                                      }
                                  }, true);

                                  var overlayObserver = new MutationObserver(function() {
                                      overlayObserver.disconnect();
                                      var elems = document.querySelectorAll('div, section, aside, span');
                                      for (var i = 0; i < elems.length; i++) {
                                          var cs = window.getComputedStyle(elems[i]);
                                          if (cs.position === 'fixed' && elems[i].offsetHeight > screenH * 1.5) {
                                              elems[i].style.setProperty('top', '0', 'important');
                                              elems[i].style.setProperty('bottom', 'auto', 'important');
                                              elems[i].style.setProperty('height', screenH + 'px', 'important');
                                              elems[i].style.setProperty('max-height', screenH + 'px', 'important');
                                              elems[i].style.setProperty('overflow', 'hidden', 'important');
                                              var kids = elems[i].querySelectorAll('*');
                                              for (var j = 0; j < kids.length; j++) {
                                                  if (kids[j].offsetHeight > screenH * 1.2) {
                                                      kids[j].style.setProperty('height', screenH + 'px', 'important');
                                                      kids[j].style.setProperty('max-height', screenH + 'px', 'important');
                                                  }
                                              }
                                          }
                                      }
                                      setTimeout(function() {
                                          overlayObserver.observe(document.body, { childList: true, subtree: true, attributes: true });
                                      }, 200);
                                  });
                                  overlayObserver.observe(document.body, { childList: true, subtree: true, attributes: true });
                              })();
                            </script>
                          </body>
                        </html>
                    """.trimIndent()

                    // This state write triggers the recomposition that creates the WebView.
                    htmlContent = fullHtml
                } else {
                    // Callers get this callback on the main thread, matching onPageFinished on the
                    // success path.
                    withContext(Dispatchers.Main) { onLoadFinished() }
                }
            } catch (e: Exception) {
                // A network or I/O failure is only printed, and htmlContent keeps whatever value
                // it had before.
                e.printStackTrace()
            }
        }
    }

    // Copying the delegated state into a local val allows the null smart cast and fixes the value
    // for this composition.
    val html = htmlContent
    if (html != null) {
        AndroidView(
            factory = {
                WebView(context).apply {
                    // The wide viewport and overview mode work together with the page's viewport
                    // meta tag to fit the content to the view's width.
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.loadsImagesAutomatically = true
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true

                    // The view is sized to its content, so scrolling is left to the surrounding
                    // layout and the WebView shows no scroll chrome of its own.
                    overScrollMode = View.OVER_SCROLL_NEVER
                    isVerticalScrollBarEnabled = false
                    isHorizontalScrollBarEnabled = false

                    // The bridge name must match the AndroidOneWorld calls in the injected
                    // scripts. Each reported height becomes webHeight in dp, which the height
                    // modifier applies on the next layout.
                    addJavascriptInterface(
                        OneWorldJsInterface(
                            onHeightReceived = { heightDp -> webHeight = heightDp.dp },
                            onImageClicked = onImageClicked
                        ),
                        "AndroidOneWorld"
                    )

                    webViewClient = object : WebViewClient() {
                        // This fires for each page load, including reloads started from update
                        // below.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            onLoadFinished()
                        }

                        // Returning true for every request keeps the WebView on the injected page.
                        // Links open only through the caller's callbacks.
                        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                            val linkUrl = request.url.toString()
                            // Matching ignores case only for the .pdf suffix: "…/Guide.PDF" goes
                            // to openPdf. The two host substrings are matched with case.
                            if (linkUrl.endsWith(".pdf", ignoreCase = true) || linkUrl.contains("cdn.bfldr.com") || linkUrl.contains("livingstyle.info")) {
                                openPdf(linkUrl)
                            } else {
                                handleLinkTapped(linkUrl)
                            }
                            return true
                        }
                    }

                    // The tag records which HTML is loaded so that update can tell when the
                    // content really changed.
                    tag = html
                    // Using the fetched url as the base URL lets relative links and images in the
                    // fragment resolve against the source page.
                    loadDataWithBaseURL(url, html, "text/html", "UTF-8", null)
                }
            },
            update = { webView ->
                if (webView.tag != html) {
                    // update runs on every recomposition, including each height change. Comparing
                    // against the tag means only new HTML causes a reload.
                    webView.tag = html
                    webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null)
                }
            },
            modifier = modifier
                .fillMaxWidth()
                .height(webHeight)
        )
    }
}
