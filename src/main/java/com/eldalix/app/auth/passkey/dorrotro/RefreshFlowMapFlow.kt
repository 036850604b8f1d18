/*
 * Wraps a source flow so that each collect call collects the source through a new
 * RefreshFlowMapCollector around the caller's collector, mapping values lazily.
 */
package com.eldalix.app.auth.passkey.dorrotro

import com.eldalix.app.auth.passkey.PasskeyState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshFlowMapFlow(private val source: Flow<PasskeyState<String>>, private val impl: DorroTroPasskeyImpl) :
    Flow<PasskeyState<String>> {

    override suspend fun collect(collector: FlowCollector<PasskeyState<String>>) {
        source.collect(RefreshFlowMapCollector(collector, impl))
    }
}
