/*
 * Pulls the session token out of an adaptive FIDO callback result and sends it to the producer as
 * a PasskeyFidoResult. When there is no token, it sends a default PasskeyFidoResult().
 */
package com.eldalix.app.auth.passkey.dorrotro

import com.eldalix.app.auth.passkey.PasskeyFidoResult
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResult
import kotlinx.coroutines.channels.ProducerScope

internal class AdaptiveFidoResultSender(
    private val impl: DorroTroPasskeyImpl,
    private val result: Any?,
    private val producer: ProducerScope<PasskeyFidoResult>
) {
    fun send() {
        impl.logger.debug("PasskeyProcess", "getAdaptiveResult : result = $result")
        (result as? AdaptiveResult)?.let { authenticationData ->
            authenticationData.sessionData["sessionKey"]?.let { token ->
                impl.logger.debug(
                    "PasskeyProcess",
                    "getAdaptiveFidoResult : authenticate : token received"
                )
                // One value is sent in every case. The token is sent only for an AdaptiveResult
                // whose sessionData has a non-null "sessionKey". Both elvis fallbacks send
                // PasskeyFidoResult().
                producer.trySend(PasskeyFidoResult(token))
            } ?: producer.trySend(PasskeyFidoResult())
        } ?: producer.trySend(PasskeyFidoResult())
    }
}
