/*
 * Installs a WebViewClient that reports load outcomes into a producer channel and logs each one. A
 * finished page sends 1, a resource error sends 0, and an HTTP error sends its status code. SSL
 * errors are only logged and send nothing. The function then suspends in awaitClose, so the
 * producer stays open while callbacks keep arriving.
 */
package com.eldalix.app.blankutil

import android.annotation.SuppressLint
import android.net.http.SslError
import android.util.Log
import android.view.View.IMPORTANT_FOR_ACCESSIBILITY_YES
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

private suspend fun setUpWebViewClient(
    webView: WebView,
    impl: BlankUtilImpl,
    scope: ProducerScope<Int>
) {
    webView.webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.v("BlankUtilImpl", "onPageFinished $url, isSuccessfullyLoaded-------")
            impl.logger.info("BlankUtilImpl", "OnPageFinished for the url :$url")
            view?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            Log.v("BlankUtilImpl", "onPageFinished, trySend-------")
            // send can suspend until the channel has room, so it runs in a new coroutine instead
            // of blocking the WebView callback thread.
            scope.launch {
                if (isActive) {  // Only if the scope is still active
                    scope.send(1) // Emit event once
                }
            }.invokeOnCompletion { throwable ->
                if (throwable == null || throwable is CancellationException) {
                    // Channel was closed normally or cancelled—no need to handle
                } else {
                    // If the send failed with anything other than cancellation, a non-suspending
                    // trySend tries to deliver 1 again, and its result is ignored.
                    scope.trySend(1) // Emit event even if error occurred
                }
            }

            // Clears the page title after each load.
            view?.evaluateJavascript(
                "document.title = ''",
                null
            )
        }

        override fun onReceivedError(
            view: WebView?, request: WebResourceRequest?, error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            Log.d("BlankUtilImpl", "onReceivedError : ${error?.errorCode}")
            impl.logger.error(
                "BlankUtilImpl",
                "onReceivedError url : ${view?.url}",
                DmcBlankUtilException(message = "Error code :${error?.errorCode} description : ${error?.description}")
            )
            // trySend never suspends, so the 0 is dropped if the channel is full or closed.
            scope.trySend(0)
        }

        override fun onReceivedHttpError(
            view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            impl.logger.error(
                "BlankUtilImpl",
                "onReceivedHttpError",
                Throwable(
                    "onReceivedHttpError for the URL : ${request?.url}" +
                            "error response : ${errorResponse?.statusCode})"

                )
            )
            // A null response sends 0, the same value as a resource error, so a consumer cannot
            // tell the two apart.
            scope.trySend(errorResponse?.statusCode ?: 0)
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(
            view: WebView?, handler: SslErrorHandler?, error: SslError?
        ) {
            // The default handling cancels the load, and no value reaches the channel.
            super.onReceivedSslError(view, handler, error)
            Log.d("BlankUtilImpl", "onReceivedSslError : ${view?.url}")
            impl.logger.error(
                "BlankUtilImpl",
                "onReceivedSslError ",
                DmcBlankUtilException(message = "Error :$error")
            )
        }
    }

    // Suspends until the channel closes or the scope is cancelled. The client stays installed on
    // the WebView after that.
    scope.awaitClose()
}
