/*
 * Resets a zoomable view to its starting state on each Int it collects: scale back to 1x, zoom
 * index 0, offset at the origin.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.FlowCollector

private class DoubleTapResetCollector<T>(
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scale: MutableState<Float>,
    private val zoomIndex: MutableState<Int>,
    private val offset: MutableState<Offset>
) : FlowCollector<Int> {

    /**
     * The emitted value is ignored, so any emission shows the double-tap text and applies the same
     * reset.
     */
    override suspend fun emit(value: Int) {
        doubleTapTextVisible.value = true
        scale.value = 1f
        zoomIndex.value = 0
        offset.value = Offset(0f, 0f)
    }
}
