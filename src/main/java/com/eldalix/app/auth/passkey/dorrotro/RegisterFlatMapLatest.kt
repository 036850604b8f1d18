/*
 * Stores subValue in the token utility, then re-emits the received state unchanged. Because the
 * store comes first, subValue is already set when any downstream collector receives that state.
 */
package com.eldalix.app.auth.passkey.dorrotro

import com.eldalix.app.auth.passkey.PasskeyState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class RegisterFlatMapLatest(
    private val impl: DorroTroPasskeyImpl,
    private val subValue: String
) {
    suspend operator fun invoke(
        collector: FlowCollector<PasskeyState<*>>,
        state: PasskeyState<*>
    ) {
        impl.tokenUtil.setSubValue(subValue)
        collector.emitAll(flowOf(state))
    }
}
