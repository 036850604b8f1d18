package com.eldalix.app.auth.passkey.dorrotro.data

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.passkey.dorrotro.data.model.WebOidcResponse
import com.eldalix.app.auth.util.NetworkClientUtil
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.di.MainDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.network.error.NetworkException
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.net.URL
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

@Singleton
class WebNetworkClientImpl @Inject constructor(
    @Named("PasskeyOkHttpClient") private val client: OkHttpClient,
    private val networkClientUtil: NetworkClientUtil,
    private val logger: Logger,
    private val authConfigProvider: AuthConfigProvider,
    @MainDispatcher val mainDispatcher: CoroutineDispatcher,
    @IoDispatcher val ioDispatcher: CoroutineDispatcher,
) : WebNetworkClient {
    /**
     * Set only by initWebViewClient when a WebView is present; reading it in loadUrl, postUrl or
     * loadData before that throws UninitializedPropertyAccessException because it is lateinit.
     */
    private lateinit var onResponseFlow: Flow<RedirectInfo>
    private var webView: WebView? = null

    /**
     * Re-read from config on every access, so a config change applies to the next wait; e.g. an
     * interval of 30 gives 30000 ms here and 30 for the seconds value below.
     */
    private val timeOutInMillis: Long get() = authConfigProvider.getOidcTimeoutInterval() * 1000L
    private val timeOutInSec: Long get() = authConfigProvider.getOidcTimeoutInterval().toLong()

    /**
     * One WebView event: value carries a matched redirect URL or resume path, errorCode an SSL,
     * load or HTTP error code; all default to empty so each callback sets only its own field.
     */
    data class RedirectInfo(
        val value: String? = null,
        val errorCode: Int? = null,
        val isPageFinished: Boolean = false
    )

    /**
     * Does nothing but log when no WebView is stored, which leaves onResponseFlow unset.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewClient() {
        logger.debug(TAG, "initWebViewClient)+")
        webView?.let {
            it.settings.javaScriptEnabled = true
            it.settings.loadWithOverviewMode = true
            it.settings.defaultTextEncodingName = "utf-8"
            onResponseFlow = initWebViewClient(it)
            if (it.isAttachedToWindow) {
                it.loadUrl("https://www.store.example")
            }
        } ?: logger.debug(TAG, "Web view is not initialized")
    }


    /**
     * The client is assigned to the view only when the flow is collected, and each collection
     * assigns a fresh one; firstOrNull cancels the collection after one event, so later trySend
     * calls fail quietly and events between waits are dropped.
     */
    private fun initWebViewClient(view: WebView): Flow<RedirectInfo> {
        logger.debug(TAG, "initWebViewClient)+ ")
        return callbackFlow {
            view.webViewClient = object : WebViewClient() {
                @SuppressLint("WebViewClientOnReceivedSslError")
                override fun onReceivedSslError(
                    view: WebView?, handler: SslErrorHandler?, error: SslError?
                ) {
                    // The base implementation cancels the load, so the page stops and the SSL
                    // primaryError is reported, or 0 when no error object is given.
                    super.onReceivedSslError(view, handler, error)
                    logger.debug(TAG, "onReceivedSslError : ${view?.url}")
                    val webResourceResponseWithError = RedirectInfo(
                        errorCode = error?.primaryError ?: 0
                    )
                    trySend(webResourceResponseWithError)
                }


                override fun onReceivedError(
                    view: WebView?, request: WebResourceRequest?, error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    logger.debug(TAG, "onReceivedError : ${error?.errorCode} loading url ->>${view?.url}")
                    val webResourceResponseWithError = RedirectInfo(
                        errorCode = error?.errorCode ?: 0
                    )
                    // Only main-frame failures end a wait, and none while the current page is
                    // inline HTML from loadData; a null current URL also sends nothing.
                    view?.url?.let {
                        if (!it.contains("data:text/html") && request?.isForMainFrame == true) {
                            logger.debug(TAG, "onReceivedError : not contains")
                            trySend(webResourceResponseWithError)
                        }
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    logger.debug(TAG, "onPageFinished)+ url = $url")
                    super.onPageFinished(view, url)
                }

                // Redirects carrying an auth code, a resume path or the app redirect URI are reported to the flow
                override fun shouldOverrideUrlLoading(
                    view: WebView?, request: WebResourceRequest?
                ): Boolean {
                    // A null request yields the text "null", which matches none of the checks and
                    // falls through to the default handling.
                    val requestedUrl = request?.url.toString()
                    logger.debug(TAG, "shouldOverrideUrlLoading : requestedUrl = $requestedUrl")
                    // The checks run in order, so a URL holding both the auth code marker and
                    // resume_path is reported whole, not as a resume path. Each match returns
                    // false so the WebView still loads the URL itself.
                    if (requestedUrl.contains(AUTH_CODE)) {
                        logger.debug(TAG, "OAuthProcess shouldOverrideUrlLoading AUTH_CODE requestedUrl: $requestedUrl")
                        val webResourceResponseWithError = RedirectInfo(
                            value = requestedUrl
                        )
                        trySend(webResourceResponseWithError)
                        return false
                    } else if (requestedUrl.contains(RESUME_PATH)) {
                        // Sends just the resume_path query value, which can be null if the URL
                        // cannot be parsed.
                        val path = getResumePath(requestedUrl)
                        logger.debug(TAG, "shouldOverrideUrlLoading -> contains resume path -> $path")
                        val webResourceResponseWithError = RedirectInfo(path)
                        trySend(webResourceResponseWithError)
                        return false
                    } else if(requestedUrl.contains(MS_AUTH_URL)) {
                        logger.debug(TAG, "Extracted code from path -> $requestedUrl")
                        val webResourceResponseWithError = RedirectInfo(requestedUrl)
                        trySend(webResourceResponseWithError)
                        return false
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    logger.error(
                        TAG,
                        "onReceivedHttpError",
                        Throwable("onReceivedHttpError for the URL : ${request?.url}" + "error response : ${errorResponse?.statusCode})")
                    )
                    val info = RedirectInfo(
                        errorCode = errorResponse?.statusCode ?: 0
                    )
                    // Subresource HTTP errors are logged but never end a wait; a main-frame 404 is
                    // sent as errorCode 404.
                    if (request?.isForMainFrame == true) {
                        trySend(info)
                    }
                }


                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    logger.info(TAG, "onPageStarted ->>$url")
                    super.onPageStarted(view, url, favicon)
                }


            }
            // Keeps the channel open until the collector cancels; the client is not removed from
            // the view then.
            awaitClose { }
        }
    }

    internal fun getResumePath(url: String): String? {
        val urlQuery = runCatching { URL(url).query }.getOrNull() ?: return null
        return urlQuery.split("&").map { it.split("=").let { param -> param[0] to if (1 < param.size) param[1] else "" } }
                .firstOrNull {
                    it.first == RESUME_PATH
                }?.second
    }

    private fun mapToWebOidcResponse(webResourceResponseWithError: RedirectInfo?): WebOidcResponse {
        logger.debug(
            TAG,
            "mapToWebOidcResponse)+ WebResourceResponseWithError = $webResourceResponseWithError"
        )
        // Null here means withTimeoutOrNull ran out before any event, reported as HTTP 408.
        if (webResourceResponseWithError == null) {
            return WebOidcResponse(null, 408)
        }
        return WebOidcResponse(
            webResourceResponseWithError.value, webResourceResponseWithError.errorCode
        )
    }

    /**
     * Must run before any load or post; calling it again replaces the stored view and builds a new
     * flow.
     */
    override fun initWebOidcWebView(webView: WebView) {
        logger.debug(TAG, "initWebOidcWebView)+ webOidcUtil = $this")
        this.webView = webView
        initWebViewClient()
    }

    override suspend fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?, isSyncWithWebViewClient: Boolean) : WebOidcResponse {
        logger.debug(TAG, "loadUrl)+ url = $url")
        // Runs in its own scope on the main dispatcher because WebView calls must happen on the UI
        // thread; the caller suspends on await for the result.
        return CoroutineScope(mainDispatcher).async {
            if (webView == null) {
                logger.debug(TAG, "Web view is not initialized")
                return@async WebOidcResponse(null)
            }
            logger.debug(TAG, "loadUrl :  thread = ${Thread.currentThread().name}")
            // Uses the header overload only when headers are given; an empty map still takes that
            // path.
            additionalHttpHeaders?.let {
                webView?.loadUrl(url, it)
            } ?: webView?.loadUrl(url)
            // Fire-and-forget mode: returns an empty response right after starting the load,
            // without listening for events.
            if (!isSyncWithWebViewClient) {
                logger.debug(TAG, "else loadUrl)-")
                return@async WebOidcResponse(null)
            }
            // This only hands back the flow reference; collecting it below is what installs the
            // client for this load.
            val response = async { onResponseFlow }
            // Only the first event counts: the first redirect match or the first main-frame error of
            // any kind ends the wait.
            val webResourceResponseWithError = withTimeoutOrNull(timeOutInMillis) {
                response.await().firstOrNull()
            }
            val mapToWebOidcResponse = mapToWebOidcResponse(webResourceResponseWithError)
            logger.debug(TAG, "loadUrl)-")
            return@async mapToWebOidcResponse
        }.await()
    }

    override fun makePostRequest(url: String, body: String, originHeader: String?): Flow<Response> =
        flow<Response> {
            try {
                logger.debug(TAG, "makePostRequest: originHeader: $originHeader, url: $url")
                val httpUrl =
                    body.toRequestBody("application/x-www-form-urlencoded".toMediaType())
                logger.debug(TAG, "makePostRequest: requestBody: $httpUrl")
                // Sends a form-encoded body; a null originHeader is sent as an empty Origin
                // header.
                val request = Request.Builder().url(url).post(httpUrl)
                    .header(CONTENT_TYPE, CONTENT_TYPE_VALUE)
                    .header(ORIGIN, originHeader ?: "")
                    .header(USER_AGENT, USER_AGENT_ANDROID)
                    .header(ACCEPT, ACCEPT_VALUE)
                    .build()
                // Runs the call synchronously on the IO dispatcher through Firebase Performance
                // tracing, with the timeout in seconds passed to updateWithTimeout.
                val response = FirebasePerfOkHttpClient.execute(client.updateWithTimeout(timeOutInSec).newCall(request))
                logger.debug(TAG, "makePostRequest: response: $response")
                emit(response)
            } catch (error: NetworkException) {
                Log.e(TAG, "makePostRequest : NetworkException : ${error.localizedMessage} : ${error.printStackTrace()}")
                emit(networkClientUtil.getNetworkErrorResponse())
            } catch (error: CancellationException) {
                Log.e(TAG, "makePostRequest : CancellationException : ${error.localizedMessage} : ${error.printStackTrace()}")
            } catch (error: Exception) {
                Log.e(TAG, "makePostRequest : Exception : ${error.localizedMessage} : ${error.printStackTrace()}")
                emit(networkClientUtil.getNetworkExceptionResponse())
            }
        }.flowOn(ioDispatcher)

    override suspend fun loadData(htmlContent: String?): Flow<WebOidcResponse> = flow {
        logger.debug(TAG, "loadData)+ ${Thread.currentThread().name}")
        logger.debug(TAG, "loadData : htmlContent = $htmlContent")
        // Throws NullPointerException when no WebView is stored or htmlContent is null; load
        // errors on this inline page are not reported by onReceivedError, so this wait usually
        // ends on a redirect, an SSL or HTTP error, or the timeout.
        webView!!.loadData(htmlContent!!, "text/html", "utf-8")
        // The async block only returns the flow; collection on the main-confined flow below
        // installs the client.
        val response = CoroutineScope(mainDispatcher).async {
            onResponseFlow
        }
        val webResourceResponseWithError =
            withTimeoutOrNull(timeOutInMillis) {
                response.await().firstOrNull()
            }
        logger.debug(TAG, "loadData : response = $webResourceResponseWithError")
        emit(mapToWebOidcResponse(webResourceResponseWithError))
    }.flowOn(mainDispatcher)

    override suspend fun postUrl(url: String, body: String) : WebOidcResponse {
        logger.debug(TAG, "postUrl)+ url = $url, body = $body")
        return CoroutineScope(mainDispatcher).async {
            if (webView == null) {
                logger.debug(TAG, "postUrl : webView isInitialized is false")
                return@async WebOidcResponse(null)
            }
            logger.debug(TAG, "postUrl : webView.isInitialized is true")
            // Kotlin encodes the string as UTF-8 before WebView.postUrl sends it as the POST body.
            val bytes = body.toByteArray()
            webView?.postUrl(url, bytes)
            val response = async { onResponseFlow }
            val webResourceResponseWithError =
                withTimeoutOrNull(timeOutInMillis) { response.await().firstOrNull() }
            val mapToWebOidcResponse = mapToWebOidcResponse(webResourceResponseWithError)
            logger.debug(TAG, "postUrl)-")
            return@async mapToWebOidcResponse
        }.await()
    }

    companion object {
        private const val TAG = "PasskeyProcess-OAuthProcess-Web"
        /**
         * Substring markers searched for in redirect URLs; resume_path also serves as the query
         * key read by getResumePath.
         */
        private const val AUTH_CODE = "auth/?code"
        private const val MS_AUTH_URL = "msauth://com.eldalix.app.android"
        private const val RESUME_PATH = "resume_path"
        private const val WEB_PAGE_NOT_FINISHED = 0
        private const val CONTENT_TYPE = "Content-Type"
        private const val ORIGIN = "Origin"
        private const val USER_AGENT = "User-Agent"
        private const val ACCEPT = "accept"
        private const val USER_AGENT_ANDROID = "device/Android"
        private const val ACCEPT_VALUE = "*/*"
        private const val CONTENT_TYPE_VALUE =
            "application/x-www-form-urlencoded"
    }
}
