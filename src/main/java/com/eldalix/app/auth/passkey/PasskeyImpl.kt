/*
 * Coordinates the app's passkey lifecycle as one injected singleton that implements Passkey and
 * also receives network callbacks. Most public operations pass the same gates (stored login state,
 * passkey enablement, device availability), call initPasskeyProcess, get a token from the
 * authenticator or OAuth provider, and hand it to the passkey process to register, delete, check
 * existence, run OIDC or sign out. Mutable fields carry state between calls: whether a passkey
 * exists, fetched details, the last blank-util token result and its time, the network-lost flag
 * and the pending reminder job. clear() tears most of this down, running sign-out before the token
 * helpers are reset.
 */
package com.eldalix.app.auth.passkey

import android.app.Activity
import com.eldalix.app.auth.analytics.PasskeyAnalytics
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.passkey.authenticator.AuthenticatorImpl
import com.eldalix.app.auth.passkey.authenticator.AuthenticatorParams
import com.eldalix.app.auth.passkey.dorrotro.DorroTroPasskey
import com.eldalix.app.auth.passkey.dorrotro.data.oidc.PasskeyUrlHistoryUtil
import com.eldalix.app.auth.passkey.oauth.OAuthTokenProvider
import com.eldalix.app.auth.passkey.presentation.model.PasskeyDetails
import com.eldalix.app.auth.passkey.presentation.ui.DialogHelperImpl
import com.eldalix.app.auth.report.LogMessageProvider
import com.eldalix.app.auth.spinner.GlobalSpinner
import com.eldalix.app.auth.util.AuthPreferences
import com.eldalix.app.auth.util.DateFormatter
import com.eldalix.app.auth.util.NetworkCallback
import com.eldalix.app.auth.util.NetworkCallbackListener
import com.eldalix.app.auth.util.PeriodicTask
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.di.MainDispatcher
import com.eldalix.app.common.util.BuildConfigProvider
import com.eldalix.app.common.util.locale.LocaleRegionProvider
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.sharednotification.inapp.InAppNotification
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.NetworkUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import javax.inject.Inject
import javax.inject.Singleton
import android.util.Log
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import com.eldalix.app.auth.R
import com.eldalix.app.auth.analytics.ScreenName
import com.eldalix.app.auth.config.PasswordlessUserFacingText
import com.eldalix.app.auth.passkey.presentation.ui.CompleteRegisterPasskeyUi
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation
import com.eldalix.app.auth.report.PasskeyLogReportBuilder
import com.eldalix.app.auth.util.PasskeyTileEnum
import com.eldalix.app.model.auth.TokenType
import com.eldalix.app.model.auth.toJwtToken
import com.eldalix.app.statemanagement.passkey.PasskeyAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The single shared instance means every field below is shared by all callers; the init block
 * makes this instance the network listener.
 */
