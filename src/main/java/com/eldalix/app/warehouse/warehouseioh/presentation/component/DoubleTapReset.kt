/*
 * Flow collector that returns the viewer to its default view on every emitted value. The emitted
 * number itself is ignored.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.FlowCollector

/** Collector that resets zoom and offset on each emitted value. */
class DoubleTapReset(
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scale: MutableState<Float>,
    private val zoomIndex: MutableState<Int>,
    private val offset: MutableState<Offset>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        doubleTapTextVisible.value = true
        scale.value = 1f
        // Index 0 is set directly rather than looked up, so it means unzoomed only if the first
        // zoom level is 1x.
        zoomIndex.value = 0
        offset.value = Offset.Zero
    }
}
