/*
 * Watches raw pointer events and, whenever a gesture ends, puts zoom and pan back to their
 * defaults if isOutOfBoundsOnTablet flags the current offset and scale. It needs an
 * AwaitPointerEventScope as receiver, which AwaitPointerScopeBlock supplies.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import com.eldalix.app.warehouse.warehouseioh.presentation.component.isOutOfBoundsOnTablet
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.changedToUp

class PointerResetLoop(
    private val offset: MutableState<Offset>,
    private val scale: MutableFloatState,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val zoomIndex: MutableIntState
) {
    // Once every pointer is released, resets zoom and pan if the content ended up out of bounds.
    suspend fun AwaitPointerEventScope.awaitResets() {
        while (true) {
            // awaitPointerEvent does not consume the changes, so other gesture detectors on the
            // same node still receive them.
            val event = awaitPointerEvent()
            // Passes only when every pointer in this event has just lifted. An empty change list
            // also passes, because all() over nothing is true.
            if (event.changes.all { it.changedToUp() }) {
                val isOutOfBounds = isOutOfBoundsOnTablet(offset.value, scale.floatValue, true)
                if (isOutOfBounds) {
                    // All four states are written together, so scale 1, zoom index 0 and offset
                    // zero always appear as one consistent reset.
                    doubleTapTextVisible.value = true
                    scale.floatValue = 1f
                    zoomIndex.intValue = 0
                    offset.value = Offset.Zero
                }
            }
        }
    }
}
