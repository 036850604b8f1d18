/*
 * Watches pointer events on the image and, once every pointer has lifted, checks the current
 * offset and scale. If the image is then out of bounds, it restores the caller-owned zoom state to
 * its defaults. The four states are shared with the caller, so these writes reach whatever reads
 * them.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp

internal class OutOfBoundsResetHandler(
    private val offsetState: MutableState<Offset>,
    private val scaleState: MutableFloatState,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val zoomIndex: MutableIntState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // Loops until the pointer input coroutine is cancelled, handling one event per pass.
            while (true) {
                val event = awaitPointerEvent()
                // Once every pointer is lifted, reset the zoom if the image was moved out of bounds
                if (event.changes.all { it.changedToUp() }) {
                    // Bounds are checked only on release, so a drag may pass the bounds
                    // mid-gesture and snap back afterwards.
                    val outOfBounds = isOutOfBoundsOnTablet(
                        offsetState.value,
                        scaleState.floatValue,
                        false
                    )
                    if (outOfBounds) {
                        doubleTapTextVisible.value = true
                        scaleState.floatValue = 1f
                        zoomIndex.intValue = 0
                        offsetState.value = Offset.Zero
                    }
                }
            }
        }
    }
}
