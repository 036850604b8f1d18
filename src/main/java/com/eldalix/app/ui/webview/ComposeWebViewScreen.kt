/*
 * Shows a web page in a Compose screen below a warehouse-and-delivery-code selector, with a
 * spinner over both while a page loads. One WebView is built on first composition and kept with
 * remember. Its clients pass title and URL changes to the caller and, after each page finishes,
 * run scripts that hide page parts and hook AJAX completion. A LaunchedEffect keyed on loadRequest
 * sends a GET or POST whenever the request changes, and the WebView is destroyed when the screen
 * leaves composition. The isLoading state links the two: onPageStarted sets it and onPageFinished
 * clears it.
 */
package com.eldalix.app.ui.webview

import android.annotation.SuppressLint
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

import com.eldalix.app.ui.nointernet.costcoBlue
import com.eldalix.app.ui.nointernet.white
import com.eldalix.app.ui.whselector.presentation.WarehouseAndDeliveryCodeSelectorComponent
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel

import java.net.URLEncoder

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
@Composable
fun ComposeWebViewScreen(
    modifier: Modifier = Modifier,
    onUrlChanged: ((String, WebView) -> Unit)? = null,
    onTitleChanged: ((String) -> Unit)? = null,
    onWebViewCreated: ((WebView, String) -> Unit)? = null,
    progressColor: Color = costcoBlue,
    backgroundColor: Color = white,
    loadRequest: WebViewLoadRequest,
    jsInterface: Any? = null,
    jsInterfaceName: String? = null,
    warehouseAndDeliveryCodeSelectorViewModel: WarehouseAndDeliveryCodeSelectorViewModel,
    onWarehouseSelectorClick : () -> Unit,
    onPageLoadEvent : () -> Unit = {}
) {
    // This is Compose state, so writes from the WebView callbacks recompose the screen and show or
    // hide the spinner.
    var isLoading by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Keyed on Unit, so onPageLoadEvent runs once when the screen enters composition, not on
    // recomposition or on a new loadRequest.
    LaunchedEffect(Unit) {
        onPageLoadEvent()
    }
    // remember has no keys, so the first WebView is kept. The setup below and the clients capture
    // the first jsInterface, callbacks and loadRequest.url, and later values of these are never
    // seen.
    val webView = remember {
        WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
            }

            // Add JavaScript interface if provided
            if (jsInterface != null && jsInterfaceName != null) {
                Log.d("ComposeWebViewScreen", "Adding JavaScript interface: $jsInterfaceName")
                addJavascriptInterface(jsInterface, jsInterfaceName)
            }
            // Runs after settings and the interface are set, but before the clients are assigned
            // and before any page is loaded.
            onWebViewCreated?.invoke(this,loadRequest.url)
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    title?.let { onTitleChanged?.invoke(it) }
                }
            }

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    isLoading = false
                    url?.let { 
                        view?.let { webView ->
                            onUrlChanged?.invoke(it, webView)
                        }
                    }

                    // These scripts call the page's own $ function with jQuery-style selectors, so
                    // they act only on pages that define it.
                    view?.evaluateJavascript("javascript:\$('#header-widget .container-fluid').hide();" +
                            "\$('#page-header').hide();" +
                            "\$('#smartabanner .smartbanner-container').hide();" +
                            "\$('html').removeClass('smartbanner-show');",
                        null
                    )

                    view?.evaluateJavascript(
                        "javascript:\$('#footer-widget').hide();" +
                                "\$('#costco-pay-footer-espot').hide();",
                        null
                    )


                    view?.evaluateJavascript("javascript:" +
                            "\$('#smartabanner .smartbanner-container').hide();" +
                            "\$('html').removeClass('smartbanner-show');",
                        null
                    )
                    view?.evaluateJavascript(
                            "window.localStorage.getItem('preferredWarehouse')",
                        null
                    )

                    view?.evaluateJavascript("javascript:" +
                            "\$('#top-bar').hide();"+ "document.getElementsByClassName('mini-banner')[0].style.minHeight='5.px';"+
                            "document.getElementsByClassName('mini-banner')[0].style.display = 'none';",
                        null
                    )
                    // Registers a $(document).ajaxComplete handler. After every AJAX request it
                    // calls Android.ajaxDone(), and before that Android.isOnErrorLogonPage() if
                    // the error paragraph in #localAccountForm has text. These calls reach Kotlin
                    // only through an object added under the name "Android", for example with
                    // jsInterfaceName "Android". The script runs on each finished page, so each
                    // page gets its own handler.
                    view?.loadUrl("javascript:\$(document).ajaxComplete(" +
                            "function (event, request, settings) {" +
                            "if (\$(\"#localAccountForm > div.error.pageLevel p\").text() != '') {" +
                            "Android.isOnErrorLogonPage();" +
                            "}Android.ajaxDone(); });")
                    Log.d("ComposeWebViewScreen", "Finished loading URL: $url")
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Together with onPageFinished, this means onUrlChanged fires twice for each
                    // page: once when it starts and once when it finishes.
                    isLoading = true
                    url?.let { 
                        view?.let { webView ->
                            onUrlChanged?.invoke(it, webView)
                        }
                    }
                }

                // Returning false lets this WebView load every link it navigates to, rather than
                // passing it elsewhere.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return false
                }
            }
        }
    }

    // Runs again whenever loadRequest differs from the previous key, and loads into the same
    // remembered WebView.
    LaunchedEffect(loadRequest) {
        Log.d("ComposeWebViewScreen", "Loading URL: ${loadRequest.url} with method: ${loadRequest.loadType}")
        when (loadRequest.loadType) {
            // For GET, params go to loadUrl as extra HTTP request headers, not as query
            // parameters.
            LoadType.GET -> webView.loadUrl(loadRequest.url, loadRequest.params)
            LoadType.POST -> {
                // The POST body is params form-encoded as key=value pairs, UTF-8 encoded.
                val postData = loadRequest.params.entries.joinToString("&") {
                    "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}"
                }.toByteArray(Charsets.UTF_8)
                // For example, params a="x y" and b="1&2" give the body "a=x+y&b=1%262". Empty
                // params give an empty body.
                webView.postUrl(loadRequest.url, postData)
            }
        }
    }

    DisposableEffect(Unit) {
        onDispose {
            // After this the remembered WebView is destroyed, so it must not be used again.
            webView.destroy()
        }
    }

    Box(modifier = modifier
        .fillMaxSize()
        .background(backgroundColor)) {
        Column {
            // Clicks on the selector are passed on to onWarehouseSelectorClick.
            WarehouseAndDeliveryCodeSelectorComponent(warehouseAndDeliveryCodeSelectorViewModel, Modifier, onClick = {
                onWarehouseSelectorClick.invoke()
            })
            // The factory returns the remembered WebView instead of building a new one, and update
            // is empty, so recomposition never changes the view.
            AndroidView(
                factory = { webView },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                update = { }
            )
        }
        // Drawn after the Column, so the spinner covers both the selector and the page.
        if (isLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = progressColor)
            }
        }
    }
}
