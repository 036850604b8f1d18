package com.eldalix.app.auth.passkey.dorrotro

import com.eldalix.app.auth.config.OidcFlowType
import com.eldalix.app.auth.passkey.PasskeyFidoResult
import com.eldalix.app.auth.passkey.PasskeyState
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class AuthenticateFlatMapTransform(
    private val impl: DorroTroPasskeyImpl,
    private val oidcFlowType: OidcFlowType,
) {
    /**
     * Each FIDO result becomes one inner flow. emitAll suspends until that flow completes, so
     * results are handled one after another.
     */
    suspend fun FlowCollector<PasskeyState<String>>.transform(it: PasskeyFidoResult) {
        // The inner flow is built on the IO dispatcher, then its values are forwarded downstream.
        val flowFuture = withContext(impl.ioDispatcher) {
            AuthenticateFlow(impl, it, oidcFlowType).createFlow()
        }
        emitAll(flowFuture)
    }
}
