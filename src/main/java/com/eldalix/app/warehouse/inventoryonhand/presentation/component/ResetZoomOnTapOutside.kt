/*
 * Watches raw pointer events and waits for a gesture to end with every pointer lifted. At that
 * point, if the content is out of bounds for its current offset and scale, it snaps back to scale
 * 1, zoom index 0 and zero offset. It also makes the double-tap text visible again.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import com.eldalix.app.warehouse.warehouseioh.presentation.component.isOutOfBoundsOnTablet
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp

suspend fun PointerInputScope.resetZoomOnTapOutside(
    offset: MutableState<Offset>,
    scale: MutableFloatState,
    doubleTapTextVisible: MutableState<Boolean>,
    zoomIndex: MutableIntState,
) {
    awaitPointerEventScope {
        // The loop has no exit of its own and ends only when the enclosing pointer input coroutine
        // is cancelled.
        while (true) {
            val event = awaitPointerEvent()
            // With several fingers down, this holds only for the event in which the last pointer
            // goes up. Before that, at least one change is still pressed.
            val allPointersUp = event.changes.all { it.changedToUp() }
            if (allPointersUp) {
                // Once all pointers are lifted, reset zoom if the content was moved out of bounds
                if (isOutOfBoundsOnTablet(offset.value, scale.floatValue, false)) {
                    doubleTapTextVisible.value = true
                    scale.floatValue = 1f
                    zoomIndex.intValue = 0
                    offset.value = Offset.Zero
                }
            }
        }
    }
}
