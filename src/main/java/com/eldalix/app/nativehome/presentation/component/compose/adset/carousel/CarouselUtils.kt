package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

import androidx.compose.ui.geometry.Rect

// Top buffer height for checking element visibility in pixels
private const val TOP_BUFFER_HEIGHT = 400f
/**
 * Shifts the rect up by the buffer, caps its bottom at the container and returns the visible share
 * as a percentage, e.g. top 500, bottom 900, container 1000 gives 400 / 1000 = 40%.
 */
fun calculateVisiblePercentage(
    rect: Rect,
    containerHeight: Float
): Float {
    // Adjust rect top by subtracting the top buffer height
    val adjustedRectTop = rect.top - TOP_BUFFER_HEIGHT

    // Calculate the visible portion of the element within the adjusted container height
    val visibleTop = adjustedRectTop
    val visibleBottom = (rect.bottom - TOP_BUFFER_HEIGHT).coerceAtMost(containerHeight) // Adjusted rect bottom within container bounds
    val visibleHeight = (visibleBottom - visibleTop).coerceAtLeast(0f) // Ensure the visible height is not negative

    // Calculate the visibility percentage relative to the entire container height
    return if (containerHeight > 0) {
        (visibleHeight / containerHeight) * 100f
    } else {
        0f // Return 0% if container height is zero to avoid division by zero
    }
}
