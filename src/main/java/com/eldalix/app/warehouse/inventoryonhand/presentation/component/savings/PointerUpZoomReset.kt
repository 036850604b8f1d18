/*
 * Watches pointer events and acts only on an event where every pointer is up. It then checks the
 * shared offset and scale with isOutOfBounds for the current orientation. If they are out of
 * bounds, it shows the double-tap text and restores scale 1, zoom index 0 and a zero offset.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import com.eldalix.app.warehouse.warehousesavings.presentation.component.isOutOfBounds
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.changedToUp

internal class PointerUpZoomReset(
    private val isLandscape: Boolean,
    private val offset: MutableState<Offset>,
    private val scale: MutableState<Float>,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val zoomIndex: MutableState<Int>,
) {
    // Once every pointer is lifted, snaps the image back to its default zoom if it was dragged out of bounds.
    suspend operator fun AwaitPointerEventScope.invoke() {
        // The loop has no exit of its own; it ends only when the enclosing coroutine is cancelled,
        // which awaitPointerEvent raises as an exception.
        while (true) {
            val event = awaitPointerEvent()
            // Kotlin's all is also true for an empty change list, so such an event also reaches
            // the bounds check.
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
