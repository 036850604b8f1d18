/*
 * Reports a failed adaptive check by logging the error and then sending false to the producer.
 */
package com.eldalix.app.auth.passkey.dorrotro

import kotlinx.coroutines.channels.ProducerScope

internal class AdaptiveCheckErrorSender(
    private val reason: Any?,
    private val impl: DorroTroPasskeyImpl,
    private val producer: ProducerScope<Boolean>
) {
    fun send() {
        // A reason that is not an Exception becomes null, so nothing is logged as the cause.
        val exception = reason as? Exception
        impl.logger.error(
            "PasskeyProcess",
            "getAdaptiveCheckResult : AUTO_CHECK internal error : ${exception?.message}",
            exception
        )
        producer.trySend(false)
    }
}
