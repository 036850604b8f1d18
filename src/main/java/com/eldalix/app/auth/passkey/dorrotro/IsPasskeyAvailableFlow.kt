/*
 * Wraps a Flow of responses as a Flow of Booleans. Collecting it collects the source and routes
 * each response through IsPasskeyAvailableCollector, which emits the success flag to the caller's
 * collector.
 */
package com.eldalix.app.auth.passkey.dorrotro

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Response

internal class IsPasskeyAvailableFlow(
    private val thisUnsafeTransform: Flow<Response>,
    private val impl: DorroTroPasskeyImpl
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        thisUnsafeTransform.collect(
            IsPasskeyAvailableCollector(
                thisUnsafeFlow = collector,
                impl = impl
            )
        )
    }
}
