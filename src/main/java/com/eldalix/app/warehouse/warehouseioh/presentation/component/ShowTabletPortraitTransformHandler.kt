/*
 * Applies pinch zoom and pan to the image and clamps the resulting offset. Each gesture's zoom
 * factor multiplies the current scale, which is then held within 1 to 5, and the pan is multiplied
 * by the new scale before it is added to the offset.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ShowTabletPortraitTransformHandler(
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTransformGestures { _, pan, zoom, _ ->
            doubleTapTextVisible.value = true
            val newScale = (scale.floatValue * zoom).coerceIn(1f, 5f)
            val newOffset = (offset.value + pan * newScale)

            // The allowed shift is half of the size added by zooming, so a width of 1000 at scale
            // 3 gives maxX 1000, and at scale 1 the offset is pinned to zero.
            val maxX = (size.width * (newScale - 1)) / 2
            val maxY = (size.height * (newScale - 1)) / 2

            val constrainedOffset = Offset(
                x = newOffset.x.coerceIn(-maxX, maxX),
                y = newOffset.y.coerceIn(-maxY, maxY)
            )
            offset.value = constrainedOffset
            scale.floatValue = newScale
        }
    }
}
