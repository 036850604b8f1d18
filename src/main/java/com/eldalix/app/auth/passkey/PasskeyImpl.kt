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
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance for the app, so the network listener is registered once and the passkey
 * state below is held in one place.
 */
@Singleton
class PasskeyImpl @Inject constructor(
    private val dorroTroPasskey: DorroTroPasskey,
    private val authConfigProvider: AuthConfigProvider,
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
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val featureFlag: FeatureFlag
) : Passkey, NetworkCallbackListener {
    private var isNetworkDisconnected: Boolean = false
    private var blankUtilTokenFetchMillis: Long = 0L
    private var blankUtilTokenState: AuthTokenState? = null
    private var isPasskeyExisted: Boolean? = null
    internal var passkeyDetails: PasskeyDetails? = null
    private val refreshMutex: Mutex = Mutex()

    // The listener is registered while the object is being constructed.
    init {
        // Register network callback
        networkCallback.setNetworkCallback(this)
    }

    private var checkRemindRegisterPasskeyJob: Job? = null
    internal suspend fun initPasskeyProcess() {
        passkeyUtil.initPasskeyProcess()
    }

    internal suspend fun getAuthenticateParam(activity: Activity): AuthenticatorParams {
        // The enabled flag and the process are read once per call, so the params hold the values
        // from the moment they are built.
        return AuthenticatorParams(
            activity = activity,
            isPasskeyEnabled = isPasskeyEnabled(),
            passKeyProcess = passkeyUtil.getPasskeyProcess()
        )
    }

    companion object {
        private const val TAG = "PasskeyProcess-PasskeyImpl"
        private const val DEFAULT_PASSKEY_ERROR_MESSAGE = "Passkey Error"
        private const val ERROR_USER_NOT_LOGGED_IN = "User not logged in"
    }
    // Only the "US" region reads the config switch; every other region always makes the token call
    // on app launch.
    internal fun canSkipTokenCall() =
        if (localeManager.getUserRegion() == "US") {
            authConfigProvider.isSkipTokenCallForAppLaunch()
        } else {
            false
        }

    // Unless the sign-in state is explicitly false, the whole cookie map is cleared;
    // otherwise only cookies of the recorded URLs are removed.
    private suspend fun clearCookies() {
        // A missing sign-in state counts as a passkey login, so with nothing stored the whole
        // cookie map is cleared.
        val isPasskeyLogin =
            dataStorePrefManager.getSignInWithPasskeyState() ?: true
        if (isPasskeyLogin) {
            cookieUtil.clearCookieMap()
        } else {
            passkeyUrlHistoryUtil.getUrls()?.forEach { url ->
                logger.debug(TAG, "clearCookies : url = $url")
                cookieUtil.clearCookiesForUrl(url)
            }
        }
        // The URL history is emptied in both branches, and also when getUrls returns null, so
        // later clears never see URLs from an earlier session.
        passkeyUrlHistoryUtil.clear()
    }

    private suspend fun disableRefreshTokenFlow(): Boolean {
        // Returns true only when the flag is on and the KMSI value is false; with the flag off the
        // refresh flow is never disabled.
        if (!featureFlag.isDisableRefreshKMSIUncheckedEnabled()) return false
        return !tokenUtil.getKmsiValue()
    }
}
