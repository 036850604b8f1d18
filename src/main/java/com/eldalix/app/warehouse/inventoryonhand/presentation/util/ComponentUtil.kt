/*
 * Works out how many carousel items fit across a given width, never more than five.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.util

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.floor

class ComponentUtil {

    companion object {
        fun calculateItemPerPage(isTablet: Boolean, carousalWidth: Dp): Int {
            val itemWidth = if (isTablet) 67.dp else 40.dp
            val spacing = 8.dp  // Spacing between items
            val sidePadding = 80.dp  // Padding on both sides
            val itemSpan = itemWidth + spacing
            // Example: phone at 400.dp gives (400 - 80) / 48 = 6.67, floored to 6, then capped to
            // 5; widths below 80.dp give a negative count.
            val itemCount = floor((carousalWidth - sidePadding) / itemSpan).toInt()
            return if(itemCount> 5) 5 else itemCount
        }
    }

}
