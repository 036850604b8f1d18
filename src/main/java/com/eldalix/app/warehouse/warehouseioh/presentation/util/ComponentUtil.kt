/*
 * Works out how many items fit on one page of a horizontal row of items.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.util

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.floor

class ComponentUtil {
    companion object {
        fun calculateItemPerPage(isWide: Boolean, containerWidth: Dp): Int {
            val itemWidth = if (isWide) 67.dp else 40.dp
            val spacing = 8.dp
            val containerPadding = 80.dp
            val itemTotalWidth = itemWidth + spacing
            // For example, a narrow item at 400dp gives floor(320 / 48) = 6, which is capped to 5.
            // Widths under 80dp give zero or a negative count.
            val itemPerPage =
                floor((containerWidth - containerPadding).value / itemTotalWidth.value).toInt()
            return if (itemPerPage > 5) 5 else itemPerPage
        }
    }
}
