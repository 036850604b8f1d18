/*
 * Pointer handler that watches raw pointer events. When every pointer in an event has lifted and
 * isOutOfBounds rejects the current offset and scale, it returns the view to scale 1, zoom index 0
 * and zero offset. It never consumes changes, so other gesture detectors on the same element still
 * receive the events.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp

/** Resets zoom and offset when all pointers are released with the image out of bounds. */
class OutOfBoundsReset(
    private val isLandscape: Boolean,
    private val offset: MutableState<Offset>,
    private val scale: MutableState<Float>,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val zoomIndex: MutableState<Int>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // The loop has no exit and ends only when the pointer-input coroutine is cancelled.
            while (true) {
                val event = awaitPointerEvent()
                if (event.changes.all { it.changedToUp() }) {
                    if (isOutOfBounds(offset.value, scale.value, isLandscape)) {
                        doubleTapTextVisible.value = true
                        scale.value = 1f
                        zoomIndex.value = 0
                        offset.value = Offset.Zero
                    }
                }
            }
        }
    }
}
