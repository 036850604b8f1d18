package com.eldalix.app.nativesearch.util

import android.content.Context

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Tests only the element's top-left corner against the display size, bounds included, so an
 * element whose corner is on screen counts as visible.
 */
fun isViewVisible(
    context: Context,
    layoutCoordinates: LayoutCoordinates,
): Boolean {
    // Get the position of the element relative to the root layout
    val position = layoutCoordinates.localToRoot(Offset.Zero)
    val screenWidth = context.resources.displayMetrics.widthPixels
    val screenHeight = context.resources.displayMetrics.heightPixels

    // Check if the element is within the screen bounds
    val visible =
        position.x >= 0 &&
            position.x <= screenWidth &&
            position.y >= 0 &&
            position.y <= screenHeight

    return visible
}
