package com.eldalix.app.inbox.presentation.component

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom flow implementation that maps each emission of an upstream flow to
 * whether the item at [index] in a LazyStaggeredGrid is visible on screen.
 */
class OnScreenVisibilityFlow(
    private val upstream: Flow<Any?>,
    private val listState: LazyStaggeredGridState,
    private val index: Int
) : Flow<Boolean> {

    /**
     * Every collect call subscribes to upstream again, so this flow is cold and does nothing until
     * collected.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(OnScreenVisibilityCollector(collector, listState, index))
    }
}
