/*
 * Gets auth tokens by running JavaScript in a WebView that the caller hands over, and caches a
 * successful token for a window read from configuration. initBlankUtil must be called first: it
 * stores the web view and URL, enables JavaScript, builds the page-finished flow and loads the
 * page, and several paths read these late-initialized fields directly. Each token or session
 * request evaluates a script on that page and turns the callback into a suspend result, and
 * between retries it reloads the page and waits for a page-finished signal. getToken serves the
 * cache while it is fresh and otherwise runs the retry path under a mutex on the main dispatcher.
 * On failure it falls back to a cached token that has not yet expired. Interactive login starts
 * navigation and then waits for the logged-in flag, which is mirrored from the global store, to
 * change.
 */
package com.eldalix.app.blankutil

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import com.eldalix.app.blankutil.config.BlankUtilConfigProvider
import com.eldalix.app.common.di.MainDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.model.auth.isExpired
import com.eldalix.app.model.auth.toJwtToken
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.login.LoginState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.CookieUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/**
 * Singleton, so the cached token, the cache deadline, the mutex and the single web view are shared
 * by every caller in the process.
 */
@Singleton
@SuppressLint("LogNotTimber")
internal class BlankUtilImpl @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val blankUtilConfigProvider: BlankUtilConfigProvider,
    val logger: Logger,
    @param:MainDispatcher val mainDispatcher: CoroutineDispatcher,
    val dataStorePrefManager: DataStorePrefManager,
    val store: Store<GlobalAppState>,
    val blankUtilNavigation: BlankUtilNavigation,
    val configuration: Configuration,
    val cookieUtil: CookieUtil
) : BlankUtil {

    /**
     * Monotonic clock used for the cache deadline in timeMark, so wall-clock changes do not move
     * it; on success timeMark is set to now plus the configured cache window.
     */
    private val timeSource = TimeSource.Monotonic

    // if null then cache failure
    private var cachedToken: AuthTokenState? = null

    // if null then cache failure
    private var timeMark: TimeSource.Monotonic.ValueTimeMark? = null

    /**
     * Returns the cache window: the configured number of seconds, or 300 seconds when the key is
     * absent or reading it throws. For example, a configured value of 60 gives a 60-second window.
     */
    private fun getBlankUtilCacheTime(): Duration {
        return try {
            val expireSeconds =
                configuration.getValue(BLANK_UTIL_TOKEN_RELOAD_SECONDS, Int::class.java)
                    ?: TWO_MINUTES_IN_SEC

            expireSeconds.toDuration(DurationUnit.SECONDS)
        } catch (e: Exception) {
            TWO_MINUTES_IN_SEC.toDuration(DurationUnit.SECONDS)
        }
    }

    /**
     * Seeded from the store's current login state and then kept up to date by the observer in
     * init; getTokenInteractively reads its current value and waits for its next change.
     */
    internal val _isLoggedIn = MutableStateFlow(store.state.loginState.isLoggedIn)

    /**
     * Assigned in initWebViewClientAndLoadUrl. It is a cold callbackFlow, so the web view client
     * is only installed when something collects it, and each new collection replaces the client.
     */
    internal lateinit var onPageFinishedFlow: Flow<Int>

    private val mutex = Mutex() // To handle concurrent requests

    /**
     * Set only by initBlankUtil; loadUrl and reloadWebView check isInitialized, but the JavaScript
     * helpers use it directly and throw if initBlankUtil has not run.
     */
    private lateinit var webView: WebView

    /**
     * Set in initBlankUtil right after webView, so whenever webView is initialized this is too,
     * and reloadWebView can read it without its own check.
     */
    private lateinit var blankUtlUrl: String

    init {
        // Only states that are LoginState update the flag. Because it is a StateFlow, setting the
        // same value again does not emit, so waiters see only real changes.
        store.state.addObserver { globalAppState ->
            if (globalAppState is LoginState) {
                _isLoggedIn.value = globalAppState.isLoggedIn
            }
        }
    }

    override suspend fun getToken(): AuthTokenState? {
        // The cache is used only when caching is enabled by config, the deadline exists and lies
        // in the future, and the token is a Success whose JWT is not expired. Right after
        // initBlankUtil the deadline is now, so hasNotPassedNow is false and the next call skips
        // the cache.
        val currentAuthTokenState = cachedToken.takeIf {
            blankUtilConfigProvider.isCacheAuthTokenEnabled() &&
                timeMark != null &&
                timeMark!!.hasNotPassedNow() &&
                isValid(cachedToken)
        }

        if (currentAuthTokenState != null) return currentAuthTokenState

        // The lock serializes the JavaScript path so that only one script-and-reload sequence
        // drives the single web view at a time. The cache check above runs before the lock, so
        // callers waiting on it each run the path once they get in.
        mutex.withLock {
            return withContext(mainDispatcher) {
                try {
                    // If the retry path does not finish within 30 seconds, a
                    // TimeoutCancellationException is thrown and handled in the catch below. Other
                    // exceptions, such as a JSON parse error raised from getTokeFromJS, are not
                    // caught here and reach the caller.
                    val tokenState = withTimeout(30.seconds) {
                        getTokenOrRetryOnPageFinished()
                    }

                    when (tokenState) {
                        is AuthTokenState.Success -> {
                            cachedToken = tokenState
                            val blankUtilCacheTimeout = getBlankUtilCacheTime()
                            // Only a successful fetch moves the deadline, for example to now plus
                            // 300 seconds with the default window; a failure leaves the earlier
                            // deadline unchanged.
                            timeMark = timeSource.markNow() + blankUtilCacheTimeout
                            tokenState
                        }

                        is AuthTokenState.Failure -> {
                            // On failure an unexpired cached token is still returned even if the
                            // cache window has passed, so callers get the old token rather than
                            // the failure.
                            if (isValid(cachedToken))
                                cachedToken!!
                            else
                                tokenState
                        }
                    }
                } catch (ex: TimeoutCancellationException) {
                    logger.error("BlankUtilImpl", "GetToken() got exception, ${ex.message}", ex)

                    // A timeout falls back the same way: the cached token if its JWT is still
                    // unexpired, otherwise a Failure.
                    if (isValid(cachedToken))
                        cachedToken!!
                    else
                        AuthTokenState.Failure("TimedOut Exception")
                }
            }
        }
    }

    /**
     * True only for a Success with a non-null JWT that is not expired; null, Failure and a Success
     * without a JWT all give false.
     */
    private fun isValid(cachedToken: AuthTokenState?): Boolean {
        return cachedToken?.let {
            when (it) {
                is AuthTokenState.Success -> it.jwtToken?.isExpired()?.not() ?: false
                else -> false
            }
        } ?: false
    }

    //================Login/SignIn Interaction===============================
    override suspend fun getTokenInteractively(): AuthTokenState? =
        suspendCancellableCoroutine { continuation ->

            val job = CoroutineScope(mainDispatcher).launch {
                // The coroutine runs in its own scope and is cancelled when the caller is
                // cancelled. Only the first login change after the current value is collected,
                // and resumeIfActive guards against a repeat resume.
                if (_isLoggedIn.value) {
                    // Already logged in: this is the same cached-or-fetched path as getToken, with
                    // no login navigation.
                    val token = getToken()
                    continuation.resumeIfActive(token)
                } else {
                    logIn()
                    // drop(1) skips the current false value, so only the next change, which is
                    // true after a login or false after a state update that reports logged out,
                    // resumes the continuation.
                    _isLoggedIn.drop(1).take(1).collectLatest {
                        if (it) {
                            val token = getToken()
                            continuation.resumeIfActive(token)
                        } else {
                            val loginCanceled =
                                AuthTokenState.Failure("User cancelled during Login Interaction.")
                            showToastMessage(false)
                            continuation.resumeIfActive(loginCanceled)

                            Log.d(
                                "BlankUtilImpl",
                                "onLoginStateChanged-> continue state : ${continuation.isActive} ${continuation.isCancelled} ${continuation.isCompleted}"
                            )
                        }
                    }
                }
            }
            // The launched job lives in its own scope and not under the caller, so this link is
            // what stops it when the caller is cancelled.
            continuation.invokeOnCancellation { job.cancel() }
        }

    /**
     * Ignores the value when the continuation has already resumed or been cancelled, so a late or
     * repeated callback does not throw.
     */
    internal fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
        if (this.isActive) this.resume(value)
    }

    /**
     * Does nothing until initBlankUtil has stored a web view.
     */
    override fun loadUrl(url: String) {
        if (::webView.isInitialized) {
            webView.loadUrl(url)
        }
    }

    /**
     * Runs the retry loop on the main dispatcher in a new scope and waits for its Boolean result;
     * cancelling the caller ends the wait, but the async block belongs to that new scope.
     */
    override suspend fun requestToken(webView: WebView, script: String): Boolean {
        return CoroutineScope(mainDispatcher).async {
            requestTokenOnPageFinished(webView, script)
        }.await()

    }

    /**
     * Returns true when the session script succeeds. When it fails after its retry, the result
     * falls back to whether the cookie utility reports the user as signed in.
     */
    override suspend fun setWCSSession(
            token: String,
            isKmsi: String,
            subKey: String,
            isReloadSetWcsSessionOnFailure: Boolean
    ): Boolean {
        return CoroutineScope(mainDispatcher).async {
            val isSuccess =
                    setWCSSessionOnPageFinished(token, isKmsi, subKey, isReloadSetWcsSessionOnFailure)
            val isTokenReceived = if (!isSuccess) {
                // Check the cookie is set or not?
                cookieUtil.isUserSignedIn(context)
            } else {
                true
            }
            showToastMessage(isTokenReceived)
            isTokenReceived

        }.await()
    }


    private fun showToastMessage(response: Boolean) {
    }

    private fun logIn() {
        blankUtilNavigation.handleAuthNavigation()
    }

    /**
     * Must run before any token or session call. It stores the web view and the trimmed URL,
     * restarts the cache deadline and loads the page.
     */
    override fun initBlankUtil(webView: WebView, url: String) {
        logger.debug("BlankUtilImpl", "initBlankUtil")
        this.webView = webView
        // Keeps everything before the first "&cell". For example "page?a=1&cell=2" becomes
        // "page?a=1", and a URL without that text is kept whole.
        blankUtlUrl = url.substringBefore("&cell")

        resetMarkedTime()

        initWebViewClientAndLoadUrl()
    }

    private fun resetMarkedTime() {
        Log.d(
            "BlankUtilImpl",
            "Caching timer reset when initBlankUtil called from main activity's reloadBlankUtilIfTimeElapsed()"
        )
        // Setting the mark to now makes hasNotPassedNow false, so the next getToken bypasses the
        // cache and fetches again from the freshly loaded page.
        timeMark = timeSource.markNow()
    }

    /**
     * At most two script attempts. The second comes after a delay, a reload of the page, a wait
     * for the first page-finished signal and a further 300 ms pause.
     */
    private suspend fun setWCSSessionOnPageFinished(
            token: String,
            isKmsi: String,
            subKey: String,
            isReloadSetWcsSessionOnFailure: Boolean,
            delayInMS: Long = RETRY_DELAY_MILLIS,
    ): Boolean {
        logger.debug("BlankUtilImpl", "setWCSSessionOnPageFinished)+")

        // First attempt
        var result = setWCSSessionFromJS(token, isKmsi, subKey)
        logger.debug("BlankUtilImpl", "setWCSSessionFromJS first attempt result------$result")

        if (result) {
            return true
        }

        // If first attempt failed, try one more time
        logger.debug("BlankUtilImpl", "First attempt failed, retrying once")
        // With the default delay of 2000 ms, the second attempt starts at least about 2.3 seconds
        // after the first has failed.
        delay(delayInMS)

        reloadWebView()

        //Let's wait for onPageFinished() to be called
        val onPageFinishedJob = CoroutineScope(mainDispatcher).async {
            onPageFinishedFlow
        }

        logger.debug("BlankUtilImpl", "onPageFinishedJob.await------")
        // Suspends until the first page-finished signal, with no timeout of its own here, so an
        // outer timeout or cancellation is what bounds this wait.
        val onPageFinishedInt = onPageFinishedJob.await().firstOrNull()
        logger.debug("BlankUtilImpl", "onPageFinishedFlow------$onPageFinishedInt")

        delay(300)
        result = setWCSSessionFromJS(token, isKmsi, subKey)
        logger.debug("BlankUtilImpl", "setWCSSessionFromJS second attempt result------$result")
        // Log error if both attempts failed
        if (!result) {
            logger.debug(
                "BlankUtilImpl",
                "setWCSSessionFromJS second attempt failed------Logging error, " +
                        "isReloadSetWcsSessionOnFailure: $isReloadSetWcsSessionOnFailure"
            )
            logger.error(
                "BlankUtilImpl",
                "BlankUtil setWCSSession failed after retry",
                DmcBlankUtilSetWCSSessionException("Failed to setWCSSession after retry")
            )

            // The optional reload after a second failure is not awaited; the method returns false
            // while the page loads again.
            if (isReloadSetWcsSessionOnFailure) {
                reloadWebView()
            }
        }

        return result
    }

    private suspend fun setWCSSessionFromJS(
        token: String,
        isKmsi: String,
        subKey: String
    ): Boolean = suspendCancellableCoroutine { continuation ->
        val js = getWCSSessionString(token, isKmsi, subKey)
        logger.debug("BlankUtilImpl", "setWCSSessionFromJS called")
        webView.evaluateJavascript(js, object : ValueCallback<String> {
            override fun onReceiveValue(jsResult: String?) {
                logger.debug("BlankUtilImpl", "Set WCS Session Error: $jsResult ")
                // evaluateJavascript hands back the script result encoded as JSON, so a script
                // that returns nothing gives the string "null". Both "null" and "true" count as
                // success.
                val isSuccess = jsResult == NULL_PREFIX || jsResult == "true"
                continuation.resume(isSuccess)
            }
        })
    }

    /**
     * Tries the script up to four times. Trace: attempts 1 to 3 fail and each waits delayInMS, and
     * attempt 4 fails, waits again and breaks because i is now 4. Attempts 2 to 4 each reload the
     * page first and wait for page-finished plus 300 ms.
     */
    private suspend fun requestTokenOnPageFinished(
        view: WebView,
        script: String,
        delayInMS: Long = RETRY_DELAY_MILLIS,
    ): Boolean {
        logger.debug("BlankUtilImpl", "requestToken)+ ")
        var i = 1
        while (true) {
            if (i > 1) {
                logger.debug("BlankUtilImpl", "reloadWebView------$i")
                reloadWebView()

                val onPageFinishedJob = CoroutineScope(mainDispatcher).async {
                    onPageFinishedFlow
                }

                logger.debug("BlankUtilImpl", "onPageFinishedJob.await------")
                logger.debug(
                    "BlankUtilImpl",
                    "onPageFinishedFlow------${onPageFinishedJob.await().firstOrNull()}"
                )

                delay(300)
            }

            val result = requestTokenFromJS(view, script)

            logger.debug("BlankUtilImpl", "requestTokenFromJS------$result")
            if (result) {
                logger.debug("BlankUtilImpl", "Do noy retry------")
                return true
            } else {
                logger.debug("BlankUtilImpl", "Need another round of retry------$i")

                val delayTimeMS = delayInMS
                delay(delayTimeMS)

                // Checked after the delay, so even the last failed attempt waits the full delay
                // before false is returned.
                if (i > 3)
                    break
            }
            i++

        }
        return false
    }

    private suspend fun requestTokenFromJS(view: WebView, script: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            view.evaluateJavascript(script, object : ValueCallback<String> {
                override fun onReceiveValue(jsResult: String?) {
                    logger.debug("BlankUtilImpl", "Request Token Error: $jsResult ")
                    val isSuccess = jsResult == NULL_PREFIX || jsResult == "true"
                    continuation.resume(isSuccess)
                }
            })
        }

    /**
     * Up to three script attempts. Trace with failures each time: i goes 1 to 2 to 3 to 4 with a
     * 2000 ms delay after each, and the check i > 3 stops it. A Success, or the not-logged-in
     * Failure, returns at once without retrying.
     */
    internal suspend fun getTokenOrRetryOnPageFinished(): AuthTokenState {
        Log.i("BlankUtilImpl", "getTokenOrRetryOnPageFinished started calling-----")
        var tokenState: AuthTokenState? = null
        // Between retries the blank util url is reloaded on the same web view instance
        // and onPageFinished is awaited before the token script is executed again.
        var onPageFinishedInt: Int? = null
        run retry@{
            var i = 1
            while (true) {
                // A reload happens only on retries and only while no page-finished signal has been
                // seen; once a signal of 1 has arrived, later retries rerun the script on the page
                // as it is.
                if (i > 1 && onPageFinishedInt != WEB_PAGE_FINISHED) {
                    Log.i("BlankUtilImpl", "reloadWebView------$i")
                    val pageLoaded = reloadWebView()
                    if (pageLoaded) {
                        // The wait for page-finished is capped at 4 seconds and yields null on
                        // timeout, which keeps the next retry reloading.
                        onPageFinishedInt = withTimeoutOrNull(4.seconds) {
                            withContext(mainDispatcher) {
                                onPageFinishedFlow.firstOrNull()
                            }
                        }
                        Log.i("BlankUtilImpl", "onPageFinishedFlow------$onPageFinishedInt")
                    }
                }
                // This can poll for up to about 3 seconds before giving up with a Failure that
                // counts as retryable.
                val result = if (checkIfWebViewInitialized()) {
                    getTokeFromJS()
                } else {
                    AuthTokenState.Failure("Web View is not yet initialized........")
                }

                Log.i("BlankUtilImpl", "getTokeFromJS------$result")

                // Retry only for a Failure whose message is not the not-logged-in text. A
                // logged-out user is reported back at once so that the caller can start an
                // interactive login.
                if (onPageFinishedInt != INTERNAL_SERVER_ERROR && result is AuthTokenState.Failure && result.message != ERROR_USER_NOT_LOGGED_IN) {
                    Log.i("BlankUtilImpl", "Need another round of retry------$i")
                    logger.info("BlankUtilImpl", "Trying $i attempt to get blank util Token")

                    i++
                    delay(RETRY_DELAY_MILLIS) // Delay between retries
                    if (i > 3 || isValid(result)) {
                        Log.i(
                            "BlankUtilImpl",
                            "Fallback to caller------$i authTokenState $result"
                        )
                        tokenState = result
                        return@retry // Exit retry loop if we've tried 3 times or result is valid
                    }
                } else {
                    Log.d("BlankUtilImpl", "Received Token on attempt $i, returning token")
                    logger.info("BlankUtilImpl", "Received token from attempt $i, exit from retry")
                    Log.i(
                        "BlankUtilImpl",
                        "Fallback to caller------$i authTokenState $result"
                    )

                    tokenState = result
                    return@retry
                }

            }
        }

        return tokenState ?: AuthTokenState.Failure("Failed to getTokenOrRetryOnPageFinished()")
    }

    /**
     * Uses the configured getToken script when present and otherwise the built-in default.
     * Exceptions in parsing resume the continuation with that exception, which then propagates
     * through getToken.
     */
    private suspend fun getTokeFromJS(): AuthTokenState = suspendCancellableCoroutine { continuation ->
        webView.evaluateJavascript(blankUtilConfigProvider.blankUtilJavaScriptString?.getToken?.toString() ?: GET_TOKEN_SCRIPT, object : ValueCallback<String> {
            override fun onReceiveValue(jsResult: String?) {
                Log.d("BlankUtilImpl", "getTokeFromJS-> jsResult received")

                // A null or "null" result is treated as a transient failure and becomes a
                // retryable Failure with a connection message.
                if (jsResult == null || jsResult == NULL_PREFIX) {
                    continuation.resumeIfActive(AuthTokenState.Failure("May be a poor connection issue. Please try again later."))
                } else {
                    try {
                        // Strips the JSON string quotes and then a leading "null" in any case. For
                        // example null{"has_logged_in":false} becomes {"has_logged_in":false},
                        // which gives the not-logged-in Failure.
                        var cleanedResult = jsResult.removeSurrounding("\"").trim()
                        // Check if it starts with "null" instead of just equals "null"
                        if (cleanedResult.isNotEmpty() && cleanedResult.startsWith("null", ignoreCase = true)) {
                            cleanedResult = cleanedResult.substring(4).trim()
                        }

                        if (cleanedResult.isNotEmpty()) {
                            val jsonObj = JSONObject(cleanedResult)
                            // Passing null as the fallback makes a missing key yield null, so a
                            // missing id_token and an empty one take the same branch.
                            val id_token = jsonObj.optString(ID_TOKEN, null)
                            val hasLoggedIn = jsonObj.optBoolean(HAS_LOGGED_IN)
                            if (id_token.isNullOrEmpty()) {
                                // No token but logged in: the page's error_description is
                                // returned, or "Token Retrieval Failed" when the page sends none.
                                if (hasLoggedIn) {
                                    val desc =
                                        jsonObj.optString(ERROR_DESCRIPTION, "Token Retrieval Failed")
                                    Log.d(
                                        "BlankUtilImpl",
                                        "getTokeFromJS-> continuation.resume(Failure)"
                                    )
                                    continuation.resumeIfActive(AuthTokenState.Failure(desc))
                                } else {
                                    Log.d(
                                        "BlankUtilImpl",
                                        "getTokeFromJS-> not Logged in"
                                    )
                                    continuation.resumeIfActive(AuthTokenState.Failure(ERROR_USER_NOT_LOGGED_IN))
                                }
                            } else {
                                // Conversion happens inside the try, so a token that cannot be
                                // parsed ends in the exception path rather than in a Success.
                                val jwtToken = id_token.toJwtToken()
                                Log.d(
                                    "BlankUtilImpl",
                                    "getTokeFromJS-> continuation.resume(Success)"
                                )
                                continuation.resumeIfActive(
                                    AuthTokenState.Success(
                                        token = id_token,
                                        jwtToken = jwtToken
                                    )
                                )
                            }
                        } else {
                            logger.info(
                                "BlankUtilImpl",
                                "getTokeFromJS received empty json $cleanedResult"
                            )
                            continuation.resumeIfActive(AuthTokenState.Failure("Js result can not be empty"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.d(
                            "BlankUtilImpl", "getTokeFromJS-> continue state : " +
                                    "${continuation.isActive} ${continuation.isCancelled} ${continuation.isCompleted}"
                        )
                        logger.error(
                            "BlankUtilImpl",
                            "Received exception from getTokenFromJS()",
                            DmcBlankUtilException(
                                e.message ?: "Received exception from getTokenFromJS()", e
                            )
                        )
                        continuation.tryResumeWithExceptionIfActive(e)
                    }
                }
            }
        })
    }

    /**
     * Loads the stored URL again when it is non-empty, and otherwise reloads the current page.
     * Returns false only when there is no web view yet, and in that case the caller skips waiting
     * for page-finished.
     */
    private fun reloadWebView(): Boolean {
        if (::webView.isInitialized) {
            if (blankUtlUrl.isNotEmpty()) {
                logger.info("BlankUtilImpl", "Reloading web view url: ${blankUtlUrl}")
                webView.loadUrl(blankUtlUrl)
            } else {
                logger.info("BlankUtilImpl", "Triggered webView reload()")
                webView.reload() // Reload web view
            }
            return true
        } else {
            return false
        }
    }

    companion object {
        private const val TAG = "BlankUtilImpl"

        /**
         * Page-finished codes compared against onPageFinishedInt. The flow built in
         * initWebViewClient only ever emits WEB_PAGE_FINISHED.
         */
        private const val WEB_PAGE_NOT_FINISHED = 0
        private const val WEB_PAGE_FINISHED = 1
        private const val INTERNAL_SERVER_ERROR = 500

        private const val HAS_LOGGED_IN = "has_logged_in"
        private const val ID_TOKEN = "id_token"
        private const val ERROR_DESCRIPTION = "error_description"
        /**
         * Must match the Failure message built in getTokeFromJS, because the retry loop compares
         * against it to stop retrying.
         */
        private const val ERROR_USER_NOT_LOGGED_IN = "User not logged in"
        /**
         * Default cache window in seconds, used when the configuration key is missing or cannot be
         * read.
         */
        private const val TWO_MINUTES_IN_SEC = 300
        private const val RETRY_DELAY_MILLIS = 2000L // Delay between retries in milliseconds
        private const val GET_TOKEN_SCRIPT = "COSTCO.BlankUtil.getToken('Azure');"
        private const val NULL_PREFIX = "null"
        private const val BLANK_UTIL_TOKEN_RELOAD_SECONDS = "blank_util_token_reload_seconds"
    }

    /**
     * Fills the configured template by replacing the literal placeholders token, isKmsi and subKey
     * in that order. The replacements are chained, so text inserted by an earlier replacement is
     * searched by the later ones.
     */
    private fun getWCSSessionString(
        token: String,
        isKmsi: String,
        subKey: String
    ): String {
        val script =
            blankUtilConfigProvider.blankUtilJavaScriptString?.setWCSSession?.replace(
                "token",
                token
            )
                ?.replace("isKmsi", isKmsi)
                ?.replace("subKey", subKey)
        // Without a configured template, a default call is built with the three values in single
        // quotes.
        return script
            ?: "COSTCO.BlankUtil.setWCSSession('$token', '$isKmsi', '$subKey');"
    }


    //================BlankUtil WebView Initialization===============================
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewClientAndLoadUrl() {
        logger.debug("BlankUtilImpl", "loadUrl)+")

        // Does nothing without a web view. The flow is assigned here without being collected, so
        // no client from it is in place until a retry path first collects it.
        if (::webView.isInitialized) {
            webView.let {
                it.settings.javaScriptEnabled = true
                it.settings.loadWithOverviewMode = true
                onPageFinishedFlow = initWebViewClient(it)
                Log.d("BlankUtilImpl", "initWebViewClientAndLoadUrl :" + blankUtlUrl)
                it.loadUrl(blankUtlUrl)
            }
        }
    }

    private fun initWebViewClient(webView: WebView): Flow<Int> {
        Log.d("BlankUtilImpl", "setupBlankUtilWebClient")

        // Each collection installs a fresh client whose onPageFinished sends 1 into that
        // collector's channel. Callers take only the first value, which closes the collection,
        // while the client stays attached.
        return callbackFlow {
            // Emits once the blank util page has finished loading
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    trySend(WEB_PAGE_FINISHED)
                }
            }
            awaitClose()
        }
    }

    // Polls once a second until the web view has been set, giving up after the given number of tries
    private suspend fun checkIfWebViewInitialized(maxRetries: Int = 4): Boolean {
        // With the default of 4 the loop checks at attempts 1, 2 and 3 and sleeps one second after
        // each miss, so it returns false after about 3 seconds.
        var attempt = 1
        while (attempt < maxRetries) {
            if (::webView.isInitialized) {
                return true
            }
            attempt++
            delay(1000L)
        }
        return false
    }

    /**
     * Same guard as resumeIfActive, for the exception path; an exception that arrives after
     * completion or cancellation is dropped.
     */
    private fun <T> CancellableContinuation<T>.tryResumeWithExceptionIfActive(e: Throwable) {
        if (this.isActive) {
            this.resumeWithException(e)
        }
    }
    /**
     * Only the cached token is dropped. The deadline stays, but with no token the cache check
     * fails and failure fallbacks have nothing to return.
     */
    override fun clear() {
        cachedToken = null
    }
}
