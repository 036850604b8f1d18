package com.eldalix.app.dmc.presentation.component

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.collection.ArrayMap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.eldalix.app.common.util.BuildConfigProvider
import com.eldalix.app.dmc.presentation.util.DmcScreenHelper
import com.eldalix.app.dmc.presentation.util.getPaymentUrl
import com.eldalix.app.dmc.presentation.util.isNotDmcPayment
import com.eldalix.app.storage.database.entity.CoreDigitalCardType

@SuppressLint("SetJavaScriptEnabled")
@Suppress("LongParameterList", "CognitiveComplexMethod")
@Composable
fun WalletWebViewScreen(
    connectedState: MutableState<Boolean>,
    navController: NavHostController,
    title: String,
    targetUrl: String,
    onTitleChange: (title: String) -> Unit,
    buildConfigProvider: BuildConfigProvider,
    strLat: String,
    strLong: String,
    membershipData: List<CoreDigitalCardType>,
    dmcScreenHelper: DmcScreenHelper,
) {
    val context = LocalContext.current
    val webViewState = remember { mutableStateOf(WebView(context)) }
    val applicationID = remember { mutableStateOf(buildConfigProvider.getApplicationId()) }
    val versionName = remember { mutableStateOf(buildConfigProvider.getVersionName()) }

    val scope = rememberCoroutineScope()
    DisposableEffect(Unit) {
        onDispose {
            webViewState.value.destroy()
        }
    }
    // Keyed on Unit, so this runs once per composition. Settings, clients and the first load
    // happen a single time, and later values of targetUrl or membershipData do not reload.
    LaunchedEffect(Unit) {
        webViewState.value?.let { webView ->
            with(webView) {
                settings.javaScriptEnabled = true
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                settings.domStorageEnabled = true
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                settings.cacheMode = WebSettings.LOAD_DEFAULT
                setInitialScale(1)
                scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
                isScrollbarFadingEnabled = false
                // Page scripts reach this object as "Android". The ajaxComplete hook injected
                // below calls Android.isOnErrorLogonPage and Android.ajaxDone on it.
                addJavascriptInterface(dmcScreenHelper.getDmcWebInterface(navController, scope), "Android")

                webChromeClient =
                    object : android.webkit.WebChromeClient() {
                        override fun onReceivedTitle(
                            view: WebView?,
                            title: String?,
                        ) {
                            // A null title becomes the string "null".
                            onTitleChange(title.toString())
                            super.onReceivedTitle(view, title)
                        }
                    }

                webViewClient =
                    object : WebViewClient() {
                        override fun onPageFinished(
                            view: WebView?,
                            url: String?,
                        ) {
                            // The hide scripts rerun on every finished page, including navigation
                            // inside the WebView, so site chrome stays hidden.
                            webView.run {
                                evaluateJavascript(
                                    "javascript:$('#header-widget .container-fluid').hide();" +
                                        "$('#page-header').hide();" +
                                        "$('#smartabanner .smartbanner-container').hide();" +
                                        "$('html').removeClass('smartbanner-show');",
                                    null,
                                )
                                evaluateJavascript(
                                    "javascript:$('#footer-widget').hide();" +
                                        "$('#costco-pay-footer-espot').hide();",
                                    null,
                                )

                                evaluateJavascript(
                                    "javascript:$('#smartabanner .smartbanner-container').hide();" +
                                        "$('html').removeClass('smartbanner-show');",
                                    null,
                                )

                                // The callback is null, so the stored value is not read here.
                                evaluateJavascript("window.localStorage.getItem('preferredWarehouse')", null)

                                evaluateJavascript(
                                    "javascript:$('#top-bar').hide();" +
                                        "document.getElementsByClassName('mini-banner')[0].style.minHeight='5.px';" +
                                        "document.getElementsByClassName('mini-banner')[0].style.display = 'none';",
                                    null,
                                )
                            }
                            // After every jQuery AJAX request, this calls isOnErrorLogonPage if
                            // the logon form shows error text, then always calls ajaxDone.
                            view?.loadUrl("javascript:$(document).ajaxComplete(function (event, request, settings) {if ($(\"#localAccountForm > div.error.pageLevel p\").text() != '') {Android.isOnErrorLogonPage();}Android.ajaxDone(); });")
                            super.onPageFinished(view, url)
                        }

                        override fun onPageStarted(
                            view: WebView?,
                            url: String?,
                            favicon: android.graphics.Bitmap?,
                        ) {
                            Log.d("DMCLogger", "WebView onPageStarted")
                            super.onPageStarted(view, url, favicon)
                        }
                    }

                // Header value is "<applicationId> <versionName>", e.g. "a.b 1.2" for id a.b and
                // version 1.2.
                val custom =
                    ArrayMap<String, String>().apply {
                        put(
                            "ApplicationID",
                            "${applicationID.value} ${versionName.value}",
                        )
                    }

                // Non-payment URLs are loaded with a GET carrying the header. Payment URLs are
                // POSTed with the map's toString bytes as the body. Only the first membership card
                // is used, and an empty list loads nothing.
                if (isNotDmcPayment(targetUrl)) {
                    loadUrl(targetUrl, custom)
                } else {
                    membershipData.takeIf { it.isNotEmpty() }?.let { membershipDataList ->
                        postUrl(
                            getPaymentUrl(
                                context,
                                targetUrl,
                                strLat,
                                strLong,
                                membershipDataList[0],
                            ),
                            custom.toString().toByteArray(),
                        )
                    }
                }
            }
        }
    }
    // The factory returns the remembered WebView, and the empty update means recomposition never
    // touches it.
    AndroidView(
        modifier =
            Modifier
                .testTag("COMPOSE_WEB_VIEW_TAG")
                .fillMaxSize(1f),
        factory = { webViewState.value!! },
        update = {},
    )
    // The ComingSoon overlay shows while disconnected. The WebView stays composed underneath.
    AnimatedVisibility(visible = !connectedState.value) {
        ComingSoon(title, true)
    }
}
