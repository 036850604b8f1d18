/*
 * Turns pinch and pan gestures into updates of shared scale and offset states, keeping scale
 * between 1 and 5 and the offset within the area the zoom adds. The class works on
 * MutableState<Float>, and the same-named top-level function does the same computation on a
 * MutableFloatState. Both ignore the centroid and rotation they receive.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.runtime.MutableFloatState
import kotlin.ranges.coerceIn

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
    /**
     * Called once per gesture event with the incremental pan and zoom since the previous event.
     */
    override fun invoke(
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        rotation: Float,
    ) {
        // Any pinch or pan sets the double-tap text flag to true.
        doubleTapTextVisibleDelegate.value = true
        // Zoom is multiplicative: scale 2 with a 1.5 zoom step gives 3, and anything past 5 is
        // clamped to 5.
        val newScale = (scaleDelegate.value * zoom).coerceIn(1f, 5f)
        // Pan is multiplied by the new scale, so the same finger movement moves the image further
        // when it is zoomed in.
        val newOffset = offsetDelegate.value + (pan * newScale)
        // Half of the extra width from zooming. For example, width 1000 at scale 3 gives 1000 × 2
        // / 2 = 1000, so x may range from -1000 to 1000. At scale 1 the bound is 0, which pins the
        // image in place.
        val maxX = pointerInputScope.size.width * (newScale - 1) / 2f
        val maxY = pointerInputScope.size.height * (newScale - 1) / 2f
        // The offset is clamped against bounds computed from the new scale, so zooming out also
        // pulls a panned image back inside.
        offsetDelegate.value =
            Offset(
                newOffset.x.coerceIn(-maxX, maxX),
                newOffset.y.coerceIn(-maxY, maxY),
            )
        // The scale is written last. Until then, the offset computation reads only the local
        // newScale.
        scaleDelegate.value = newScale
    }
}

/**
 * Unlike the class, this function takes a MutableFloatState for the scale and does the same
 * clamped update.
 */
@Suppress("FunctionNaming")
fun PinchZoomTransformHandler(
    pointerScope: PointerInputScope,
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableFloatState,
    offset: MutableState<Offset>
): (Offset, Offset, Float, Float) -> Unit = { _, pan, zoom, _ ->
    doubleTapTextVisible.value = true
    val newScale =
        (scale.floatValue * zoom).coerceIn(1f, 5f)
    val newOffset = offset.value + pan * newScale
    // Keep the zoomed image from being panned past its edges
    val extraWidth = (newScale - 1) * pointerScope.size.width
    val extraHeight = (newScale - 1) * pointerScope.size.height
    val maxX = extraWidth / 2
    val maxY = extraHeight / 2
    offset.value = Offset(
        newOffset.x.coerceIn(-maxX, maxX),
        newOffset.y.coerceIn(-maxY, maxY)
    )
    scale.floatValue = newScale
}