@Singleton
class PasskeyImpl @Inject constructor(
    private val dorroTroPasskey: DorroTroPasskey,
    internal val authConfigProvider: AuthConfigProvider,
    private val authPreferences: AuthPreferences,
    internal val oAuthTokenProvider: OAuthTokenProvider,
    private val tokenUtil: TokenUtil,
    internal val store: Store<GlobalAppState>,
    internal val logger: Logger,
    internal val dataStorePrefManager: DataStorePrefManager,
    private val networkCallback: NetworkCallback,
    private val dateFormatter: DateFormatter,
    internal val dialogHelperImpl: DialogHelperImpl,
    private val periodicTask: PeriodicTask,
    internal val passkeyAnalytics: PasskeyAnalytics,
    internal val passkeyFallbackUtilImpl: PasskeyFallbackUtilImpl,
    internal val logMessageProvider: LogMessageProvider,
    private val networkUtil: NetworkUtil,
    internal val authenticator: AuthenticatorImpl,
    internal val authenticatorUtil: AuthenticatorUtil,
    internal val passkeyUtil: PasskeyUtil,
    private val localeManager: LocaleRegionProvider,
    private val cookieUtil: CookieUtil,
    private val passkeyUrlHistoryUtil: PasskeyUrlHistoryUtil,
    private val buildConfigProvider: BuildConfigProvider,
    internal val inAppNotification: InAppNotification,
    private val globalSpinner: GlobalSpinner,
    @MainDispatcher internal val mainDispatcher: CoroutineDispatcher,
    @IoDispatcher internal val ioDispatcher: CoroutineDispatcher,
    private val featureFlag: FeatureFlag
) : Passkey, NetworkCallbackListener {
    // Set by onNetworkLost and checked by onNetworkAvailable, so the session step runs only on the
    // first availability signal after a loss, not on every one.
    private var isNetworkDisconnected: Boolean = false
    // Wall-clock millis of the last fetch in isBlankUtilTokenValid; read together with the state
    // below to throttle retries after a failure.
    private var blankUtilTokenFetchMillis: Long = 0L
    // Result of the last fetch in isBlankUtilTokenValid; null until the first fetch.
    private var blankUtilTokenState: AuthTokenState? = null
    // Three states: null means not yet known (isPasskeyExistedNotInstantiated returns true and
    // isPasskeyExisted queries again), true or false is a cached answer. clear resets it to null.
    private var isPasskeyExisted: Boolean? = null
    // getPasskeyDetails returns this without any token call while it is non-null; clear sets it
    // back to null.
    internal var passkeyDetails: PasskeyDetails? = null
    // Serializes isPasskeyExisted so concurrent callers don't each fetch a token and query the
    // passkey process. kotlinx Mutex is not reentrant, so code holding it must not call
    // isPasskeyExisted again.
    private val refreshMutex: Mutex = Mutex()

    private val tag = "PasskeyProcess-PasskeyImpl"

    // Runs at construction, so onNetworkLost and onNetworkAvailable reach this singleton for its
    // whole lifetime.
    init {
        // Register network callback
        networkCallback.setNetworkCallback(this)
    }

    // Holds the pending reminder coroutine so the next checkRemindRegisterPasskey call can cancel
    // it before it navigates.
    private var checkRemindRegisterPasskeyJob: Job? = null
    // Called before the passkey process or authenticator is used in the flows below; it only
    // delegates to passkeyUtil.
    internal suspend fun initPasskeyProcess() {
        passkeyUtil.initPasskeyProcess()
    }

    // Enablement and the passkey process are read anew on each call, so every authenticator
    // request sees the current configuration.
    internal suspend fun getAuthenticateParam(activity: Activity): AuthenticatorParams {
        return AuthenticatorParams(
            activity = activity,
            isPasskeyEnabled = isPasskeyEnabled(),
            passkeyProcess = getPasskeyProcess()
        )
    }

    companion object {
        private const val TAG = "PasskeyProcess-PasskeyImpl"
        private const val DEFAULT_PASSKEY_ERROR_MESSAGE = "Passkey Error"
        private const val ERROR_USER_NOT_LOGGED_IN = "User not logged in"
        /**
         * Pause in performOidcFlow after the gates pass and before the saved token type is read:
         * 2,000 ms.
         */
        const val OIDC_CALL_WAIT_MS = 2_000L
        /**
         * Delay before the reminder job checks login and expiry: 3,000 ms.
         */
        private const val DELAY_TO_START_PASSKEY_FLOW = 3000L
    }
    // Only a region equal to exactly "US" consults the config flag; any other value returns false.
    internal fun canSkipTokenCall() =
        if (localeManager.getUserRegion() == "US") {
            authConfigProvider.isSkipTokenCallForAppLaunch()
        } else {
            false
        }

    // Unless the sign-in state is explicitly false, the whole cookie map is cleared;
    // otherwise only cookies of the recorded URLs are removed.
    private suspend fun clearCookies() {
        val isPasskeyLogin =
            dataStorePrefManager.getSignInWithPasskeyState() ?: true
        if (isPasskeyLogin) {
            cookieUtil.clearCookieMap()
        } else {
            // A null URL list removes nothing, yet the history is still cleared below.
            passkeyUrlHistoryUtil.getUrls()?.forEach { url ->
                logger.debug(TAG, "clearCookies : url = $url")
                cookieUtil.clearCookiesForUrl(url)
            }
        }
        // Runs in both branches, so the next clearCookies starts from an empty URL history.
        passkeyUrlHistoryUtil.clear()
    }

    // True only when the feature flag is on and the stored KMSI value is exactly false. For
    // example, flag on with KMSI null gives false, so refresh and sync still run.
    private suspend fun disableRefreshTokenFlow(): Boolean {
        if (!featureFlag.isDisableRefreshKMSIUncheckedEnabled()) return false
        return tokenUtil.getKmsiValue() == false
    }

    // Returns the data of the first PasskeyState.Success the OIDC flow emits, or null. It returns
    // null at once when the user is logged out, passkey is disabled or no refresh token exists;
    // otherwise it waits OIDC_CALL_WAIT_MS and requires the saved token type to be
    // AZURE_ADB2C_PASSKEY.
    internal suspend fun performOidcFlow(
        idToken: String?,
        isSkipTokenCall: Boolean = false
    ): String? {
        logger.debug(tag, "performOidcFlow)+ ")
        logger.debug(tag, "performOidcFlow : isLoggedIn() = ${isLoggedIn()}")
        logger.debug(
            tag,
            "performOidcFlow : authenticator.isRefreshTokenExist() = ${authenticator.isRefreshTokenExist()}"
        )
        logger.debug(tag, "performOidcFlow : isPasskeyEnabled() = ${isPasskeyEnabled()}")
        logger.debug(tag, "performOidcFlow : isSkipTokenCall = $isSkipTokenCall")
        // Check condition OR = (One condition fail return)
        if (!isLoggedIn()) {
            return null
        } else if (!isPasskeyEnabled()) {
            return null
        } else if (!authenticator.isRefreshTokenExist()) {
            return null
        } else {
            logger.debug(tag, "performOidcFlow : OIDC Flow")
            val oidcFlowType = authConfigProvider.getOidcTypeForAppLaunch()
            logger.debug(tag, "performOidcFlow : oidcFlowType = $oidcFlowType")
            delay(OIDC_CALL_WAIT_MS)
            val _tokenType = tokenUtil.getTokenType() ?: return null
            // Upper-casing lets a saved lower-case type match the enum name; an unknown name makes
            // valueOf throw, which runCatching turns into a null return.
            val tokenType = _tokenType.uppercase()
            logger.debug(tag, "performOidcFlow : Saved token type >>> $tokenType")
            val enum = runCatching {
                TokenType.valueOf(tokenType)
            }.getOrNull() ?: return null

            logger.debug(tag, "performOidcFlow : enum = $enum")
            if (enum != TokenType.AZURE_ADB2C_PASSKEY) {
                return null
            } else {
                // start the oidc flow, it will call when ADB2C saved user login
                logger.debug(tag, "performOidcFlow : runOidcFlow()!!")
                initPasskeyProcess()
                // The null-token check comes after initPasskeyProcess, so a null idToken still
                // initializes the process before returning null. first() reads only the first
                // emission and suspends until the flow emits one.
                return getPasskeyProcess().runOidcFlow(
                    token = idToken ?: return null,
                    oidcFlowType = oidcFlowType
                ).first().let {
                    when (it) {
                        is PasskeyState.Success -> it.data
                        else -> null
                    }
                }
            }
        }
    }

    // Forces a refresh through the authenticator on the IO dispatcher. Both failed gates give the
    // same "User not logged in" failure.
    private suspend fun performRefreshFlow(activity: Activity): AuthTokenState {
        logger.debug(tag, "performRefreshFlow)+")
        if (!isLoggedIn()) {
            return AuthTokenState.Failure("User not logged in")
        } else if (!authenticator.isRefreshTokenExist()) {
            return AuthTokenState.Failure("User not logged in")
        } else {
            initPasskeyProcess()
            return withContext(ioDispatcher) {
                authenticator.getToken(
                    getAuthenticateParam(activity),
                    forceRefresh = true
                )
            }
        }
    }

    // Completion callback used by registerPasskey: resets the register-passkey UI state
    private fun registerPasskeyCallback(completeRegisterPasskeyUi: CompleteRegisterPasskeyUi) {
        // Passes false for all three flags, the same values registerPasskey sends to the UI when
        // the network is down.
        completeRegisterPasskeyUi.onCompleteRegisterPasskeyUi(
            false,
            false,
            false
        )
    }

    private suspend fun resetUserEmail() {
        // Stores an empty string rather than null. When the preference copy below is null,
        // getUserEmail can therefore return "" from the data store.
        dataStorePrefManager.setUserEmail("")
        // keep the stored e-mail while biometric enrollment is active
        if (authPreferences.biometricEnrolledState != 1) {
            authPreferences.setUserEmail(null)
        }
    }

    internal suspend fun setIsPasskeyExisted(isExisted: Boolean?) {
        // The persisted flag maps null to false while the in-memory cache keeps null. After
        // setIsPasskeyExisted(null) the store says false, but isPasskeyExisted still queries the
        // passkey process again.
        dataStorePrefManager.setIsPasskeyExisted(isExisted == true)
        isPasskeyExisted = isExisted
    }

    @VisibleForTesting
    private suspend fun setPasskeyTileStatus(isExisted: Boolean?) {
        // An existing passkey hides the tile whatever the earlier status was, including
        // USER_REMOVED_TILE.
        if (isExisted == true) {
            dataStorePrefManager.setPasskeyTileStatus(PasskeyTileEnum.NO_TILE.id)
        } else {
            // if user is removed tile previously; keep the same status. ie noop.
            if (dataStorePrefManager.getPasskeyTileStatus() == PasskeyTileEnum.USER_REMOVED_TILE.id) {
                return
            }

            // otherwise show the introducing tile
            dataStorePrefManager.setPasskeyTileStatus(PasskeyTileEnum.INTRODUCING_PASSKEY_TILE.id)
        }
    }

    private suspend fun setWCSSessionOnNetworkAvailable() {
        if (!isLoggedIn()) {
            return
        }
        logger.debug(TAG, "setWCSSessionOnNetworkAvailable)+")
    }

    // Reports the page-load analytics event before showing the dialog; onDismiss runs the given
    // function, which does nothing by default.
    private fun showNetworkErrorDialog(activity: Activity, function: () -> Unit = {}) {
        passkeyAnalytics.reportNetworkUnavailablePageLoadEvent()
        dialogHelperImpl.showDialog(
            context = activity,
            title = activity.getString(R.string.error_nok_nok_network_title),
            description = activity.getString(R.string.error_nok_nok_network_desc),
            onDismiss = function
        )
    }

    // Reaches the passkey process only when passkey is enabled and a refresh token exists;
    // otherwise it returns without doing anything.
    private suspend fun signOutPasskeyProcess() {
        if (!isPasskeyEnabled()) {
            return
        }

        if (!authenticator.isRefreshTokenExist()) {
            return
        }

        initPasskeyProcess()

        getPasskeyProcess().signOut()
    }

    // The network check comes first, so an offline user sees the error dialog even when passkey is
    // disabled. Disabled or unavailable passkey returns false silently; otherwise the result is
    // the first value authenticateInPasskey emits.
    override suspend fun authenticatePasskey(activity: Activity, screenName: ScreenName): Boolean =
        if (!networkUtil.isNetworkConnected()) {
            showNetworkErrorDialog(activity = activity)
            false
        } else if (!isPasskeyEnabled()) {
            false
        } else if (!isPasskeyAvailable()) {
            false
        } else {
            logger.debug(TAG, "authenticatePasskey)+")
            try {
                initPasskeyProcess()
                authenticator.authenticateInPasskey(getAuthenticateParam(activity), screenName).first()
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                false
            }
        }

    /**
     * After a short delay, automatically navigate to the Register Passkey Reminder screen
     * if the user is logged in and the reminder has expired or has not been launched yet.
     */
    override suspend fun checkRemindRegisterPasskey(activity: Activity) {
        Log.i("PasskeyProcess-IntroducingPasskey", "PasskeyImpl : checkRemindRegisterPasskey)+")
        // The job is launched in a new CoroutineScope on the main dispatcher, not in the caller's
        // scope. This function therefore returns at once, and the job is stopped only by the next
        // call's cancel, not when the caller is cancelled.
        checkRemindRegisterPasskeyJob?.cancel()
        checkRemindRegisterPasskeyJob = null
        checkRemindRegisterPasskeyJob = CoroutineScope(mainDispatcher).launch {
           delay(DELAY_TO_START_PASSKEY_FLOW)
            if (!isLoggedIn()) {
                Log.i("PasskeyProcess-IntroducingPasskey", "Skipping reminder because user is not logged in yet")
                return@launch
            }

            Log.i("PasskeyProcess-IntroducingPasskey", "PasskeyImpl : checkRemindRegisterPasskey : dataStorePrefManager.getIsRegisterPasskeyLaunched() = ${dataStorePrefManager.getIsRegisterPasskeyLaunched()}")

            // Both branches turn off auto-registration before navigating. Navigation happens when
            // the reminder has expired, or when it hasn't but the reminder screen was never
            // launched; with no stored first-reminder date, expiry is false, so only the launched
            // flag decides. navigateToRegisterPasskeyReminder then applies its own gates.
            if (isPassKeyReminderExpired()) {
                Log.i("PasskeyProcess-IntroducingPasskey", "PasskeyImpl : checkRemindRegisterPasskey : navigateToRegisterPasskeyReminder()!!")
                setAutoRegistrationPasskey(false)
                navigateToRegisterPasskeyReminder(activity)
            } else {
                if (!dataStorePrefManager.getIsRegisterPasskeyLaunched()) {
                    Log.i("PasskeyProcess-IntroducingPasskey", "PasskeyImpl : checkRemindRegisterPasskey : navigateToRegisterPasskeyReminder()!!")
                    setAutoRegistrationPasskey(false)
                    navigateToRegisterPasskeyReminder(activity)
                }
            }
        }
    }

    /**
     * Signs out of the passkey process and clears the stored passkey and token state
     */
    override suspend fun clear(shouldResetUserEmail: Boolean) {
        // Sign-out runs first, before the token helpers and the existence cache are reset. The
        // block ends by re-enabling auto-registration.
        withContext(ioDispatcher) {
            logger.debug(TAG, "clear)+ ")
            signOutPasskeyProcess()
            clearCookies()
            setIsPasskeyExisted(null)
            passkeyDetails = null
            tokenUtil.reset()
            passkeyUtil.setDefaultKmsiValue()
            if (shouldResetUserEmail) {
                resetUserEmail()
            }
            oAuthTokenProvider.reset()
            setAutoRegistrationPasskey(true)
        }
    }

    // Drops the cached tokens in both providers but, unlike clear, keeps cookies, passkey
    // existence, details and the stored e-mail.
    override suspend fun clearCachedToken() {
        oAuthTokenProvider.reset()
        authenticator.reset()
    }

    override suspend fun clearLocalNotificationIfNeeded() {
        // Cancels only when the in-app notification feature is disabled; when it is enabled this
        // does nothing.
        if (inAppNotification.isEnabled().not()) {
            inAppNotification.cancel()
        }
    }

    // runBlocking blocks the calling thread until the config is read; a missing passwordless flag
    // gives false.
    override fun displayKmsiCheckbox(): Boolean = runBlocking {
        return@runBlocking authConfigProvider.getPasswordlessFlag()?.displayKmsiCheckbox ?: false
    }

    // Same blocking pattern as displayKmsiCheckbox, reading kmsiEnabled.
    override fun enableKmsiOidc(): Boolean = runBlocking {
        return@runBlocking authConfigProvider.getPasswordlessFlag()?.kmsiEnabled ?: false
    }

    // The token state, Success or Failure, goes unchanged to deletePasskeyUserData; when passkey
    // is disabled nothing runs.
    override suspend fun deletePasskey(activity: Activity) {
        if (isPasskeyEnabled()) {
            logger.debug(TAG, "deletePasskey)+")
            withContext(ioDispatcher) {
                getToken(activity).run {
                    withContext(ioDispatcher) {
                        deletePasskeyUserData(this@run, activity)
                    }
                }
            }
        }
    }

    // Returns null unless the token state is Success; on success it initializes the registration
    // UI with isPasskeyCreated and then asks the process for the fragment for that token.
    override suspend fun getDeleteRegFragment(activity: Activity, isPasskeyCreated: Boolean): Fragment?{
        initPasskeyProcess()
        return withContext(ioDispatcher) {
            val itemToken = getToken(activity)
            if (itemToken is AuthTokenState.Success) {
                logger.debug(TAG, "getToken: ${itemToken.token.toJwtToken()}")
                getPasskeyProcess().initFidoRegUi(isPasskeyCreated)
                return@withContext getPasskeyProcess().getDeleteRegFragment(itemToken.token)
            } else {
                return@withContext null
            }
        }
    }

    // Dispatches the creation-started action to the global store only when passkey is enabled.
    override suspend fun dispatchRegisterPasskey() {
        logger.debug(TAG, "dispatchRegisterPasskey)+ ")
        if (isPasskeyEnabled()) {
            logger.debug(
                TAG,
                "dispatchRegisterPasskey : store.dispatch(PasskeyAction.PasskeyCreation)"
            )
            store.dispatch(PasskeyAction.PasskeyCreation(isStarted = true))
        }
    }

    // Each call returns the same injected DorroTroPasskey instance.
    fun getPasskeyProcess(): PasskeyProcess = dorroTroPasskey

    /**
     * Fetches passkey details for the current user.
     *
     * Performs the following checks:
     * 1. Verifies passkey is enabled in configuration
     * 2. Verifies device has passkey support
     * 3. Checks cached details, returns if available
     * 4. Fetches new details via token and response processing
     *
     * @param activity The activity context required for platform interactions
     * @return [PasskeyDetails] containing passkey information, or null if passkey
     *         is disabled or unavailable, or the details could not be fetched
     */
    override suspend fun getPasskeyDetails(activity: Activity): PasskeyDetails? {
        if (!isPasskeyEnabled()) return null
        if (!isPasskeyAvailable()) return null
        // A cached value returns before any token request.
        passkeyDetails?.let { return it }
        return withContext(ioDispatcher) {
            getToken(activity).let { state ->
                withContext(ioDispatcher) {
                    // fetchPasskeyDetails receives the token state even when it is a Failure.
                    fetchPasskeyDetails(state)
                }
            }
        }
    }

    /**
     * Retrieves the authentication token for the current user.
     *
     * This function builds the authenticate parameters and requests a token with them.
     * The token is used for authenticated API calls that retrieve user-specific data
     * like passkey details.
     *
     * @param activity The activity context required for certain platform interactions
     * @return An [AuthTokenState] object that includes the token and its state (success, failure).
     */
    override suspend fun getToken(activity: Activity): AuthTokenState {
        // Unlike performRefreshFlow, no forceRefresh argument is passed, so the authenticator's
        // default applies.
        val tokenRequest = getAuthenticateParam(activity)
        return authenticator.getToken(tokenRequest)
    }

    override suspend fun getSignInWithPasskeyState(): Boolean? =
        dataStorePrefManager.getSignInWithPasskeyState()

    override suspend fun getPasskeyUserFacingText(): PasswordlessUserFacingText? =
        authConfigProvider.passwordlessUserFacingText

    override fun getRefreshOIDCRefreshInterval(): Int = authConfigProvider.refreshOIDCRefreshInterval

    // A null stored value counts as disabled.
    override suspend fun isAutoRegistrationPasskeyEnabled(): Boolean =
        dataStorePrefManager.getAutoRegistrationPasskeyEnabled() == true

    override fun isCakeOrderingSignInEnabled(): Boolean = runBlocking {
        authConfigProvider.getPasswordlessFlag()?.cakeOrderingPasskeySignInEnabled ?: false
    }

    // True only when the config disables non-passkey users and the cache holds exactly false; an
    // unknown (null) cache gives false.
    override suspend fun isDisabledNonPasskeyUser(): Boolean =
        authConfigProvider.isDisabledNonPasskeyUser && isPasskeyExisted == false

    // A logged-out user gets "" rather than null; otherwise the preference e-mail wins over the
    // data-store copy.
    override suspend fun getUserEmail(): String? {
        if (isLoggedIn().not()) return ""
        return authPreferences.userEmail ?: dataStorePrefManager.getUserEmail()
    }

    override suspend fun getUserTimeZone(): String? {
        return dataStorePrefManager.getUserTimeZone()
    }

    /**
     * Returns whether email OTP is used, depending on whether a passkey version
     * has been stored for the user before.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun getWithOtp(): Boolean {
        // get current app version from platform
        val currentVersion = buildConfigProvider.getVersionName()
        // Both branches store the current version, so only the first call with no stored version
        // uses the new-user setting. For example, on a fresh install the first call reads
        // isNewUserEmailOtpEnabled and every later call reads isExistingUserEmailOtpEnabled.
        val userVersion: String? = authPreferences.currentVersionForPasskey
        return if (userVersion == null) {
            // new user authentication
            authPreferences.setCurrentVersionForPasskey(currentVersion)
            isNewUserEmailOtpEnabled()
        } else {
            // existing user authentication
            // cache the current version
            authPreferences.setCurrentVersionForPasskey(currentVersion)
            isExistingUserEmailOtpEnabled()
        }
    }

    override suspend fun isBlankUtilTokenValid(): Boolean {
        val now = System.currentTimeMillis()
        // a failed token is reused for 5 seconds before another fetch
        val isCachedFailure = (blankUtilTokenState != null &&
            blankUtilTokenState is AuthTokenState.Failure &&
            (now - blankUtilTokenFetchMillis) < 5000L)
        // A failure at t = 0 makes a call at t = 3,000 ms return false without fetching, while a
        // call at t = 6,000 ms fetches again. A Success is never reused: every call after one
        // fetches anew.
        return if (isCachedFailure) false else {
            blankUtilTokenState = oAuthTokenProvider.getToken()
            blankUtilTokenFetchMillis = System.currentTimeMillis()
            blankUtilTokenState is AuthTokenState.Success
        }
    }

    suspend fun isLoggedIn(): Boolean {
        return dataStorePrefManager.getLoggedIn()
    }

    // Reads the config value and logs it; isExistingUserEmailOtpEnabled below does the same for
    // existing users.
    fun isNewUserEmailOtpEnabled(): Boolean {
        val isEnabled = authConfigProvider.isNewUserEmailOtpEnabled
        logger.debug(
            "PasskeyProcess-PasskeyImpl",
            "isNewUserEmailOtpEnabled : return = " + isEnabled
        )
        return isEnabled
    }

    fun isExistingUserEmailOtpEnabled(): Boolean {
        val isEnabled = authConfigProvider.isExistingUserEmailOtpEnabled
        logger.debug(
            "PasskeyProcess-PasskeyImpl",
            "isExistingUserEmailOtpEnabled : return = " + isEnabled
        )
        return isEnabled
    }

    @VisibleForTesting
    suspend fun isPassKeyReminderExpired(): Boolean {
        // Stays false when no first-reminder date is stored, the date can't be parsed, or no
        // reminder text or duration is configured.
        var ret = false
        val lastFirstReminderDate = dataStorePrefManager.getPassKeyFirstReminderDate()
        if (lastFirstReminderDate != null) {
            dateFormatter.getTimestamp(lastFirstReminderDate)?.let { lastDate ->
                val afterLastDate = lastDate.getTime()

                authConfigProvider.passwordlessUserFacingText?.let { passkeyTxt ->
                    passkeyTxt.passkeyReminderDuration?.let { passkeyReminderDuration ->
                        // the duration is configured in seconds
                        ret = afterLastDate + passkeyReminderDuration.toLong() * 1000 < System.currentTimeMillis()

                        logger.debug(
                            "PasskeyProcess-PasskeyImpl", "isPassKeyReminderExpired() : ${ret}"
                        )
                    }
                }
            }
        }

        return ret
    }

    override suspend fun isPasskeyAvailable(): Boolean {
        initPasskeyProcess()
        // The fallback-to-login decision is passed in, and a null answer counts as unavailable.
        // Unlike isPasskeyEnabled, this initializes the process first.
        return passkeyUtil.isPasskeyAvailable(passkeyFallbackUtilImpl.shouldFallbackToLogin()) == true
    }


    override suspend fun isPasskeyEnabled(): Boolean {
        return passkeyUtil.isPasskeyEnabled(passkeyFallbackUtilImpl.shouldFallbackToLogin())
    }

    override suspend fun isPasskeyExisted(activity: Activity): Boolean {
        // The returns inside withLock leave the whole function from an inline lambda, and the lock
        // is still released. The logged-out and disabled gates return false without touching the
        // cache.
        return refreshMutex.withLock {
            // it has to be logged in, to check the passkey
            if (!isLoggedIn()) {
                return false
            }
            if (!isPasskeyEnabled()) {
                return false
            }

            isPasskeyExisted?.let { return it }

            logger.debug("PasskeyProcess-PasskeyImpl", "isPasskeyExisted)+")
            logger.debug(
                "PasskeyProcess-PasskeyImpl",
                "isPasskeyExisted)+ : current thread = ${Thread.currentThread()?.name}"
            )

            initPasskeyProcess()
            val token = getToken(activity);
            // A token that is not Success returns false without storing it, so a later call
            // queries again.
            isPasskeyExisted = (token as? AuthTokenState.Success)?.let {
                // Only the first emission is read, and the answer, true or false, is cached for
                // later calls.
                getPasskeyProcess().isPasskeyExisted(activity, it.token).first()
            } ?: return false

            logger.debug("PasskeyProcess-PasskeyImpl", "isPasskeyExisted : ${isPasskeyExisted}")

            return isPasskeyExisted == true
        }
    }

    // Stays true until an existence query succeeds or setIsPasskeyExisted is given a non-null
    // value.
    override fun isPasskeyExistedNotInstantiated() = (isPasskeyExisted == null)

    override fun isPlpPasskeySignInEnabled(): Boolean {
        // Blocks the calling thread until the flag is read; a missing flag gives false.
        return runBlocking {
            authConfigProvider.getPasswordlessFlag()?.plpPasskeySignInEnabled ?: false
        }
    }

    // Exact string match against the configured list; a null list gives false.
    override fun isProtectedPage(url: String) =
        authConfigProvider.protectedPages?.contains(url) == true

    override fun kmsiCheckboxDefaultState(): Boolean {
        return runBlocking {
            authConfigProvider.getPasswordlessFlag()?.kmsiCheckboxDefaultState ?: false
        }
    }

    // Only enablement is checked; the caller provides the navigation target.
    override suspend fun navigateToPasskeyOnBoard(navigation: PasskeyNavigation) {
        if (!isPasskeyEnabled()) return
        logger.debug("PasskeyProcess-PasskeyImpl", "navigateToPasskeyOnBoard)+ ")

        logger.debug("PasskeyProcess-PasskeyImpl", "navigateToPasskeyOnBoard : (activity as PasskeyNavigation).navigateToPasskeyOnBoard()")
        navigation.navigateToPasskeyOnBoarding()
    }

    // Gates in order: logged in, enabled, no existing passkey, available, a valid blank-util
    // token, and not a disabled non-passkey user. The log lines above the gates already call
    // isPasskeyExisted, isPasskeyEnabled and isPasskeyAvailable, so these checks run twice.
    override suspend fun navigateToRegisterPasskeyReminder(activity: Activity) {
        Log.i("PasskeyProcess-IntroducingPasskey", "navigateToRegisterPasskeyReminder)+ ")

        Log.i("PasskeyProcess-IntroducingPasskey", "navigateToRegisterPasskeyReminder : isLoggedIn() = ${isLoggedIn()} ")
        if (!isLoggedIn()) return

        Log.i("PasskeyProcess-IntroducingPasskey", "navigateToRegisterPasskeyReminder : isPasskeyEnabled() = ${isPasskeyEnabled()} ")

        Log.i("PasskeyProcess-IntroducingPasskey", "navigateToRegisterPasskeyReminder : isPasskeyExisted() = ${isPasskeyExisted(activity)} ")

        Log.i("PasskeyProcess-IntroducingPasskey", "navigateToRegisterPasskeyReminder : isPasskeyAvailable() = ${isPasskeyAvailable()} ")

        if (!isPasskeyEnabled()) return
        if (isPasskeyExisted(activity)) return
        if (!isPasskeyAvailable()) return

        if (!isBlankUtilTokenValid()) return

        if (isDisabledNonPasskeyUser()) return

        logger.debug("PasskeyProcess-PasskeyImpl", "navigateToRegisterPasskeyReminder)+ ")
        // Marked before navigating, so checkRemindRegisterPasskey won't navigate again unless the
        // reminder has expired.
        dataStorePrefManager.setIsRegisterPassKeyLaunched(true)

        Log.i("PasskeyProcess-IntroducingPasskey", "navigateToRegisterPasskeyReminder : navigateToPasskeyCreationReminder()")
        (activity as PasskeyNavigation).navigateToPasskeyCreationReminder()
    }

    override fun onNetworkAvailable() {
        if (isNetworkDisconnected) {
            // The flag is reset inside the launched coroutine after the session step, so it stays
            // true until that coroutine runs.
            CoroutineScope(mainDispatcher).launch {
                setWCSSessionOnNetworkAvailable()
                isNetworkDisconnected = false
            }
        }
    }

    override fun onNetworkLost() {
        isNetworkDisconnected = true
    }

    override suspend fun registerPasskey(
        activity: Activity,
        ui: CompleteRegisterPasskeyUi
    ) {

        if (!networkUtil.isNetworkConnected()) {
            // When offline, the UI callback is reset with all three flags false only when the
            // error dialog is dismissed.
            showNetworkErrorDialog(activity) { ui.onCompleteRegisterPasskeyUi(false, false, false) }
            return
        }

        if (!isLoggedIn()) return

        if (!isPasskeyEnabled()) return

        if (isPasskeyExisted(activity)) return

        if (!isPasskeyAvailable()) return

        logger.debug("PasskeyProcess-PasskeyImpl", "registerPasskey)+")

        // Shown only after every gate passes; the finally block hides it after success, failure,
        // an exception or cancellation.
        globalSpinner.show()

        try {
            initPasskeyProcess()
            withContext(ioDispatcher) {
                val tokenResponse = oAuthTokenProvider.getToken()
                // A failed OAuth token is reported through passkeyUtil, and the down dialog is
                // then shown on the main dispatcher.
                if (tokenResponse !is AuthTokenState.Success) {
                    val passkeyUtil = passkeyUtil
                    val passkeyLogBuilder = PasskeyLogReportBuilder(logMessageProvider)
                        .setErrorMessage(
                            "The BlankUtil::getToken() method returns failure!"
                        )
                        .setRegistrationScreen()
                        .setFetchTokenFailureEvent()

                    val exception = passkeyLogBuilder.buildBlankUtilFetchTokenException()

                    passkeyUtil.logError(exception)

                    withContext(mainDispatcher) {
                        PasskeyNokDownDialog(
                            passkeyImpl = this@PasskeyImpl,
                            activity = activity,
                            completeRegisterPasskeyUi = ui
                        ).show()
                    }
                } else {

                    /**
                     * token is not null, registration is not canceled or completed
                     */
                    ui.onCompleteRegisterPasskeyUi(
                        false,
                        false,
                        true
                    )

                    logger.debug("PasskeyProcess-PasskeyImpl", "registerPasskey : token = $tokenResponse")

                    // getWithOtp also stores the current app version as a side effect.
                    // collectLatest cancels the handling of an earlier emission when a newer one
                    // arrives.
                    getPasskeyProcess()
                        .register(activity, getWithOtp(), tokenResponse.token)
                        .collectLatest(
                            RegisterPasskeyResultHandler(
                                passkeyImpl = this@PasskeyImpl,
                                completeRegisterPasskeyUi = ui,
                                activity = activity
                            )::handle
                        )
                }
            }
        } finally {
            globalSpinner.hide()
        }
    }

    override suspend fun remindRegisterPasskey() {
        // Overwrites the stored date on every call unless the formatter returns null;
        // isPassKeyReminderExpired measures from this value.
        dateFormatter.getCurrentTimeStamp()?.let {
            dataStorePrefManager.setPassKeyFirstReminderDate(it)
        }
    }


    override suspend fun requestToken(activity: Activity, view: WebView, isLoggedIn: Boolean) {

        logger.debug("PasskeyProcess-PasskeyImpl", "requestToken)+")

        // After both gates pass, requestTokenFlow runs on the IO dispatcher.
        if (!isPasskeyEnabled()) return

        if (!isPasskeyAvailable())  {
            return
        }

        withContext(ioDispatcher) {
            requestTokenFlow(isLoggedIn, activity, view)
        }
    }

    override suspend fun resetFallbackCount() {
        passkeyFallbackUtilImpl.resetFallbackCount()
    }

    override suspend fun setAutoRegistrationPasskey(isAuto: Boolean) {
        dataStorePrefManager.setAutoRegistrationPasskeyEnabled(isAuto)
    }

    override suspend fun setKmsiValue(isKMSISelected: Boolean?) {
        val passwordlessFlag = authConfigProvider.getPasswordlessFlag()
        val displayKmsiCheckbox = passwordlessFlag?.displayKmsiCheckbox ?: false
        // Without the checkbox the user cannot opt out, so KMSI is always on
        val result = if (displayKmsiCheckbox) {
            isKMSISelected
        } else {
            true
        }
        logger.debug("PasskeyProcess-PasskeyImpl", "setKmsiValue: >>>$result")
        tokenUtil.setKmsiValue(result)
        // Set only for an explicit false; null or true leaves the stored flag unchanged.
        if (isKMSISelected == false) {
            dataStorePrefManager.setIsRememberMeFalse(true)
        }
    }

    override suspend fun setLogInState(isLoggedIn: Boolean) {
        logger.debug("PasskeyProcess-PasskeyImpl", "setLogInState)+ isLoggedIn = $isLoggedIn")
        // Logging out triggers a full clear that also resets the e-mail; logging in does nothing
        // here.
        if (!isLoggedIn) {
            clear(true)
        }
    }

    override suspend fun setSignInWithPasskeyState(state: Boolean?) {
        dataStorePrefManager.setSignInWithPasskeyState(state)
    }

    override suspend fun setWCSSession(activity: Activity) {
        if (!isLoggedIn()) return
        logger.debug("PasskeyProcess-PasskeyImpl", "setWCSSession)+")
        // The returned token state isn't used here.
        withContext(ioDispatcher) {
            getToken(activity)
        }
    }

    override suspend fun showDorroTroNotAvailableDialog(activity: Activity, screenName: ScreenName) {
        // Switches to the main thread before the dialog is shown.
        withContext(Dispatchers.Main) {
            showDorroTroDownDialog(screenName, activity)
        }
    }

    override suspend fun startTokenValidation(activity: Activity) {
        if (!isLoggedIn()) return
        if (!isPasskeyEnabled()) return
        // The periodic task starts only when a refresh token exists, and each tick runs
        // tokenValidationFlow on the main dispatcher.
        if (authenticator.isRefreshTokenExist()) {
            logger.debug("PasskeyProcess-PasskeyImpl", "startTokenValidation)+")
            periodicTask.start {
                withContext(mainDispatcher) {
                    tokenValidationFlow(activity)
                }
            }
        }
    }

    override suspend fun stopTokenValidation() {
        logger.debug("PasskeyProcess-PasskeyImpl", "stopTokenValidation)+")
        periodicTask.stop()
    }

    override suspend fun syncAppLaunchSession(activity: Activity, isLoggedIn: Boolean) {
        if (disableRefreshTokenFlow()) return
        val oidcEnabledForAppLaunch = authConfigProvider.getOidcEnabledForAppLaunch()
        if (!oidcEnabledForAppLaunch) return
        logger.debug("PasskeyProcess-PasskeyImpl", "syncSession)+")
        // The refresh is forced even when the isLoggedIn argument is false, because
        // performRefreshFlow checks the stored login state on its own. Syncing happens only for a
        // Success when the argument is true.
        val result = performRefreshFlow(activity)
        logger.debug("PasskeyProcess-PasskeyImpl", "syncSession : authTokenState = $result")
        if (result is AuthTokenState.Success && isLoggedIn) {
            withContext(ioDispatcher) {
                syncAppLaunchSessionFlow(result)
            }
        }
    }

    /**
     * When called, it will establish the OIDC session from the cached auth token.
     */
    override suspend fun syncSession() {
        // 0. Check if we should perform the syncSession
        if (disableRefreshTokenFlow()) {
            return
        }
        // 1. Check cached auth state
        val tokenState = authenticator.getCachedTokenState()

        // Only a cached Success leads to the OIDC flow; null or Failure returns without fetching a
        // token.
        if(tokenState != null && tokenState is AuthTokenState.Success){
            // 2. Perform OIDC flow if auth succeed
            withContext(ioDispatcher) {
                logger.debug("PasskeyProcess-PasskeyImpl", "syncSession : start runOidcFlow()")
                // Run the OIDC flow and store the resulting WCS session
                performOidcFlow(tokenState.token)?.let {
                    oAuthTokenProvider.setWCSSession(it)
                }
            }
        }
    }
}
