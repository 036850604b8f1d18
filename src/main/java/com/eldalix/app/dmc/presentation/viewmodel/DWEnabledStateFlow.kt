/*
 * Exposes an upstream Boolean flow narrowed to true values; each collect call wraps the caller's
 * collector in a fresh DWEnabledStateCollector and collects upstream anew.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class DWEnabledStateFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(DWEnabledStateCollector(collector))
    }
}
