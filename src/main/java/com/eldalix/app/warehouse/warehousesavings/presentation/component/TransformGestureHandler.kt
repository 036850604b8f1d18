/*
 * Applies pinch and drag gestures to a shared scale and offset, and shows the double-tap text on
 * each gesture event. Scale is kept within 1 to 5, and the offset is kept within bounds so the
 * zoomed content cannot be dragged past its own edges.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TransformGestureHandler(
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scaleState: MutableFloatState,
    private val offsetState: MutableState<Offset>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTransformGestures(panZoomLock = false) { _, pan, zoom, _ ->
            doubleTapTextVisible.value = true
            val newScale = (scaleState.floatValue * zoom).coerceIn(
                1f,
                5f
            )
            // Pan is multiplied by the new scale, so the content moves faster the more it is
            // zoomed.
            val newOffset = offsetState.value + pan * newScale
            // Pan is limited to half of the extra size gained by zooming
            val extraWidth = (newScale - 1) * size.width
            val extraHeight = (newScale - 1) * size.height
            // For example, at scale 3 on a 400-pixel-wide area extraWidth is 800, so x is clamped
            // to ±400; at scale 1 both limits are 0, which pins the offset to zero.
            val maxX = extraWidth / 2
            val maxY = extraHeight / 2
            offsetState.value = Offset(
                newOffset.x.coerceIn(-maxX, maxX),
                newOffset.y.coerceIn(-maxY, maxY)
            )
            scaleState.floatValue = newScale
        }
    }
}
