/*
 * Converts a rect's height into a percentage of totalHeight, giving 0 when totalHeight is zero or
 * negative; top 0, bottom 50 and total 200 give 25.
 */
package com.eldalix.app.sdui.presentation.component.adset.carousel

import androidx.compose.ui.geometry.Rect

internal fun calculateVisiblePercentage(rect: Rect, totalHeight: Float): Float {
    val visibleHeight = rect.bottom - rect.top
    return if (totalHeight > 0) {
        (visibleHeight / totalHeight) * 100f
    } else {
        0f
    }
}
