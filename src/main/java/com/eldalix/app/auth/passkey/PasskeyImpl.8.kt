package com.eldalix.app.auth.passkey

import android.app.Activity
import android.util.Log
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation
import com.eldalix.app.auth.util.NetworkCallbackListener
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Being a singleton, all network callbacks share one isNetworkDisconnected flag.
 */
@Singleton
class PasskeyImpl @Inject constructor(
    internal val authConfigProvider: AuthConfigProvider,
    private val logger: Logger,
    private val dataStorePrefManager: DataStorePrefManager,
    private val mainDispatcher: CoroutineDispatcher
) : Passkey,
    NetworkCallbackListener {

    private var isPasskeyExisted: Boolean? = null
    private var isNetworkDisconnected = false

    override fun isPlpPasskeySignInEnabled(): Boolean {
        // Blocks the calling thread until the passwordless flag is read; a null flag or field
        // counts as false.
        return runBlocking {
            authConfigProvider.getPasswordlessFlag()?.plpPasskeySignInEnabled ?: false
        }
    }

    /**
     * Needs an exact URL match; a null protectedPages list means false.
     */
    override fun isProtectedPage(url: String) =
        authConfigProvider.protectedPages?.contains(url) == true

    override fun kmsiCheckboxDefaultState(): Boolean {
        return runBlocking {
            authConfigProvider.getPasswordlessFlag()?.kmsiCheckboxDefaultState ?: false
        }
    }

    override suspend fun navigateToPasskeyOnBoard(navigation: PasskeyNavigation) {
        if (!isPasskeyEnabled()) return
        logger.debug("PasskeyProcess-PasskeyImpl", "navigateToPasskeyOnBoard)+ ")

        logger.debug("PasskeyProcess-PasskeyImpl", "navigateToPasskeyOnBoard : (activity as PasskeyNavigation).navigateToPasskeyOnBoard()")
        navigation.navigateToPasskeyOnBoarding()
    }

    override suspend fun navigateToRegisterPasskeyReminder(activity: Activity) {
        Log.i("PasskeyProcess-IntroducingPasskey", "navigateToRegisterPasskeyReminder)+ ")

        Log.i("PasskeyProcess-IntroducingPasskey", "navigateToRegisterPasskeyReminder : isLoggedIn() = ${isLoggedIn()} ")
        if (!isLoggedIn()) return

        Log.i("PasskeyProcess-IntroducingPasskey", "navigateToRegisterPasskeyReminder : isPasskeyEnabled() = ${isPasskeyEnabled()} ")

        Log.i("PasskeyProcess-IntroducingPasskey", "navigateToRegisterPasskeyReminder : isPasskeyExisted() = ${isPasskeyExisted(activity)} ")

        Log.i("PasskeyProcess-IntroducingPasskey", "navigateToRegisterPasskeyReminder : isPasskeyAvailable() = ${isPasskeyAvailable()} ")

        // Every guard returns before setIsRegisterPassKeyLaunched, so the launched flag is stored
        // only when the reminder is actually shown.
        if (!isPasskeyEnabled()) return
        if (isPasskeyExisted(activity)) return
        if (!isPasskeyAvailable()) return

        if (!isBlankUtilTokenValid()) return

        if (isDisabledNonPasskeyUser()) return

        logger.debug("PasskeyProcess-PasskeyImpl", "navigateToRegisterPasskeyReminder)+ ")
        dataStorePrefManager.setIsRegisterPassKeyLaunched(true)

        // The activity must implement PasskeyNavigation, or the cast below throws
        // ClassCastException.
        Log.i("PasskeyProcess-IntroducingPasskey", "navigateToRegisterPasskeyReminder : navigateToPasskeyCreationReminder()")
        (activity as PasskeyNavigation).navigateToPasskeyCreationReminder()
    }

    override fun onNetworkAvailable() {
        if (isNetworkDisconnected) {
            // isNetworkDisconnected is cleared only after setWCSSessionOnNetworkAvailable returns,
            // so each onNetworkAvailable call made before then launches another session call.
            CoroutineScope(mainDispatcher).launch {
                setWCSSessionOnNetworkAvailable()
                isNetworkDisconnected = false
            }
        }
    }

    override fun onNetworkLost() {
        isNetworkDisconnected = true
    }
}
