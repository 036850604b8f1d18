/*
 * Applies pinch zoom and drag pan to an image, clamping scale to 1..5 and keeping the offset
 * within the area the enlarged image can cover. Rotation and the gesture centroid are ignored.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class PinchZoomPanHandler(
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>,
) : PointerInputEventHandler {
    /**
     * Handle pinch to zoom and panning gestures
     */
    override suspend operator fun PointerInputScope.invoke() {
        detectTransformGestures { _: Offset, pan: Offset, zoom: Float, _: Float ->
            doubleTapTextVisible.value = true
            // Update scale and offset based on gestures
            val newScale = (scale.floatValue * zoom).coerceIn(1f, 5f)
            // Pan is multiplied by the new scale, so a drag moves the image further when zoomed
            // in.
            val newOffsetX = offset.value.x + pan.x * newScale
            val newOffsetY = offset.value.y + pan.y * newScale
            // Half the extra size is the furthest the edge may travel: width 1000 at scale 3 gives
            // maxX 1000, and at scale 1 the limit is 0, pinning the image in place.
            val maxX = (size.width * (newScale - 1)) / 2
            val maxY = (size.height * (newScale - 1)) / 2
            val constrainedX = newOffsetX.coerceIn(-maxX, maxX)
            val constrainedY = newOffsetY.coerceIn(-maxY, maxY)
            offset.value = Offset(constrainedX, constrainedY)
            scale.floatValue = newScale
        }
    }
}
