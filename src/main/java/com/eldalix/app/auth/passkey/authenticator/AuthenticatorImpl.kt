/*
 * Supplies ID tokens for authenticated calls, either through a passkey refresh flow or through an
 * OAuth token provider, and keeps the latest result in an in-memory cache. getToken lets one
 * caller in at a time. It returns a failure when the user is not logged in, and reuses the cached
 * token when caching allows it and the token is unexpired. Otherwise it asks getAuthToken, which
 * picks the passkey refresh path or getOAuthToken. setToken keeps the cached state and the stored
 * token type name in step. authenticateInPasskey exposes interactive passkey login as a Flow, and
 * showAuthErrorDialog turns passkey failures into dialog text and failure counters.
 */
package com.eldalix.app.auth.passkey.authenticator

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.annotation.VisibleForTesting.Companion.PRIVATE
import com.eldalix.app.auth.R
import com.eldalix.app.auth.analytics.PasskeyAnalytics
import com.eldalix.app.auth.analytics.ScreenName
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.passkey.AuthenticatorUtil
import com.eldalix.app.auth.passkey.PasskeyErrorState
import com.eldalix.app.auth.passkey.PasskeyFallbackUtil
import com.eldalix.app.auth.passkey.PasskeyFallbackUtilImpl
import com.eldalix.app.auth.passkey.PasskeyState
import com.eldalix.app.auth.passkey.PasskeyUtil
import com.eldalix.app.auth.passkey.oauth.OAuthTokenProvider
import com.eldalix.app.auth.passkey.presentation.ui.DialogHelper
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.di.MainDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.model.auth.TokenType
import com.eldalix.app.model.auth.isExpired
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Singleton scope means every injected user shares one cache and one mutex.
 */
