/*
 * Collects orientation values from a flow and writes each one into a Compose int state, replacing
 * the previous value.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.MutableIntState

import kotlinx.coroutines.flow.FlowCollector

class OrientationCollector (
    private val orientationState: MutableIntState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        orientationState.intValue = value
    }
}
