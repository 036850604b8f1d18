/*
 * Passes each visibility flag straight to the callback, together with the index fixed at
 * construction. It does no suspending work of its own.
 */
package com.eldalix.app.inbox.presentation.component

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for OnScreenVisibilityComposable that delegates to onVisibilityChange callback.
 */
internal class OnScreenVisibilityCollector(
    private val onVisibilityChange: (Boolean, Int) -> Unit,
    private val index: Int
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onVisibilityChange(value, index)
    }
}
