/*
 * Watches every pointer event on an image and, once all pointers lift, resets scale, zoom index
 * and offset when isOutOfBoundsOnTablet reports the current offset and scale as out of bounds.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp

internal class ZoomOutOfBoundsResetHandler(
    private val offset: MutableState<Offset>,
    private val scale: MutableFloatState,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val zoomIndex: MutableIntState,
) : PointerInputEventHandler {
    /**
     * Reset zoom if image goes out of bounds
     */
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // The loop has no exit and ends only when the pointer input coroutine is cancelled.
            while (true) {
                val event = awaitPointerEvent()
                // Checking all changes means a pinch is judged only when the last finger lifts,
                // not mid-gesture.
                if (event.changes.all { it.changedToUp() }) {
                    if (isOutOfBoundsOnTablet(offset.value, scale.floatValue, true)) {
                        doubleTapTextVisible.value = true
                        scale.floatValue = 1f
                        zoomIndex.intValue = 0
                        offset.value = Offset.Zero
                    }
                }
            }
        }
    }
}
