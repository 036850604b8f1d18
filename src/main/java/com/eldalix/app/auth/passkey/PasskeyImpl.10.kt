package com.eldalix.app.auth.passkey

import android.app.Activity
import com.eldalix.app.auth.analytics.ScreenName
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.passkey.authenticator.AuthenticatorImpl
import com.eldalix.app.auth.util.NetworkCallbackListener
import com.eldalix.app.auth.util.PeriodicTask
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
public class PasskeyImpl @Inject constructor(
    private val authConfigProvider: AuthConfigProvider,
    private val tokenUtil: TokenUtil,
    private val logger: Logger,
    private val dataStorePrefManager: DataStorePrefManager,
    private val periodicTask: PeriodicTask,
    private val authenticator: AuthenticatorImpl,
    val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : Passkey, NetworkCallbackListener {
    override suspend fun setKmsiValue(isKMSISelected: Boolean?) {
        val passwordlessFlag = authConfigProvider.getPasswordlessFlag()
        // A missing passwordless flag counts as a hidden checkbox, so KMSI becomes true.
        val displayKmsiCheckbox = passwordlessFlag?.displayKmsiCheckbox ?: false
        // Without the checkbox the user cannot opt out, so KMSI is always on
        val result = if (displayKmsiCheckbox) {
            // Null passes through unchanged when the checkbox is shown.
            isKMSISelected
        } else {
            true
        }
        logger.debug("PasskeyProcess-PasskeyImpl", "setKmsiValue: >>>$result")
        tokenUtil.setKmsiValue(result)
        // Uses the raw argument, not the result, so an explicit false sets remember-me off even
        // when a hidden checkbox forces KMSI on; null leaves it untouched.
        if (isKMSISelected == false) {
            dataStorePrefManager.setIsRememberMeFalse(true)
        }
    }

    override suspend fun setLogInState(isLoggedIn: Boolean) {
        logger.debug("PasskeyProcess-PasskeyImpl", "setLogInState)+ isLoggedIn = $isLoggedIn")
        // Only a logout clears state; passing true does nothing.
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
        withContext(ioDispatcher) {
            getToken(activity)
        }
    }

    override suspend fun showDorroTroNotAvailableDialog(activity: Activity, screenName: ScreenName) {
        withContext(Dispatchers.Main) {
            showDorroTroNotAvailableDialogOnMain(screenName, logger, activity)
        }
    }

    override suspend fun startTokenValidation(activity: Activity) {
        if (!isLoggedIn()) return
        if (!isPasskeyEnabled()) return
        // Periodic validation starts only when a refresh token exists; each tick switches to
        // mainDispatcher.
        if (authenticator.isRefreshTokenExist()) {
            logger.debug("PasskeyProcess-PasskeyImpl", "startTokenValidation)+")
            periodicTask.start {
                withContext(mainDispatcher) {
                    tokenValidationOnMain(logger, activity)
                }
            }
        }
    }

    override suspend fun stopTokenValidation() {
        logger.debug("PasskeyProcess-PasskeyImpl", "stopTokenValidation)+")
        periodicTask.stop()
    }

    override suspend fun syncAppLaunchSession(activity: Activity, isLoggedIn: Boolean) {
        // Either guard skips the refresh entirely, including the session sync.
        if (disableRefreshTokenFlow()) return
        val oidcEnabledForAppLaunch = authConfigProvider.getOidcEnabledForAppLaunch()
        if (!oidcEnabledForAppLaunch) return
        logger.debug("PasskeyProcess-PasskeyImpl", "syncSession)+")
        val result = performRefreshFlow(activity)
        logger.debug("PasskeyProcess-PasskeyImpl", "syncSession : authTokenState = $result")
        // The refresh runs whether or not the user is logged in; the session is synced only when
        // it succeeds and isLoggedIn is true.
        if (result is AuthTokenState.Success && isLoggedIn) {
            withContext(ioDispatcher) {
                syncAppLaunchSessionOnIo(result, logger)
            }
        }
    }

}
