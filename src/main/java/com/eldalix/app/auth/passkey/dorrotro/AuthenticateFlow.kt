/*
 * Decides what authenticate emits after the FIDO step. If a token is present, it hands off to
 * impl.runOidcFlow with "dorrotro" and the given OidcFlowType, running upstream on
 * impl.ioDispatcher. Otherwise it returns a flow with one PasskeyState.Failure, whose error state
 * and report text depend on whether responseState was USER_CANCELED.
 */
package com.eldalix.app.auth.passkey.dorrotro

import android.util.Log
import com.eldalix.app.auth.config.OidcFlowType
import com.eldalix.app.auth.passkey.PasskeyErrorState
import com.eldalix.app.auth.passkey.PasskeyFidoResult
import com.eldalix.app.auth.passkey.PasskeyState
import com.eldalix.app.auth.passkey.ResponseState
import com.eldalix.app.auth.report.PasskeyLogReportBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * Turns a FIDO result into either the OIDC flow (when a token is present) or a single failure state.
 */
internal class AuthenticateFlow(
    private val impl: DorroTroPasskeyImpl,
    private val passkeyFidoResult: PasskeyFidoResult,
    private val oidcFlowType: OidcFlowType
) {
    suspend fun createFlow(): Flow<PasskeyState<String>> {
        val token = passkeyFidoResult.token
        impl.logger.debug(
            "PasskeyProcess",
            "DorroTroPasskeyImpl authenticate : dorroTroToken present = ${token != null}"
        )
        // The token is checked first, so a result that carries a token runs OIDC even if
        // responseState is USER_CANCELED.
        if (token != null) {
            impl.logger.debug(
                "PasskeyProcess",
                "DorroTroPasskeyImpl authenticate : runOidcFlow()"
            )
            // flowOn moves only the upstream OIDC work onto impl.ioDispatcher; collection
            // downstream stays in the collector's context.
            return impl.runOidcFlow(
                token,
                "dorrotro",
                oidcFlowType,
            ).flowOn(impl.ioDispatcher)

        } else if (passkeyFidoResult.responseState != ResponseState.USER_CANCELED) {
            // Any missing token without a user cancel is reported as InvalidPasskey, with a report
            // exception built for the account screen.
            return flowOf(
                PasskeyState.Failure(
                    message = "No token found",
                    errorState = PasskeyErrorState.InvalidPasskey,
                    exception = PasskeyLogReportBuilder(impl.logMessageProvider)
                        .setErrorMessage("getAdaptiveFidoResult: No token found")
                        .setPasskeyAuthenticationFailureEvent()
                        .setPasskeyAuthenticationFailureCode()
                        .setAccountScreen()
                        .buildDorroTroAuthenticationException()
                )
            )
        }
        // Reached only when there is no token and responseState is USER_CANCELED. This line logs
        // through android.util.Log, not impl.logger.
        Log.d(
            "PasskeyProcess",
            "authenticate: User cancelled" + passkeyFidoResult.responseState
        )
        // userCancel = true and UserCanceled let callers tell a cancel apart from InvalidPasskey,
        // since the message is the same in both branches.
        return flowOf(
            PasskeyState.Failure(
                message = "No token found",
                userCancel = true,
                errorState = PasskeyErrorState.UserCanceled,
                exception = PasskeyLogReportBuilder(impl.logMessageProvider)
                    .setErrorMessage("getAdaptiveFidoResult: No token found:User cancelled")
                    .setPasskeyAuthenticationFailureEvent()
                    .setPasskeyAuthenticationFailureCode()
                    .setAccountScreen()
                    .buildDorroTroAuthenticationException()
            )
        )
    }
}
