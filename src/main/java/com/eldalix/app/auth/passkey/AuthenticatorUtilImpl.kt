/*
 * Implements the passkey helpers on top of the global store, the preference store and a dialog
 * helper. Start and completion become store actions only when passkey is enabled; otherwise those
 * calls do nothing. A cancel while the passkey is flagged expired can lead to a dialog whose
 * buttons restart the flow (completion, then start) or end it (completion only). Token handling
 * counts an empty token as a failure in preferences and otherwise wraps it with its parsed JWT.
 */
package com.eldalix.app.auth.passkey

import android.util.Log

import androidx.annotation.VisibleForTesting

import com.eldalix.app.auth.R
import com.eldalix.app.auth.passkey.authenticator.AuthenticatorParams
import com.eldalix.app.auth.passkey.presentation.ui.DialogHelperImpl
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.di.MainDispatcher
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.model.auth.TokenType
import com.eldalix.app.model.auth.toJwtToken
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.passkey.PasskeyAction
import com.eldalix.app.storage.datastore.DataStorePrefManager

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Singleton
class AuthenticatorUtilImpl @Inject constructor(
    private val store: Store<GlobalAppState>,
    private val dataStorePrefManager: DataStorePrefManager,
    private val dialogHelperImpl: DialogHelperImpl,
    private val sharedMembershipService: SharedMembershipService,
    @MainDispatcher val mainDispatcher: CoroutineDispatcher,
    @IoDispatcher val ioDispatcher: CoroutineDispatcher,
) : AuthenticatorUtil {
    /**
     * Marks the passkey flow finished (isStarted false, isCompleted true); does nothing when
     * passkey is disabled.
     */
    override fun dispatchAuthComplete(isPasskeyEnabled: Boolean) {
        if (isPasskeyEnabled) {
            store.dispatch(PasskeyAction.PasskeyAuthentication(isStarted = false, isCompleted = true))
        }
    }

    @VisibleForTesting
    internal fun dispatchAuthRestart(isPasskeyEnabled: Boolean) {
        // Completion is dispatched before start, so the last action the store sees is the start
        // and the flow ends in its started state.
        dispatchAuthComplete(isPasskeyEnabled)
        dispatchAuthStart(isPasskeyEnabled)
    }

    @VisibleForTesting
    internal fun dispatchAuthStart(isPasskeyEnabled: Boolean) {
        if (isPasskeyEnabled) {
            store.dispatch(PasskeyAction.PasskeyAuthentication(isStarted = true, isCompleted = false))
        }
    }

    override suspend fun getAuthTokenState(token: String?, type: TokenType): AuthTokenState {
        return if (token.isNullOrEmpty()) {
            // A null or empty token raises the stored failure counter by one (for example 2
            // becomes 3) before the failure is returned.
            val currentCount = dataStorePrefManager.getDorroTroFailureCount()
            dataStorePrefManager.setDorroTroFailureCount(currentCount + 1)
            AuthTokenState.Failure(message = "No token found")
        } else {
            // jwtToken comes from parsing the token and may be null, as the safe call in
            // saveUserEmail shows.
            AuthTokenState.Success(
                tokenType = type,
                token = token,
                jwtToken = token.toJwtToken()
            )
        }
    }

    /**
     * True only when the store flags the passkey as expired and the failure's error is a user
     * cancel.
     */
    override fun isAuthCancelledDuringPasskeyExpired(passkeyState: PasskeyState.Failure<String>): Boolean =
        store.state.passkeyExpiredState.isExpired && passkeyState.errorState is PasskeyErrorState.UserCanceled

    override suspend fun saveUserEmail(token: String) {
        // A token that does not parse or has no email yields an empty string, so nothing is stored
        // or sent.
        val email = token.toJwtToken()?.email.orEmpty()
        if (email.isNotEmpty()) {
            dataStorePrefManager.setUserEmail(email)
            sharedMembershipService.updateEmail(email)
        }
    }

    override suspend fun showAuthCancelledDialogDuringPasskeyExpired(params: AuthenticatorParams) = params.activity.run {
        // Strings are read and the dialog is shown on the main dispatcher, whatever thread the
        // caller is on.
        withContext(mainDispatcher) {
            val context = this@run
            val title = getString(R.string.passkey_expired_title)
            val description = getString(R.string.passkey_expired_description)
            val positiveTitle = getString(R.string.passkey_expired_positive_btn_title)
            val negativeTitle = getString(R.string.passkey_expired_negative_btn_title)
            // The positive button restarts authentication.
            val onPositive: () -> Unit = {
                Log.d(TAG, "Expire showAuthCancelledDialogDuringPasskeyExpired: ")
                dispatchAuthRestart(params.isPasskeyEnabled)
            }
            // The negative button and a dismissal both only complete the flow.
            val onNegative: () -> Unit = {
                dispatchAuthComplete(params.isPasskeyEnabled)
            }
            val onCancel: () -> Unit = {
                dispatchAuthComplete(params.isPasskeyEnabled)
            }
            dialogHelperImpl.showDialog(
                context,
                title,
                description,
                positiveTitle,
                negativeTitle,
                onPositive,
                onNegative,
                onCancel
            )
        }
    }

    companion object {
        private const val TAG = "PasskeyProcess-AuthenticatorUtilImpl"
    }
}
