/*
 * Feeds each Int emitted by a flow into a Compose int state, so the latest orientation value
 * triggers recomposition of its readers.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

internal class OrientationCollector(
    private val orientationState: MutableIntState,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        orientationState.intValue = value
    }
}
