/*
 * Handles transform gestures on a product image, using the scale, offset and size state it shares
 * with its caller. A pinch updates the scale, and a pan moves the zoomed image within limits
 * derived from size and scale. A hard swipe at a zoomed edge launches a pager page change. When
 * the image is not zoomed, vertically dominant pans scroll the surrounding content.
 */
package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The pan limits come from size, so size should hold the laid-out image size before any zoomed pan
 * arrives.
 */
internal class ProductImageTransformHandler(
    private val minScale: Float,
    private val maxScale: Float,
    private val size: MutableState<Size>,
    private val offset: MutableState<Offset>,
    private val coroutineScope: CoroutineScope,
    private val doubleTapTextVisible: MutableState<Boolean>,
    private val scale: MutableFloatState,
    private val pagerState: PagerState,
    private val count: Int,
    private val scrollState: ScrollState,
) : PointerInputEventHandler {
    /**
     * Each gesture event takes exactly one path. A zoom factor other than exactly 1 only rescales,
     * and that event's pan is dropped. Otherwise the pan is clamped, turned into a page change or
     * sent to scrolling, depending on the current scale.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTransformGestures { _, pan, zoom, _ ->
            val panX = abs(pan.x)
            val panY = abs(pan.y)
            if (zoom == 1f) {
                if (scale.floatValue > 1f) {
                    // Calculate max pan values for both directions
                    val extraWidth = (this@ProductImageTransformHandler.size.value.width * scale.floatValue) - this@ProductImageTransformHandler.size.value.width
                    // The scaled image overhangs the box by extraWidth, half on each side: a width
                    // of 400 at scale 2 gives 400 extra and a limit of ±200.
                    val maxPanX = extraWidth / 2

                    val extraHeight = (this@ProductImageTransformHandler.size.value.height * scale.floatValue) - this@ProductImageTransformHandler.size.value.height
                    val maxPanY = extraHeight / 2
                    // Allow panning in both directions when zoomed
                    var newX = offset.value.x + pan.x
                    val newY = offset.value.y + pan.y

                    // Check if we're at edges and user is swiping
                    val isAtLeftEdge = offset.value.x >= maxPanX && pan.x > 0
                    // Edges are judged from the offset before this pan is applied. A positive x
                    // means the image is pushed right, so its left edge is showing.
                    val isAtRightEdge = offset.value.x <= -maxPanX && pan.x < 0

                    // Only a pan larger than 50 at an edge changes the page, and the offset is
                    // left unchanged. With offset.x at 200 and a limit of 200, a pan.x of 60
                    // launches animateToAdjacentPage, while a pan.x of 30 is clamped back to 200.
                    if ((isAtRightEdge && pan.x < -50) || (isAtLeftEdge && pan.x > 50)) {
                        // Swipe to next/prev image
                        coroutineScope.launch {
                            animateToAdjacentPage(pagerState, count, isAtLeftEdge, isAtRightEdge)
                        }
                    } else {
                        // Apply boundaries
                        newX = newX.coerceIn(-maxPanX, maxPanX)
                        val coercedY: Float = newY.coerceIn(-maxPanY, maxPanY)
                        offset.value = Offset(x = newX, y = coercedY)
                    }
                } else if (scale.floatValue <= 1f) {
                    // Not zoomed, allow vertical scroll
                    if (panY > panX) {
                        // Content scroll vertically
                        coroutineScope.launch {
                            // This runs in a coroutine because the gesture callback itself cannot
                            // suspend.
                            scrollByPan(scrollState, pan)
                        }
                    } else {
                        // Reset offset for horizontal swipe
                        offset.value = Offset.Zero
                    }
                }
            } else {
                // Pinch to zoom
                doubleTapTextVisible.value = true
                // Scale is multiplied, not added, so factors compound across events: scale 2 then
                // zoom 1.5 gives 3, clamped to maxScale.
                scale.floatValue = (scale.floatValue * zoom).coerceIn(minScale, maxScale)
            }
        }
    }
}
