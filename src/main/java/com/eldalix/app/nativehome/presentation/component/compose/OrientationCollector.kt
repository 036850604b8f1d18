package com.eldalix.app.nativehome.presentation.component.compose

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects orientation values, stores each one in [orientationState] and calls
 * [showHideToolbar] with true when the orientation value is 1.
 */
class OrientationCollector(
    private val showHideToolbar: (hide: Boolean) -> Unit,
    private val orientationState: MutableIntState,
) : FlowCollector<Int> {
    /**
     * The state is written before the check, so it holds every emitted value. Only 1 calls the
     * callback, and it is never called with false.
     */
    override suspend fun emit(orientation: Int) {
        orientationState.intValue = orientation
        if (orientation == 1) {
            showHideToolbar(true)
        }
    }
}
