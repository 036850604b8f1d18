/*
 * Exposes a flow of passkey results as a cold flow of AuthTokenState: each collect call collects
 * upstream again through a new AuthTokenCollector.
 */
package com.eldalix.app.auth.passkey.authenticator

import com.eldalix.app.auth.passkey.PasskeyState
import com.eldalix.app.model.auth.AuthTokenState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthTokenFlow(
    private val upstream: Flow<PasskeyState<String>>,
    private val authenticator: AuthenticatorImpl
) : Flow<AuthTokenState> {
    override suspend fun collect(collector: FlowCollector<AuthTokenState>) {
        upstream.collect(AuthTokenCollector(collector, authenticator))
    }
}
