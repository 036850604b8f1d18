/*
 * Restores the default zoom once a gesture ends with the image left out of bounds. An endless loop
 * inside one pointer event scope reads each event and, only when all of its changes are releases,
 * asks isOutOfBoundsOnTablet about the current offset and scale. It shares the offset, scale, zoom
 * index and text-visibility state with the tap and transform handlers, so its reset overrides
 * whatever values they left.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp

internal class ShowTabletPortraitOutOfBoundsHandler(
    private val offset: MutableState<Offset>,
    private val scale: MutableFloatState,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val zoomIndex: MutableIntState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // The loop only stops when the pointer input coroutine is cancelled.
            while (true) {
                awaitPointerEvent()
                    .changes
                    .all { it.changedToUp() }
                    .also { allFingersUp ->
                        // Once every pointer is lifted, reset the zoom if the image was dragged out of bounds
                        if (allFingersUp) {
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
    }
}
