/*
 * Converts each OIDC result into exactly one PasskeyState and emits it downstream. An ID token
 * that is present and non-empty becomes a Success carrying that token. A missing token becomes a
 * Failure with the OIDCError state and an exception built by PasskeyLogReportBuilder from the
 * result's error code and message.
 */
package com.eldalix.app.auth.passkey.dorrotro

import com.eldalix.app.auth.passkey.PasskeyErrorState
import com.eldalix.app.auth.passkey.PasskeyState
import com.eldalix.app.auth.passkey.dorrotro.data.model.OidcResult
import com.eldalix.app.auth.report.PasskeyLogReportBuilder
import kotlinx.coroutines.flow.FlowCollector

internal class RunOidcFlowCollector(
    private val thisUnsafeFlow: FlowCollector<PasskeyState<String>>,
    private val impl: DorroTroPasskeyImpl
) : FlowCollector<OidcResult> {
    override suspend fun emit(oidcResult: OidcResult) {
        val result = if (oidcResult.idToken.isNullOrEmpty()) {
            val errorState = PasskeyErrorState.OIDCError
            // The builder calls tag the report as an OIDC failure on the registration screen
            // before the exception is built; a null errorCode or errorMessage appears in the text
            // as null.
            PasskeyState.Failure(
                "Unable to get ID token from Azure",
                errorState,
                exception = PasskeyLogReportBuilder(impl.logMessageProvider)
                    .setErrorMessage(
                        "runOidcFlow : Unable to get ID token : " +
                            "errorCode: ${oidcResult.errorCode}, errorMessage: ${oidcResult.errorMessage}"
                    )
                    .setPasskeyOidcFailureEvent()
                    .setPerformOIDCFailureCode()
                    .setRegistrationScreen()
                    .buildAzureRefreshException()
            )
        } else {
            // The isNullOrEmpty contract smart-casts idToken to a non-null String in this branch.
            PasskeyState.Success(oidcResult.idToken)
        }
        thisUnsafeFlow.emit(result)
    }
}
