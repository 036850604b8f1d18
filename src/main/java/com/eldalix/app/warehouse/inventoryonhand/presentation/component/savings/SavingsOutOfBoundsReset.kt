/*
 * Watches every pointer event and, once all pointers have lifted, snaps the image back to its
 * default view if isOutOfBoundsOnTablet reports the current offset and scale as out of bounds. It
 * writes the same offset, scale, zoom index and hint flag that the other savings gesture handlers
 * take.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp
import com.eldalix.app.warehouse.warehousesavings.presentation.component.isOutOfBoundsOnTablet

/**
 * Detects when a touch sequence is released and the image is out of bounds.
 * Resets zoom and position to default values.
 */
suspend fun PointerInputScope.savingsOutOfBoundsReset(
    offset: MutableState<Offset>,
    scale: MutableFloatState,
    doubleTapTextVisible: MutableState<Boolean>,
    zoomIndex: MutableIntState
) {
    awaitPointerEventScope {
        // The loop never exits on its own; it ends only when the surrounding pointer input
        // coroutine is cancelled.
        while (true) {
            val event = awaitPointerEvent()
            // Every change must be an up, so lifting one finger of a pinch does not trigger a
            // reset; events are never consumed here, so other detectors still see them.
            if (event.changes.all { it.changedToUp() }) {
                if (isOutOfBoundsOnTablet(offset.value, scale.floatValue, false)) {
                    // Restores scale 1, the first zoom index and the centred position, and shows
                    // the double-tap hint again.
                    doubleTapTextVisible.value = true
                    scale.floatValue = 1f
                    zoomIndex.intValue = 0
                    offset.value = Offset.Zero
                }
            }
        }
    }
}
