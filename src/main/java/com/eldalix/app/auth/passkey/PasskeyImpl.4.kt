package com.eldalix.app.auth.passkey

import android.app.Activity
import android.util.Log
import com.eldalix.app.auth.analytics.ScreenName
import com.eldalix.app.auth.passkey.authenticator.AuthenticatorImpl
import com.eldalix.app.auth.passkey.oauth.OAuthTokenProvider
import com.eldalix.app.auth.passkey.presentation.model.PasskeyDetails
import com.eldalix.app.auth.util.NetworkCallbackListener
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.NetworkUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
internal class PasskeyImpl @Inject constructor(
    private val oAuthTokenProvider: OAuthTokenProvider,
    private val tokenUtil: TokenUtil,
    private val logger: Logger,
    private val dataStorePrefManager: DataStorePrefManager,
    private val networkUtil: NetworkUtil,
    private val authenticator: AuthenticatorImpl,
    private val passkeyUtil: PasskeyUtil,
    @param:MainImmediateCoroutineDispatcher private val mainDispatcher: CoroutineDispatcher,
    @param:IoCoroutineDispatcher private val ioDispatcher: CoroutineDispatcher
) : Passkey, NetworkCallbackListener {
    companion object {
        private const val TAG = "PasskeyProcess-PasskeyImpl"
        /**
         * In milliseconds (3 seconds).
         */
        private const val DELAY_TO_START_PASSKEY_FLOW = 3000L
    }

    private var checkRemindRegisterPasskeyJob: Job? = null
    internal var passkeyDetails: PasskeyDetails? = null
    /**
     * Checks run in order and stop at the first failure. Only a missing network shows a dialog;
     * the other failures return false silently.
     */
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
                // Only the first emitted result is used, and collection stops after it.
                authenticator.authenticateInPasskey(getAuthenticateParam(activity), screenName).first()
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
        // Cancelling the pending job means repeated calls restart the 3 second wait, so only the
        // latest request can navigate.
        checkRemindRegisterPasskeyJob?.cancel()
        checkRemindRegisterPasskeyJob = null
        // The job runs in a fresh scope, so this function returns at once and cancelling the
        // caller does not stop the job. Only the stored job reference can cancel it.
        checkRemindRegisterPasskeyJob = CoroutineScope(mainDispatcher).launch {
           delay(DELAY_TO_START_PASSKEY_FLOW)
            if (!isLoggedIn()) {
                Log.i("PasskeyProcess-IntroducingPasskey", "Skipping reminder because user is not logged in yet")
                return@launch
            }

            Log.i("PasskeyProcess-IntroducingPasskey", "PasskeyImpl : checkRemindRegisterPasskey : dataStorePrefManager.getIsRegisterPasskeyLaunched() = ${dataStorePrefManager.getIsRegisterPasskeyLaunched()}")

            // An expired reminder is shown even if it was launched before. Otherwise it is shown
            // only if it was never launched.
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
            // Set back to true after sign-out, while showing the reminder sets it to false.
            setAutoRegistrationPasskey(true)
        }
    }

    /**
     * Drops only the cached tokens. Stored passkey state and cookies stay as they are, unlike
     * clear().
     */
    override suspend fun clearCachedToken() {
        oAuthTokenProvider.reset()
        authenticator.reset()
    }
}
