/*
 * Adapts a Flow of OidcResult into a Flow of PasskeyState<String>. Collecting it collects the
 * source and hands each result to RunOidcFlowCollector, which emits one Success or Failure for
 * every item.
 */
package com.eldalix.app.auth.passkey.dorrotro

import com.eldalix.app.auth.passkey.PasskeyState
import com.eldalix.app.auth.passkey.dorrotro.data.model.OidcResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RunOidcFlow(
    private val thisUnsafeTransform: Flow<OidcResult>,
    private val impl: DorroTroPasskeyImpl
) : Flow<PasskeyState<String>> {
    override suspend fun collect(collector: FlowCollector<PasskeyState<String>>) {
        thisUnsafeTransform.collect(
            RunOidcFlowCollector(
                thisUnsafeFlow = collector,
                impl = impl
            )
        )
    }
}
