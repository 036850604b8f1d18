/*
 * Starts a passkey sign-in from the given activity and passes each state it emits to a
 * PasskeyStateCollector, which reports the result as a Boolean on the shared producer scope.
 */
package com.eldalix.app.auth.passkey.authenticator

import com.eldalix.app.auth.analytics.ScreenName

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

class PasskeyAuthenticationRunner(
    private val authenticatorParams: AuthenticatorParams,
    private val authenticatorImpl: AuthenticatorImpl,
    private val producerScope: ProducerScope<Boolean>,
    private val screenName: ScreenName,
) {
    suspend fun run() {
        val passkeyFlow = authenticatorParams.passkeyProcess
            .authenticate(authenticatorParams.activity)
        val collector = PasskeyStateCollector(
            authenticatorImpl = authenticatorImpl,
            authenticatorParams = authenticatorParams,
            producerScope = producerScope,
            screenName = screenName,
        )
        // collectLatest cancels an unfinished collect call when a newer state arrives, so only the
        // latest state's handling is sure to finish.
        passkeyFlow.collectLatest(collector::collect)
    }
}
