package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class TransformGestureHandler(
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scale: MutableState<Float>,
    private val offset: MutableState<Offset>
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectTransformGestures { _, pan, zoom, _ ->
            doubleTapTextVisible.value = true
            // Pinch zoom stays between 1x and 5x, so pinching out at 1x leaves the scale at 1.
            val newScale = (scale.value * zoom).coerceIn(1f, 5f)
            // Pan is multiplied by the new scale, so a drag moves the image further when it is
            // zoomed in.
            val newOffset = offset.value + pan * newScale

            // Panning is limited to half the extra size. For example, a width of 1000 at scale 3
            // allows x from -1000 to 1000.
            val maxX = (newScale - 1) * size.width / 2
            val maxY = (newScale - 1) * size.height / 2

            val limitedOffset = Offset(
                x = newOffset.x.coerceIn(-maxX, maxX),
                y = newOffset.y.coerceIn(-maxY, maxY)
            )

            offset.value = limitedOffset
            scale.value = newScale
        }
    }
}
