/*
 * Shows an inbox message's web page inside a Compose screen, with an app header and a warehouse
 * selector above it and a no-connection overlay on top. One WebView is created per composition,
 * then configured and given its clients and a JavaScript bridge in a DisposableEffect, and it
 * loads a new URL whenever the message changes. Page callbacks write the header title into shared
 * state, hide parts of the page and send cart pages to the listener. System back and header back
 * both go through handleBackClick, which walks web history first, then the navigation back stack,
 * and finally tears down the hosting ComposeView.
 */
package com.eldalix.app.inbox.presentation.component

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.eldalix.app.inbox.data.model.InboxMessage
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener
import com.eldalix.app.inbox.presentation.ui.InboxViewModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.SecondaryHeader
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.nointernet.NoConnectionScreen
import com.eldalix.app.ui.whselector.presentation.WarehouseAndDeliveryCodeSelectorComponent
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel

/**
 * Suppresses the lint warning for enabling JavaScript, which the injected page scripts and the
 * "Android" bridge both need.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun InvokeInboxDestinationNav(
    connectedState: MutableState<Boolean>,
    message: InboxMessage?,
    navHeaderViewModel: NavHeaderViewModel,
    warehouseAndDeliveryCodeSelectorViewModel: WarehouseAndDeliveryCodeSelectorViewModel,
    warehouseSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel,
    designToken: DesignToken,
    inboxWebViewListener: InboxWebViewListener,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    navController: NavHostController,
    composeView: ComposeView?,
    inboxViewModel: InboxViewModel
) {
    val context = LocalContext.current
    // remember keeps the same WebView across recompositions, so its history and loaded page
    // survive, and the AndroidView factory hands back this instance.
    val webView = remember { WebView(context) }
    // Header starts in the L2 state and is passed on as state so SecondaryHeader works with this
    // holder.
    val headerState = remember { mutableStateOf(HeaderStateEnum.L2) }
    // Holds the title shown in the header; the page callbacks write it, and it stays empty until a
    // page reports a title.
    val pageTitle = remember { mutableStateOf("") }
    // Keyed on Unit, so setup runs once when the composable enters and onDispose runs once when it
    // leaves.
    DisposableEffect(Unit) {
        webView.settings.javaScriptEnabled = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        // Together with the wide viewport and overview mode, initial scale 1 lets the page open
        // zoomed out to fit its full width.
        webView.setInitialScale(1)
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView.isScrollbarFadingEnabled = false


        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // Each title the page reports replaces the header title.
                pageTitle.value = title.toString()
                super.onReceivedTitle(view, title)
            }
        }

        webView.webViewClient = object : WebViewClient() {
            // After each page load these scripts hide parts of the page and install an ajax hook;
            // they use $, so they only work on pages that provide jQuery.
            override fun onPageFinished(view: WebView?, url: String?) {
                // Hide the web page's own header, footer and banners, since the app shows its own header
                webView.evaluateJavascript("javascript:" +
                        "$('#header-widget .container-fluid').hide();" +
                        "$('#page-header').hide();" +
                        "$('#smartabanner .smartbanner-container').hide();" +
                        "$('html').removeClass('smartbanner-show');", null)
                webView.evaluateJavascript("javascript:" +
                        "$('#footer-widget').hide();" +
                        "$('#costco-pay-footer-espot').hide();", null)
                webView.evaluateJavascript("javascript:" +
                        "$('#smartabanner .smartbanner-container').hide();" +
                        "$('html').removeClass('smartbanner-show');", null)
                webView.evaluateJavascript("window.localStorage.getItem('preferredWarehouse')", null)
                webView.evaluateJavascript("javascript:" +
                        "$('#top-bar').hide();" +
                        "document.getElementsByClassName('mini-banner')[0].style.minHeight='5.px';" +
                        "document.getElementsByClassName('mini-banner')[0].style.display = 'none';", null)
                // Report finished ajax calls and logon errors back through the "Android" JS interface
                view?.loadUrl("javascript:\$(document).ajaxComplete(function (event, request, settings) {" +
                        "if (\$(\"#localAccountForm > div.error.pageLevel p\").text() != '') {" +
                        "Android.isOnErrorLogonPage();" +
                        "}" +
                        "Android.ajaxDone(); });")

                // A URL containing either cart view name is not shown here: the listener opens the
                // cart, and the WebView steps back to the page before it.
                if(isCartPage(view?.url)) {
                    inboxWebViewListener.launchCart()
                    view?.goBack()
                } else {
                    super.onPageFinished(view, url)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Reads the current history item's title so the header updates as soon as
                // navigation starts; when no title is known it shows empty.
                val historyList = view?.copyBackForwardList()
                val currentItemTitle = historyList?.currentItem?.title
                pageTitle.value = currentItemTitle.orEmpty()

                super.onPageStarted(view, url, favicon)
            }
        }

        // Registers InboxWebInterface under the name "Android", which is the object the injected
        // ajaxComplete script calls.
        webView.addJavascriptInterface(InboxWebInterface(inboxWebViewListener), "Android")


        // Frees the WebView's resources when this composable leaves the composition.
        onDispose {
            webView?.destroy()
        }
    }

    // Runs again each time message changes; a null message loads nothing and keeps the current
    // page.
    LaunchedEffect(message) {
        message?.let {
            webView?.loadUrl(it.url)
        }
    }

    CostcoTheme(designToken = designToken) {

        // Catches system back while this screen is shown and sends it through the same logic as
        // the header back button.
        BackHandler {
            webView?.let {
                handleBackClick(it, navController, composeView, inboxViewModel,inboxWebViewListener.inboxHostTab)
            }
        }

        Scaffold(
            topBar = {
                Row {
                    Column {
                        SecondaryHeader(
                            onBackClick = { webView.let {
                                handleBackClick(it, navController, composeView, inboxViewModel,inboxWebViewListener.inboxHostTab)
                            } },
                            onCloseClick = {

                            },
                            headerTitle = pageTitle.value,
                            headerState = headerState,
                            searchActivityResultLauncher = searchActivityResultLauncher as ActivityResultLauncher<Intent?>,
                            model = navHeaderViewModel,
                            isOverlay = false)

                        // Forwards selector clicks to the warehouse selection view model.
                        WarehouseAndDeliveryCodeSelectorComponent(
                            warehouseAndDeliveryCodeSelectorViewModel ,
                            Modifier,
                            null,
                            {
                                warehouseSelectionViewModel.warehouseSelectorClick()
                            }
                        )
                    }
                }
            },
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { innerPadding ->
            AndroidView(
                factory = { context ->
                    webView!!
                },
                modifier = Modifier
                    .testTag("COMPOSE_WEB_VIEW_TAG")
                    .padding(innerPadding)
                    .fillMaxSize(),
                update = {
                },
            )

            // Covers the web page while connectedState is false and animates in and out as it
            // changes; the WebView stays loaded underneath.
            AnimatedVisibility(visible = !connectedState.value) {
                Column(modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)) {
                    NoConnectionScreen(fontFamily = LocalCostcoTypography.current.fontFamily)
                }
            }
        }
    }
}

/**
 * Handles back in order: one web history step if there is one, otherwise pop the nav back stack,
 * and only when nothing pops, hide the view, remove the host list item for tag and dispose the
 * composition. For example, with two pages in web history the first back returns to the first page
 * and the second pops navigation.
 */
fun handleBackClick(
    webView: WebView,
    navController: NavController,
    composeView: ComposeView?,
    inboxViewModel: InboxViewModel,
    tag: String
) {
    if (webView.canGoBack()) {
        webView.goBack()
    } else {
        // popBackStack returns false when there is no entry to pop, so this screen is the last
        // destination left in the nav graph.
        val isBackStacEntryPopped = navController.popBackStack()
        if (!isBackStacEntryPopped) {
            composeView?.visibility = View.GONE
            inboxViewModel.removeInboxHostListItem(tag)
            // Disposing the composition runs the DisposableEffect's onDispose above, which
            // destroys the WebView.
            composeView?.disposeComposition()
        }
    }
}

/**
 * Matches a substring anywhere in the URL, so ".../CheckoutCartView?x=1" returns true, and a null
 * url returns false because the null-safe calls give null, which is not equal to true.
 */
fun isCartPage(url: String?): Boolean {
    return (url?.contains("CheckoutCartDisplayView") == true) || (url?.contains("CheckoutCartView") == true)
}
