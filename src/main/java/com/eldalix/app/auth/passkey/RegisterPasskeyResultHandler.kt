/*
 * Applies the result of a passkey registration to stored preferences, session and token state,
 * then closes the flow. On success it sets the tile status, marks passkey as the auth type,
 * cancels the in-app notification and resets the fallback count. It then saves the email and sets
 * a session from the ID token before installing a passkey token. On a failure that is not a user
 * cancel, it sets the resume tile, shows an error on the main dispatcher and installs token state
 * built from null. Each of the three branches ends by dispatching PasskeyCreation(isStarted =
 * false) and passing the cancel and session flags to the UI.
 */
package com.eldalix.app.auth.passkey

import android.app.Activity

import com.eldalix.app.auth.passkey.presentation.ui.CompleteRegisterPasskeyUi
import com.eldalix.app.auth.report.PasskeyLogReportBuilder
import com.eldalix.app.auth.util.PasskeyTileEnum
import com.eldalix.app.model.auth.TokenType
import com.eldalix.app.statemanagement.passkey.PasskeyAction

import kotlinx.coroutines.withContext

internal class RegisterPasskeyResultHandler(
    private val passkeyImpl: PasskeyImpl,
    private val activity: Activity,
    private val completeRegisterPasskeyUi: CompleteRegisterPasskeyUi
) {
    suspend fun handle(passkeyState: PasskeyState<String>) {
        // Both flags start false, so an Expired result reports neither a cancel nor a session.
        var cancel = false
        var wcsSetSuccessful = false

        when (passkeyState) {
            is PasskeyState.Success -> {
                // A user-removed tile is kept; any other status becomes NO_TILE, so a
                // RESUME_PASSKEY_TILE set by an earlier failed attempt is cleared here.
                if (passkeyImpl.dataStorePrefManager.getPasskeyTileStatus() != PasskeyTileEnum.USER_REMOVED_TILE.id) {
                    passkeyImpl.dataStorePrefManager.setPasskeyTileStatus(PasskeyTileEnum.NO_TILE.id)
                }

                passkeyImpl.dataStorePrefManager.setAuthStatusTypeIsPasskey(true)

                passkeyImpl.inAppNotification.cancel()

                passkeyImpl.passkeyFallbackUtilImpl.resetFallbackCount()

                val idToken: String = passkeyState.data

                passkeyImpl.authenticatorUtil.saveUserEmail(idToken)

                // The token itself is a credential and is kept out of the log
                passkeyImpl.logger.debug(
                    "PasskeyProcess-PasskeyImpl",
                    "registerPasskey : ID TOKEN received"
                )

                passkeyImpl.logger.debug(
                    "PasskeyProcess-PasskeyImpl",
                    "registerPasskey : oAuthTokenProvider.setWCSSession()"
                )

                // The result only feeds the final UI call and the error log; the passkey token is
                // installed below even when this returns false.
                wcsSetSuccessful = passkeyImpl.oAuthTokenProvider.setWCSSession(idToken)
                if (!wcsSetSuccessful) {
                    passkeyImpl.passkeyUtil.logError(
                        PasskeyLogReportBuilder(passkeyImpl.logMessageProvider)
                            .setErrorMessage("SetWcs session failed BlankUtil::setWCSSession() method returns false!")
                            .setRegistrationScreen()
                            .setWcsSessionFailureEvent()
                            .setWcsSessionFailureCode()
                            .buildBlankUtilSetWcsSessionException()
                    )
                }
                val authState = passkeyImpl.authenticatorUtil.getAuthTokenState(
                    idToken,
                    TokenType.AZURE_ADB2C_PASSKEY
                )
                passkeyImpl.authenticator.setToken(authState)
                passkeyImpl.setIsPasskeyExisted(true)
            }

            is PasskeyState.Failure -> {
                // A user cancel leaves the tile status and token untouched and shows no dialog,
                // though its exception is still logged below.
                if (passkeyState.userCancel) {
                    cancel = true
                } else {
                    passkeyImpl.dataStorePrefManager.setPasskeyTileStatus(PasskeyTileEnum.RESUME_PASSKEY_TILE.id)
                    // Only the dialog runs on the main dispatcher; execution returns to the
                    // caller's context before the token is reset.
                    withContext(passkeyImpl.mainDispatcher){
                        passkeyImpl.showPasskeyRegistrationError(activity)
                    }
                    // Token state built from a null ID token replaces the current token after a
                    // failed registration.
                    val authState = passkeyImpl.authenticatorUtil.getAuthTokenState(null)
                    passkeyImpl.authenticator.setToken(authState)
                }

                passkeyImpl.passkeyUtil.logError(passkeyState.exception)
            }

            is PasskeyState.Expired -> {}
        }

        // This is reached after every branch, so the creation flag is cleared whatever the
        // outcome.
        passkeyImpl.store.dispatch(PasskeyAction.PasskeyCreation(isStarted = false))
        passkeyImpl.logger.debug(
            "PasskeyProcess-PasskeyImpl",
            "registerPasskey : completeRegisterPasskeyUi.onCompleteRegisterPasskeyUi($wcsSetSuccessful)"
        )

        // The third argument is false on every path through handle.
        completeRegisterPasskeyUi.onCompleteRegisterPasskeyUi(
            cancel,
            wcsSetSuccessful,
            false
        )
    }
}
