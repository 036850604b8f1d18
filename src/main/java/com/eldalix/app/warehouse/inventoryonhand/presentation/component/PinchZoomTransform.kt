/*
 * Turns one pinch or drag step into a new zoom and pan. It writes the result into shared state
 * holders that keep their values between gesture events, and it limits the offset so the zoomed
 * content cannot be dragged past its own edges.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal class PinchZoomTransform(
    private val scope: PointerInputScope,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>,
) {
    operator fun invoke(
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        rotation: Float,
    ) {
        doubleTapTextVisible.value = true

        // Zoom multiplies onto the current scale, and the result is limited to 1x to 5x.
        val newScale = (scale.floatValue * zoom).coerceIn(1f, 5f)

        // The drag distance is multiplied by the new scale, so the same finger movement pans
        // further when zoomed in.
        val panAdjusted = pan * newScale
        val newOffset = offset.value + panAdjusted

        // Half of the extra size is the pan limit: at scale 3 and width 400, scaledWidth is 800,
        // so x stays within ±400; at scale 1 the limit is 0, so the content cannot be panned.
        val scaledWidth = scope.size.width * (newScale - 1)
        val maxX = scaledWidth / 2
        val scaledHeight = scope.size.height * (newScale - 1)
        val maxY = scaledHeight / 2

        offset.value =
            Offset(
                newOffset.x.coerceIn(-maxX, maxX),
                newOffset.y.coerceIn(-maxY, maxY),
            )

        scale.floatValue = newScale
    }
}
