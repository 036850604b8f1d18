package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import com.eldalix.app.warehouse.warehouseioh.presentation.component.isOutOfBounds
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.changedToUp

/**
 * Pointer loop that snaps the image back once all pointers are lifted and it is out of bounds.
 */
internal class ZoomResetPointerLoop(
    private val isLandscape: Boolean,
    private val offset: MutableState<Offset>,
    private val scale: MutableState<Float>,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val zoomIndex: MutableState<Int>,
) {
    /**
     * Suspends until the enclosing pointer-input coroutine is cancelled; it never returns on its
     * own.
     */
    suspend fun AwaitPointerEventScope.run() {
        while (true) {
            val event = awaitPointerEvent()
            // Acts only when every pointer in the event went up, so lifting one finger mid-pinch
            // never resets.
            if (event.changes.all { it.changedToUp() }) {
                // Reset zoom if the image is out of bounds
                if (isOutOfBounds(offset.value, scale.value, isLandscape)) {
                    // Scale, zoom index and offset are reset together, returning the image to its
                    // unzoomed, centered state.
                    doubleTapTextVisible.value = true
                    scale.value = 1f
                    zoomIndex.value = 0
                    offset.value = Offset.Zero
                }
            }
        }
    }
}
