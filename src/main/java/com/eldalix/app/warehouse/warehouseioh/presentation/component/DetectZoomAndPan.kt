/*
 * Applies pinch and pan gestures to the shared scale and offset, clamping scale to 1..5 and the
 * offset so scaled content stays within its edges.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectZoomAndPan(
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableFloatState,
    offset: MutableState<Offset>
) {
    detectTransformGestures { _, pan, zoom, _ ->
        doubleTapTextVisible.value = true
        val newScale = (scale.floatValue * zoom).coerceIn(1f, 5f)
        // Pan is multiplied by the new scale, so a drag moves further when zoomed in.
        val newOffset = offset.value + pan * newScale
        // Keep the zoomed image from being panned beyond its scaled edges
        val maxX = size.width * 1 * (newScale - 1) / 2
        // At scale 3 with width 1000, maxX is 1000, so x stays within ±1000; at scale 1 both
        // limits are 0.
        val maxY = size.height * 1 * (newScale - 1) / 2
        offset.value = Offset(
            x = newOffset.x.coerceIn(-maxX, maxX),
            y = newOffset.y.coerceIn(-maxY, maxY)
        )
        scale.floatValue = newScale
    }
}
