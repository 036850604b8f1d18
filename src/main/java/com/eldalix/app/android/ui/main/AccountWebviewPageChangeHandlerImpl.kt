/*
 * Adds receipt printing to orders-and-purchases pages in the account WebView, driven by a feature
 * config that is fetched at runtime. The init block collects that config in the injected scope and
 * stores the latest CSS keys and enabled flag in mutable fields. Until the first emission arrives,
 * those fields stay empty or false, so nothing is wired. onUrlChanged routes to
 * initPrintOrdersListener, which sets up the receipt listener and the button visibility once for
 * each distinct matching URL. prepareSession turns on cookie acceptance for the WebView.
 */
package com.eldalix.app.android.ui.main

import android.webkit.CookieManager
import android.webkit.WebView
import com.eldalix.app.account.utils.PrintReceiptHelper
import com.eldalix.app.common.configuration.WebInterfaceFeaturesRepository
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.ui.account.AccountWebviewPageChangeHandler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AccountWebviewPageChangeHandlerImpl @Inject constructor(
    private val scope: CoroutineScope,
    private val webInterfaceFeaturesRepository: WebInterfaceFeaturesRepository,
    private val printReceiptHelper: PrintReceiptHelper,
    private val logger: Logger
) : AccountWebviewPageChangeHandler {

    private var orderPurchasePrintEnabled: Boolean = false
    private var dataToPrint: String = ""
    private var printButton: String = ""
    private var onClickHandler: String = ""
    /**
     * Remembers the orders URL that was already set up, so a repeated report of the same URL does
     * nothing. It is cleared on any other page, so returning to that page sets it up again.
     */
    private var lastInitializedOrdersUrl: String? = null

    init {
        scope.launch {
            webInterfaceFeaturesRepository.fetchWebInterfaceFeaturesConfig().collectLatest { featuresConfig ->
                dataToPrint = featuresConfig.features?.orderPurchasePrint?.cssKeys?.dataToPrint ?: ""
                printButton = featuresConfig.features?.orderPurchasePrint?.cssKeys?.printButton ?: ""
                onClickHandler = featuresConfig.features?.orderPurchasePrint?.cssKeys?.onClickHandler ?: ""
                orderPurchasePrintEnabled = featuresConfig.features?.orderPurchasePrint?.enabled ?: false
            }
        }
    }

    companion object {
        private const val ORDERS_AND_PURCHASES_URL = "ordersandpurchases"
        private val TAG = AccountWebviewPageChangeHandler::class.java.simpleName
    }

    override fun onUrlChanged(
        url: String,
        webView: WebView
    ) {
        initPrintOrdersListener(url, webView)
    }

    override fun onTitleChanged(title: String) {
        // no-op
    }

    override fun prepareSession(
        webView: WebView,
        url: String?
    ) {
        CookieManager.getInstance().setAcceptCookie(true)
        try {
            // Any Throwable from the third-party setting is swallowed, so session setup still
            // finishes with first-party cookies accepted.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        } catch (_: Throwable) {
        }
    }

    private fun initPrintOrdersListener(
        url: String,
        webView: WebView
    ) {
        // Example: with printing enabled, ".../OrdersAndPurchases?id=1" matches regardless of
        // case. A second call with the same URL is skipped, while a different matching URL, or a
        // non-matching page in between, triggers setup again.
        if (orderPurchasePrintEnabled && url.contains(ORDERS_AND_PURCHASES_URL, ignoreCase = true)) {
            if (lastInitializedOrdersUrl != url) {
                addReceiptListener(url, webView)
                setPrintReceiptVisibility(url, webView)
                lastInitializedOrdersUrl = url
            }
        } else {
            lastInitializedOrdersUrl = null
        }
    }

    private fun addReceiptListener(
        url: String,
        webView: WebView
    ) {
        if (orderPurchasePrintEnabled && url.contains(ORDERS_AND_PURCHASES_URL, ignoreCase = true)) {
            try {
                // This guard repeats the caller's check. A helper exception is only logged, and
                // lastInitializedOrdersUrl is still set afterwards, so a failing URL is not
                // retried until the user navigates away.
                printReceiptHelper.printReceiptListener(webView, onClickHandler, dataToPrint)
            } catch (e: Exception) {
                logger.error(TAG, "Error adding receipt listener: ${e.message}", e)
            }
        }
    }

    private fun setPrintReceiptVisibility(
        url: String,
        webView: WebView
    ) {
        if (orderPurchasePrintEnabled && url.contains(ORDERS_AND_PURCHASES_URL, ignoreCase = true)) {
            try {
                printReceiptHelper.managePrintReceiptButtonVisibility(webView, printButton)
            } catch (e: Exception) {
                logger.error(TAG, "Error managing receipt button visibility: ${e.message}", e)
            }
        }
    }
}
