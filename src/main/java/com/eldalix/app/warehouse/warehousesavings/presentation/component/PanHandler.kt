/*
 * Watches raw pointer events without consuming them. When a gesture ends with every pointer
 * lifted, it checks the current offset and scale with isOutOfBounds for the given orientation. If
 * that reports true, it snaps the view back to 1x scale, zoom index 0 and zero offset, and shows
 * the double-tap text.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp

private class PanHandler(
    private val isLandscape: Boolean,
    private val offset: MutableState<Offset>,
    private val scale: MutableState<Float>,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val zoomIndex: MutableState<Int>
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // The loop never exits by itself; it ends only when the pointer input coroutine is
            // cancelled.
            do {
                val event = awaitPointerEvent()
                // Once every pointer is lifted, reset the zoom if the image was left out of bounds
                if (event.changes.all { it.changedToUp() }) {
                    if (isOutOfBounds(offset.value, scale.value, isLandscape)) {
                        doubleTapTextVisible.value = true
                        scale.value = 1f
                        zoomIndex.value = 0
                        offset.value = Offset.Zero
                    }
                }
            } while (true)
        }
    }
}
