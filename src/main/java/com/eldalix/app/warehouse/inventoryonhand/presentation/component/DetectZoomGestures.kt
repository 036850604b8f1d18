/*
 * Turns pinch and drag gestures into a bounded zoom and pan by writing new scale and offset values
 * into the caller's state on every transform event.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Handles zoom and pan gestures for images.
 */
suspend fun PointerInputScope.detectZoomGestures(
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableFloatState,
    offset: MutableState<Offset>
) {
    detectTransformGestures { _, pan, zoom, _ ->
        doubleTapTextVisible.value = true
        // Pinch zoom multiplies the current scale and is clamped to 1 to 5, so 4 times 1.5 gives 5
        // rather than 6.
        val newScale = (scale.floatValue * zoom).coerceIn(1f, 5f)
        // Pan is scaled by the new zoom, so a drag moves the image further when it is magnified
        // more.
        val newOffset = offset.value + pan * newScale
        // The offset limit is half the extra width: at width 400 and scale 3 it is ±400, and at
        // scale 1 it is 0, which keeps the image centred.
        val maxX = (this.size.width * (newScale - 1)) / 2
        val maxY = (this.size.height * (newScale - 1)) / 2
        offset.value = Offset(
            newOffset.x.coerceIn(-maxX, maxX),
            newOffset.y.coerceIn(-maxY, maxY)
        )
        scale.floatValue = newScale
    }
}
