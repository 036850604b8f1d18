/*
 * Acts as a flow collector that resets zoom, pan and the zoom index on every emitted page index,
 * and sets the double-tap text flag to true.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.FlowCollector

/**
 * Restores the initial zoom and pan state whenever a page index is emitted.
 */
internal class ZoomResetCollector(
    private val doubleTapTextVisibleDelegate: MutableState<Boolean>,
    private val scaleDelegate: MutableState<Float>,
    private val zoomIndexDelegate: MutableState<Int>,
    private val offsetDelegate: MutableState<Offset>,
) : FlowCollector<Int> {
    /**
     * The emitted value is ignored, so any emission, including a repeated index, triggers the same
     * reset.
     */
    override suspend fun emit(value: Int) {
        doubleTapTextVisibleDelegate.value = true
        scaleDelegate.value = 1f
        // Index 0 is set regardless of what the zoom levels list holds at position 0.
        zoomIndexDelegate.value = 0
        offsetDelegate.value = Offset.Zero
    }
}
