/*
 * Turns an adaptive check callback result into one Boolean on the producer channel.
 */
package com.eldalix.app.auth.passkey.dorrotro

import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResult
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveStatus
import kotlinx.coroutines.channels.ProducerScope

internal class AdaptiveCheckResultSender(
    private val impl: DorroTroPasskeyImpl,
    private val result: Any?,
    private val producer: ProducerScope<Boolean>
) {
    fun send() {
        impl.logger.debug("PasskeyProcess", "getAdaptiveCheckResult : result = $result")
        val status = result as? AdaptiveResult
        // Sends true only for an AdaptiveResult whose status is SUCCESS. Null, any other type or
        // any other status sends false.
        producer.trySend(status?.status == AdaptiveStatus.SUCCESS)
    }
}
