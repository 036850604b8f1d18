/*
 * Watches raw pointer events; whenever every pointer in an event has lifted, it passes the current
 * offset and scale to isOutOfBoundsOnTablet, and on true resets scale to 1, zoomIndex to 0 and
 * offset to zero, raising the hint flag.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp

suspend fun PointerInputScope.resetZoomOutOfBounds(
    offset: MutableState<Offset>,
    scale: MutableFloatState,
    doubleTapTextVisible: MutableState<Boolean>,
    zoomIndex: MutableIntState
) {
    awaitPointerEventScope {
        // Loops until the enclosing pointer-input coroutine is cancelled.
        while (true) {
            val event = awaitPointerEvent()
            if (event.changes.all { it.changedToUp() }) {
                val isOutOfBounds = isOutOfBoundsOnTablet(
                    offset.value,
                    scale.floatValue,
                    true
                )
                if (isOutOfBounds) {
                    doubleTapTextVisible.value = true
                    scale.floatValue = 1f
                    zoomIndex.intValue = 0
                    offset.value = Offset.Zero
                }
            }
        }
    }
}
