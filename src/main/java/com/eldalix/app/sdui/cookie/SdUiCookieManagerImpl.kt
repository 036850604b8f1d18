/*
 * Fetches the kmsi endpoint of a region-specific base URL in one of two ways, so that cookies it
 * sets are refreshed: a blocking OkHttp call whose cookie jar is built from the injected
 * CookieManager, or an invisible WebView page load that reports back through a callback. Both
 * paths first read network availability from the global store and return at once when offline. The
 * URL is rebuilt from the store's device region on every call, so a region change applies to the
 * next refresh.
 */
package com.eldalix.app.sdui.cookie

import android.content.Context
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

@Singleton
class SdUiCookieManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val store: Store<GlobalAppState>,
    private val cookieManager: CookieManager?
) : SdUiCookieManager {

    companion object {
        private const val TAG = "SdUiCookieManager"
        private const val BASE_URL_US: String = "https://www.shop-us.example/"
        private const val BASE_URL_CA: String = "https://www.shop-ca.example/"
        private const val KMSI_URL = "kmsi"
        private const val HEADER_CONTENT_TYPE = "Content-Type"
        private const val USER_AGENT = "User-Agent"
        private const val DEVICE_ANDROID = "device/Android"
        /**
         * Used for both connect and read timeouts, so when the server never answers the call gives
         * up after about 2 seconds for each phase.
         */
        private const val ENDPOINT_TIME_OUT_SEC = 2L
        private const val USER_REGION_CA = "CA"
    }

    /**
     * Function to load the K M S I endpoint refresh cookie
     */
    override fun loadCookieFromKmsiEndpoint() {
        // Blocks the calling thread until the IO-dispatched request finishes, fails or times out.
        runBlocking {
            if (!isNetworkConnected()) {
                return@runBlocking
            }

            // A new client is built on every call, and its cookie jar receives the Set-Cookie
            // headers of the response.
            val okHttpClient: OkHttpClient = OkHttpClient.Builder()
                .addNetworkInterceptor(loggingInterceptor())
                .cookieJar(WebkitCookieManagerProxy(cookieManager))
                .connectTimeout(ENDPOINT_TIME_OUT_SEC, TimeUnit.SECONDS)
                .readTimeout(ENDPOINT_TIME_OUT_SEC, TimeUnit.SECONDS).build()

            val kmsiRequest = Request.Builder()
                .url(getKmsiURL())
                .header(USER_AGENT, DEVICE_ANDROID)
                .header(HEADER_CONTENT_TYPE, "application/json")
                .build()

            // The await keeps runBlocking from returning before the request ends; an IOException
            // is only printed, so the caller cannot tell success from failure.
            GlobalScope.async(Dispatchers.IO) {
                try {
                    // The body is never read; closing the response at once releases the
                    // connection, and cookies were already handed to the jar.
                    okHttpClient.newCall(kmsiRequest).execute().close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }.await()
        }
    }

    /**
     * Function to load the K M S I Url using WebView
     * @param completed Function to be executed after the webView is loaded
     */
    override fun loadKmsiUrlUsingWebView(completed: () -> Unit) {
        // When offline, completed is never invoked, so callers must not rely on it always running.
        if (!isNetworkConnected()) {
            return
        }

        val webView = WebView(context)
        // Alpha 0 keeps the view invisible while it loads.
        webView.alpha = 0f
        webView.webViewClient = object : WebViewClient() {
            // Guards finish so that completed runs at most once per load, even when onPageFinished
            // follows an error callback.
            private var finished = false

            private fun finish() {
                if (finished) return
                finished = true
                completed()
                // Destruction is posted to the view's queue so it runs after the current client
                // callback has returned.
                webView.post { webView.destroy() }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d(TAG, "KMSI webpage ($url) is loaded successfully")
                finish()
            }

            // WebView can report errors for subresources too; completed runs only for the first
            // of these callbacks, after which the view is destroyed.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                Log.d(TAG, "KMSI webpage fails to load")
                finish()
            }
        }
        webView.loadUrl(getKmsiURL())
    }

    /**
     * Reads the store's current snapshot each time rather than caching it.
     */
    private fun isNetworkConnected() = store.state.networkState.isConnectionAvailable

    private fun loggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
            level = HttpLoggingInterceptor.Level.HEADERS
            level = HttpLoggingInterceptor.Level.BODY
            // Keep session cookies out of the logs
            redactHeader("Cookie")
            redactHeader("Set-Cookie")
        }

    /**
     * The base URLs end in a slash, so appending the path gives base plus kmsi.
     */
    private fun getKmsiURL(): String = getBaseURL() + KMSI_URL

    private fun getBaseURL(): String {
        // Only an exact match with CA picks the Canadian base; any other region value falls back
        // to the US base.
        return if (store.state.regionState.deviceRegion == USER_REGION_CA)
            BASE_URL_CA else BASE_URL_US
    }


}