@Singleton
class AuthenticatorImpl @Inject constructor(
    internal val authConfigProvider: AuthConfigProvider,
    internal val tokenUtil: TokenUtil,
    internal val logger: Logger,
    internal val dataStorePrefManager: DataStorePrefManager,
    internal val store: Store<GlobalAppState>,
    internal val oAuthTokenProvider: OAuthTokenProvider,
    internal val passkeyFallbackUtil: PasskeyFallbackUtil,
    internal val passkeyAnalytics: PasskeyAnalytics,
    internal val dialogHelper: DialogHelper,
    internal val authenticatorUtil: AuthenticatorUtil,
    internal val passkeyUtil: PasskeyUtil,
    internal val passkeyFallbackUtilImpl: PasskeyFallbackUtilImpl,
    @MainDispatcher val mainDispatcher: CoroutineDispatcher,
    @IoDispatcher val ioDispatcher: CoroutineDispatcher,
) : Authenticator {
    /**
     * Held for the whole of getToken, so concurrent callers cannot each start a refresh; a waiting
     * caller runs the cache check only after the first caller has stored its result.
     */
    private val refreshMutex = Mutex()

    /**
     * Read from DataStore on every call, so a logout takes effect on the next getToken.
     */
    private suspend fun isLoggedIn() = dataStorePrefManager.getLoggedIn()

    /**
     * A token counts as valid only when it is a Success whose type matches the stored refresh
     * token. With a refresh token stored, it must be AZURE_ADB2C_PASSKEY; with none stored, it
     * must be WCS. It must also be unexpired within idTokenTimeBuffer. For example, a cached WCS
     * token while a refresh token exists returns false and forces a new fetch.
     */
    private suspend fun isValid(authTokenState: AuthTokenState?): Boolean {
        if (authTokenState is AuthTokenState.Success) {
            if ((isRefreshTokenExist() && authTokenState.tokenType == TokenType.AZURE_ADB2C_PASSKEY) ||
                (
                    !isRefreshTokenExist() &&
                        authTokenState.tokenType == TokenType.WCS
                    )
            ) {
                // A Success with no jwtToken is treated as invalid.
                return authTokenState.jwtToken?.let {
                    !it.isExpired(authConfigProvider.idTokenTimeBuffer)
                } ?: false
            }
        }
        return false
    }

    /**
     * In-memory cache that only setToken and reset write; getCachedTokenState reads it without
     * taking refreshMutex.
     */
    @VisibleForTesting(otherwise = PRIVATE)
    var currentIDTokenState: AuthTokenState? = null

    /**
     * Emits a single false when passkey is disabled or unavailable. Otherwise it hands this
     * producer scope to PasskeyAuthenticationRunner, which sends the results. In both branches
     * awaitClose keeps the flow open until the collector cancels or the channel is closed.
     */
    internal fun authenticateInPasskey(
        authenticatorParams: AuthenticatorParams,
        screenName: ScreenName = ScreenName.DEFAULT,
    ): Flow<Boolean> = callbackFlow {
        // isPasskeyEnabled is checked first, so when it is false the availability check and its
        // process initialization are skipped.
        if (isPasskeyEnabled() && isPasskeyAvailable()) {
            logger.debug(TAG, "authenticateInPasskey)+")
            // perform authentication
            logger.debug(TAG, "authenticateInPasskey : passkeyProcess.authenticate()")
            // The runner is started on the IO dispatcher; awaitClose below is reached only after
            // run() returns.
            withContext(ioDispatcher) {
                PasskeyAuthenticationRunner(authenticatorParams, this@AuthenticatorImpl, this@callbackFlow, screenName).run()
            }
            awaitClose()
        } else {
            trySend(false)
            awaitClose()
        }
    }

    /**
     * forceRefresh true always bypasses the cache, even when the cached token is valid.
     */
    @VisibleForTesting(otherwise = PRIVATE)
    internal suspend fun checkIfCachedIDTokenIsValid(forceRefresh: Boolean): Boolean =
        !forceRefresh && authConfigProvider.isIdTokenCachingEnabled && isValid(currentIDTokenState)

    @Suppress("NestedBlockDepth")
    @VisibleForTesting
    suspend fun getAuthToken(
        authenticatorParams: AuthenticatorParams,
    ): AuthTokenState {
        // The passkey path needs all three: passkey enabled in the params, a stored refresh token,
        // and a process that does not disable refresh.
        if (authenticatorParams.isPasskeyEnabled &&
            isRefreshTokenExist() &&
            !authenticatorParams.passkeyProcess.disableRefreshTokenFlow()
        ) {
            // The passkey process is initialized before refresh is called on it.
            passkeyUtil.initPasskeyProcess()
            // Only the first state emitted by the AuthTokenFlow wrapper is used; later emissions
            // are ignored.
            return authenticatorParams.passkeyProcess.refresh(authenticatorParams.activity)
                .let { flow -> AuthTokenFlow(flow, this).firstOrNull() }
                .run {
                    // When the refresh flow emits nothing, fall back to the stored token state.
                    (this ?: authenticatorUtil.getAuthTokenState(null)).also {
                        // Only the state's class name is logged, not the token.
                        logger.debug(
                            TAG,
                            "getAuthToken : return Azure AD B2C Token : ${it::class.simpleName})",
                        )
                    }
                }
        } else {
            logger.debug(TAG, "getAuthToken : return a Token from the getOAuthToken() method")
            return getOAuthToken()
        }
    }

    override fun getCachedTokenState(): AuthTokenState? = currentIDTokenState

    /**
     * Get the JWT token from the OAuthTokenProvider
     * @return AuthTokenState
     */
    @VisibleForTesting
    internal suspend fun getOAuthToken(): AuthTokenState =
        oAuthTokenProvider.getToken().let {
            // On success the user email is saved from the token and the state is re-typed as WCS,
            // which isValid accepts only when no refresh token is stored. A non-success state is
            // returned unchanged and is not cached here.
            if (it is AuthTokenState.Success) {
                authenticatorUtil.saveUserEmail(it.token)
                val newState =
                    it.copy(
                        tokenType = TokenType.WCS,
                        token = it.token,
                    )
                setToken(newState)
                newState
            } else {
                it
            }
        }

    /**
     * The return value is whatever currentIDTokenState holds after the branch runs. For example, a
     * logged-out user gets Failure("User not logged in"), which is also cached and clears the
     * stored token type.
     */
    override suspend fun getToken(authenticatorParams: AuthenticatorParams, forceRefresh: Boolean): AuthTokenState {
        return refreshMutex.withLock {
            if (!isLoggedIn()) {
                logger.debug(TAG, "getToken : user not logged in")
                setToken(AuthTokenState.Failure(ERROR_USER_NOT_LOGGED_IN))
            } else if (checkIfCachedIDTokenIsValid(forceRefresh)) {
                logger.debug(TAG, "getToken : checkIfTokenIsValid() = true")
                logger.debug(TAG, "getToken : return existing token = ${currentIDTokenState?.let { it::class.simpleName }}")
            } else {
                logger.debug(TAG, "getToken : checkIfTokenIsValid() = false")
                // The fetched state is cached even when it is a Failure, so a failed refresh
                // replaces a previously good token.
                getAuthToken(authenticatorParams).also {
                    setToken(
                        it,
                    )
                    logger.debug(TAG, "getToken : return new Token = ${currentIDTokenState?.let { it::class.simpleName }}")
                }
            }

            // If currentIDTokenState is still null at this point, fetch the authTokenState from authenticatorUtil
            currentIDTokenState ?: authenticatorUtil.getAuthTokenState(null)
        }
    }

    /**
     * A null availability result counts as unavailable, because only an exact true passes.
     */
    suspend fun isPasskeyAvailable(): Boolean {
        passkeyUtil.initPasskeyProcess()
        return passkeyUtil.isPasskeyAvailable(passkeyFallbackUtilImpl.shouldFallbackToLogin()) == true
    }

    @VisibleForTesting
    internal fun isPasskeyEnabled(): Boolean =
        runBlocking {
            // runBlocking blocks the calling thread until the suspend check returns; a null
            // fallback answer is treated as false.
            passkeyUtil.isPasskeyEnabled(passkeyFallbackUtil.shouldFallbackToLogin() == true)
        }

    override suspend fun isRefreshTokenExist(): Boolean {
        val refreshToken = tokenUtil.getPasskeyRefreshToken()
        // Null and empty strings both count as no refresh token.
        return !refreshToken.isNullOrEmpty()
    }

    override suspend fun reset() {
        // Only the in-memory cache is cleared; the stored token type stays until the next
        // setToken.
        currentIDTokenState = null
    }

    override suspend fun setToken(authTokenState: AuthTokenState) {
        currentIDTokenState = authTokenState
        if (authTokenState is AuthTokenState.Success) {
            // The stored type name tracks the cached Success; any non-success state deletes it.
            tokenUtil.setTokenType((authTokenState).tokenType.name)
        } else {
            tokenUtil.deleteTokenType()
        }
    }

    /**
     * Show an error dialog to the user when the passkey authentication fails
     * @param failure PasskeyState.Failure<String>
     * @param authenticatorParams AuthenticatorParams
     * @param screenName ScreenName
     */
    @VisibleForTesting
    internal suspend fun showAuthErrorDialog(
        failure: PasskeyState.Failure<String>,
        screenName: ScreenName,
        authenticatorParams: AuthenticatorParams,
    ) {
        // These stay empty for the no-op error states below, and the dialog action is still
        // invoked with them.
        var title = ""
        var desc = ""
        val activity: Activity = authenticatorParams.activity

        when (failure.errorState) {
            PasskeyErrorState.DorroTroDown -> {
                title = activity.getString(R.string.error_nok_nok_down_title)
                desc = activity.getString(R.string.error_non_nok_down_desc)
                // Only DorroTroDown and WcsError increase a stored failure count, each by one.
                dataStorePrefManager.setDorroTroFailureCount(dataStorePrefManager.getDorroTroFailureCount() + 1)
            }

            PasskeyErrorState.InvalidPasskey -> {
                title = activity.getString(R.string.error_invalid_passkey_title)
                desc = activity.getString(R.string.error_invalid_passkey_desc)
            }

            PasskeyErrorState.WcsError -> {
                title = activity.getString(R.string.error_wcs_title)
                desc = activity.getString(R.string.error_wcs_passkey_desc)
                dataStorePrefManager.setWCSFailureCount(dataStorePrefManager.getWCSFailureCount() + 1)
            }

            // OIDCError reuses the invalid-passkey title and description.
            PasskeyErrorState.OIDCError -> {
                title = activity.getString(R.string.error_invalid_passkey_title)
                desc = activity.getString(R.string.error_invalid_passkey_desc)
            }
            // These states set no dialog text and change no counters.
            PasskeyErrorState.UserCanceled,
            PasskeyErrorState.RefreshError,
            PasskeyErrorState.UserUnCheckedKMSI,
            -> { /* nop */ }
        }
        // The dialog action runs on the main dispatcher because it works with the Activity; the
        // function then resumes on the caller's dispatcher.
        withContext(mainDispatcher) {
            ShowAuthErrorDialogAction(
                title,
                desc,
                failure,
                screenName,
                this@AuthenticatorImpl,
                activity,
                authenticatorParams,
            )()
        }
    }

    companion object {
        private const val TAG: String = "PasskeyProcess-OAuthProcess-AuthenticatorImpl"
        /**
         * Message of the Failure that getToken caches when the user is not logged in.
         */
        private const val ERROR_USER_NOT_LOGGED_IN = "User not logged in"

        private const val DEFAULT_PASSKEY_ERROR_MESSAGE = "Passkey Error"
    }
}
