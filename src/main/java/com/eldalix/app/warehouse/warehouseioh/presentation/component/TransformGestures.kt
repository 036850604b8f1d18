/*
 * Pinch-and-pan handler that updates the shared scale and offset on each transform event, keeping
 * scale within 1 to 5.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pinch/pan (transform) gestures. */
class TransformGestures(
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scale: MutableState<Float>,
    private val offset: MutableState<Offset>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTransformGestures(panZoomLock = false) { _, pan, zoom, _ ->
            doubleTapTextVisible.value = true
            val newScale = (scale.value * zoom).coerceIn(1f, 5f)
            // Pan is multiplied by the new scale, so the image pans faster the further it is
            // zoomed in.
            val newOffset = offset.value + pan * newScale
            // Pan is limited to the area the zoomed image extends beyond the view
            val maxX = (size.width * (newScale - 1)) / 2
            // For example, a width of 1000 at scale 3 gives maxX 1000. At scale 1 both limits are
            // 0, which forces the offset back to zero.
            val maxY = (size.height * (newScale - 1)) / 2
            offset.value = Offset(
                x = newOffset.x.coerceIn(-maxX, maxX),
                y = newOffset.y.coerceIn(-maxY, maxY)
            )
            scale.value = newScale
        }
    }
}
