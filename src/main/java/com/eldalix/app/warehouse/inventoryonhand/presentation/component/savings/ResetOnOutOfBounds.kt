/*
 * Watches pointer events, and once every pointer has lifted it checks isOutOfBoundsOnTablet on the
 * current offset and scale; when that is true, the view returns to its starting state.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import com.eldalix.app.warehouse.warehousesavings.presentation.component.isOutOfBoundsOnTablet
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.changedToUp

suspend fun AwaitPointerEventScope.resetOnOutOfBounds(
    offset: MutableState<Offset>,
    scale: MutableFloatState,
    doubleTapTextVisible: MutableState<Boolean>,
    zoomIndex: MutableIntState
) {
    // The loop never exits by itself; it ends only when the enclosing coroutine is cancelled.
    while (true) {
        val event = awaitPointerEvent()
        // Mid-gesture frames are skipped, so a pan or pinch is never reset while a finger is down.
        val allUp = event.changes.all { it.changedToUp() }
        if (allUp) {
            val currentOffset = offset.value
            val currentScale = scale.value
            if (isOutOfBoundsOnTablet(currentOffset, currentScale, true)) {
                doubleTapTextVisible.value = true
                scale.value = 1f
                zoomIndex.value = 0
                offset.value = Offset.Zero
            }
        }
    }
}
