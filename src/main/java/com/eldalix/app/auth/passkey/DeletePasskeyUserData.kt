/*
 * Deletes the passkey user data for a signed-in session and then resets local passkey state. Token
 * states other than Success are ignored. Otherwise, initPasskeyProcess runs before the deletion
 * flow is collected. On success, the passkey auth flag is cleared, the intro tile is restored, the
 * web session may be renewed, and clear(false) is called. On failure, the error is only logged.
 */
package com.eldalix.app.auth.passkey

import android.app.Activity
import com.eldalix.app.auth.util.PasskeyTileEnum
import com.eldalix.app.model.auth.AuthTokenState
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PasskeyImpl.deletePasskeyUserData(authTokenState: AuthTokenState, activity: Activity) {
    if (authTokenState !is AuthTokenState.Success) return

    initPasskeyProcess()

    // collectLatest cancels any unfinished handling of an earlier state when a newer state is
    // emitted.
    getPasskeyProcess().deleteUserData(activity, authTokenState.token)
        .collectLatest {
            when (it) {
                is PasskeyState.Success -> {
                    dataStorePrefManager.setAuthStatusTypeIsPasskey(false)
                    // Bring the introducing tile back unless the user removed it
                    if (dataStorePrefManager.getPasskeyTileStatus() != PasskeyTileEnum.USER_REMOVED_TILE.id) {
                        dataStorePrefManager.setPasskeyTileStatus(PasskeyTileEnum.INTRODUCING_PASSKEY_TILE.id)
                    }
                    if (authConfigProvider.getPasswordlessFlag()?.renewWebSessionUsingSetWcsSession == true) {
                        oAuthTokenProvider.setWCSSession(token = authTokenState.token)
                    }
                    clear(false)
                }

                is PasskeyState.Failure -> {
                    passkeyUtil.logError(it.exception)
                }

                else -> Unit
            }
        }
}
