package com.eldalix.app.auth.passkey

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.eldalix.app.auth.R
import com.eldalix.app.auth.analytics.PasskeyAnalytics
import com.eldalix.app.auth.passkey.authenticator.AuthenticatorImpl
import com.eldalix.app.auth.passkey.presentation.ui.CompleteRegisterPasskeyUi
import com.eldalix.app.auth.passkey.presentation.ui.DialogHelperImpl
import com.eldalix.app.auth.util.AuthPreferences
import com.eldalix.app.auth.util.NetworkCallbackListener
import com.eldalix.app.auth.util.PasskeyTileEnum
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.storage.datastore.DataStorePrefManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PasskeyImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val authenticator: AuthenticatorImpl,
    private val argonUtil: ArgonUtil,
    private val dialogHelperImpl: DialogHelperImpl,
    private val passkeyAnalytics: PasskeyAnalytics,
    private val logger: Logger,
    private val authPreferences: AuthPreferences,
    private val passkeyUtil: PasskeyUtil,
    private val dataStorePrefManager: DataStorePrefManager,
) : Passkey, NetworkCallbackListener {
    companion object {
        const val TAG = "PasskeyProcess-PasskeyImpl"
    }

    /**
     * Null means not yet known; only setIsPasskeyExisted assigns it after construction.
     */
    private var isPasskeyExisted: Boolean? = null

    // Completion callback used by registerPasskey: resets the register-passkey UI state
    private fun registerPasskeyCallback(completeRegisterPasskeyUi: CompleteRegisterPasskeyUi) {
        completeRegisterPasskeyUi.onCompleteRegisterPasskeyUi(
            isUserRegistered = false,
            isShowGuidance = false,
            screenReloaded = false
        )
    }

    private suspend fun resetUserEmail() {
        // The data store email is always cleared with an empty string; the AuthPreferences copy is
        // cleared with null.
        dataStorePrefManager.setUserEmail("")
        // keep the stored e-mail while biometric enrollment is active
        if (authPreferences.biometricEnrolledState != 1) {
            authPreferences.setUserEmail(null)
        }
    }

    private suspend fun setIsPasskeyExisted(isExisted: Boolean?) {
        // The stored flag is false for both null and false, while the field below keeps null.
        dataStorePrefManager.setIsPasskeyExisted(isExisted == true)
        isPasskeyExisted = isExisted
    }

    @VisibleForTesting
    private suspend fun setPasskeyTileStatus(isExisted: Boolean?) {
        // Only true hides the tile; null is handled the same as false.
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
        // Returns without logging when no user is logged in.
        if (!isLoggedIn()) {
            return
        }
        logger.debug(TAG, "setWCSSessionOnNetworkAvailable)+")
    }

    private fun showNetworkErrorDialog(activity: Activity, function: () -> Unit = {}) {
        // The network-unavailable event is reported on every call, before the dialog is shown.
        passkeyAnalytics.reportNetworkUnavailablePageLoadEvent()
        dialogHelperImpl.showDialog(
            context = activity,
            title = activity.getString(R.string.error_nok_nok_network_title),
            description = activity.getString(R.string.error_nok_nok_network_desc),
            function = function
        )
    }

    private suspend fun signOutPasskeyProcess() {
        // Sign-out runs only when passkeys are enabled and a refresh token exists; otherwise this
        // returns without doing anything.
        if (!isPasskeyEnabled()) {
            return
        }

        if (!authenticator.isRefreshTokenExist()) {
            return
        }

        // Initialise the process before signOut is called on it.
        initPasskeyProcess()

        passkeyUtil.getPasskeyProcess().signOut()
    }
}
