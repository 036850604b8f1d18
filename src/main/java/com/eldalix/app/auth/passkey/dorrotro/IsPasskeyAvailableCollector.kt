/*
 * Maps each HTTP response from the availability check to a Boolean, true only when OkHttp reports
 * a 2xx status, and logs that value before passing it downstream.
 */
package com.eldalix.app.auth.passkey.dorrotro

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response

internal class IsPasskeyAvailableCollector(
    private val thisUnsafeFlow: FlowCollector<Boolean>,
    private val impl: DorroTroPasskeyImpl
) : FlowCollector<Response> {
    override suspend fun emit(response: Response) {
        impl.logger.debug(
            "PasskeyProcess",
            "isPasskeyAvailable : response.isSuccessful = ${response.isSuccessful}"
        )
        thisUnsafeFlow.emit(response.isSuccessful)
    }
}
