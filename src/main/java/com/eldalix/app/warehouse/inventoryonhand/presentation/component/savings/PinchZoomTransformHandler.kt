package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Handles pinch-to-zoom transform gestures by adjusting scale
 * and capping pan movement to screen bounds.
 */
internal class PinchZoomTransformHandler(
    private val pointerInputScope: PointerInputScope,
    private val doubleTapTextVisibleDelegate: MutableState<Boolean>,
    private val scaleDelegate: MutableState<Float>,
    private val offsetDelegate: MutableState<Offset>,
) : (Offset, Offset, Float, Float) -> Unit {
    override fun invoke(
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        rotation: Float,
    ) {
        doubleTapTextVisibleDelegate.value = true
        // Scale stays between 1x and 5x. At 1x both pan limits below are zero, so the image cannot
        // move.
        val newScale = (scaleDelegate.value * zoom).coerceIn(1f, 5f)
        val newOffset = offsetDelegate.value + (pan * newScale)
        // The pan limit is half the extra size. For example, a 1000 px wide view at 2x allows ±500
        // px.
        val maxX = pointerInputScope.size.width * (newScale - 1) / 2f
        val maxY = pointerInputScope.size.height * (newScale - 1) / 2f
        offsetDelegate.value =
            Offset(
                newOffset.x.coerceIn(-maxX, maxX),
                newOffset.y.coerceIn(-maxY, maxY),
            )
        scaleDelegate.value = newScale
    }
}
