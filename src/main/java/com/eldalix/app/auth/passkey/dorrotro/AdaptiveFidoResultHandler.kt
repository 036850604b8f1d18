/*
 * Turns a failure reason from the adaptive FIDO step into one PasskeyFidoResult sent on a producer
 * channel. The reason is logged first; then a message containing CANCELED yields a USER_CANCELED
 * result, and anything else yields a result that carries only the exception.
 */
package com.eldalix.app.auth.passkey.dorrotro

import com.eldalix.app.auth.passkey.PasskeyFidoResult
import com.eldalix.app.auth.passkey.ResponseState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

internal class AdaptiveFidoResultHandler(
    private val reason: Any?,
    private val impl: DorroTroPasskeyImpl,
    private val callbackFlow: ProducerScope<PasskeyFidoResult>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A reason that is not an Exception becomes null, so both the log entry and the sent
        // result then carry no exception.
        val exception = reason as? Exception
        impl.logger.error(
            "PasskeyProcess",
            "getAdaptiveFidoResult : AUTO_FIDO internal error : ${exception?.message}",
            exception
        )
        // A cancellation by the user is reported with its own response state
        exception?.message?.let {
            // The match is a case-sensitive substring test, so CANCELED anywhere in the message
            // counts.
            if (it.contains("CANCELED")) {
                callbackFlow.trySend(
                    PasskeyFidoResult(
                        token = null,
                        responseState = ResponseState.USER_CANCELED,
                        exception = exception
                    )
                )
                // Returning here stops the generic result below from also being sent.
                return
            }
        }

        callbackFlow.trySend(PasskeyFidoResult(exception = exception))
    }
}
