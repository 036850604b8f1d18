/*
 * Maps each refresh state to the form callers expect, then forwards it to the downstream
 * collector. A successful result with a non-empty token passes through, while an empty token
 * becomes a failure. Failures are re-wrapped with the WcsError category and keep their exception,
 * and expired states are rebuilt with the same message.
 */
package com.eldalix.app.auth.passkey.dorrotro

import com.eldalix.app.auth.passkey.PasskeyErrorState
import com.eldalix.app.auth.passkey.PasskeyState
import com.eldalix.app.auth.report.PasskeyLogReportBuilder
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshFlowMapCollector(private val downstream: FlowCollector<PasskeyState<String>>,
                              private val impl: DorroTroPasskeyImpl) :
    FlowCollector<PasskeyState<String>> {
    override suspend fun emit(value: PasskeyState<String>) {
        val mappedValue = when (value) {
            is PasskeyState.Success -> {
                // An empty token string counts as no token, so it becomes a Failure, not a
                // Success.
                if (value.data.isNotEmpty()) {
                    impl.logger.debug(
                        "PasskeyProcess",
                        "runRefreshFlow : AZURE TASK Completed Successfully"
                    )
                    PasskeyState.Success(value.data)
                } else {
                    // The built exception carries the account-screen and token-refresh-failure
                    // markers for reporting.
                    val exception = PasskeyLogReportBuilder(impl.logMessageProvider)
                        .setErrorMessage("runRefresh:Unable to get refresh token")
                        .setAccountScreen()
                        .setTokenRefreshFailureEvent()
                        .buildAzureRefreshException()
                    PasskeyState.Failure(
                        "Unable to get refresh token from Azure",
                        PasskeyErrorState.WcsError,
                        exception = exception
                    )
                }
            }

            is PasskeyState.Failure -> {
                // A null exception message turns into the text "null" through toString.
                PasskeyState.Failure(
                    value.exception.message.toString(),
                    PasskeyErrorState.WcsError,
                    exception = value.exception
                )
            }

            is PasskeyState.Expired -> {
                PasskeyState.Expired(value.message)
            }
        }
        // Emits exactly one mapped value downstream for each upstream value, in the same order.
        downstream.emit(mappedValue)
    }
}
