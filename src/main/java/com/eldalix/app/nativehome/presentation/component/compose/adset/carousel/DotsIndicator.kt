/*
 * Draws a carousel page indicator: a centred, wrapping row of totalDots IndicatorDot items, where
 * the dot at selectedIndex gets the selected size, fill and border colours. Each dot receives its
 * own index, the total and onIndicatorClick, so dot clicks go back through the caller's callback.
 * The caller's autoplayContent is composed in the same row, after the last dot.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Set on the outer Box so UI tests can find the indicator.
 */
const val TEST_TAG_DOTS_INDICATOR = "dots-indicator"

@Suppress("ComposeUnstableReceiver", "LongMethod")
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DotsIndicator(
    modifier: Modifier = Modifier,
    totalDots: Int,
    selectedIndex: Int,
    selectedColor: Color = Color(0xFF909090),
    unSelectedColor: Color = Color(0xFFFFFFFF),
    selectedBorderColor: Color = Color(0x26000000),
    unSelectedBorderColor: Color = Color(0xFF909090),
    dotSize: Dp,
    selectedDotSize: Dp,
    onIndicatorClick: (Int) -> Unit,
    autoplayContent: @Composable () -> Unit
) {
    // The caller's modifier comes first; the Box then sizes to its content, adds 16 dp above the
    // dots and carries the test tag.
    Box(
        modifier = modifier
            .wrapContentSize()
            .padding(top = 16.dp)
            .testTag(TEST_TAG_DOTS_INDICATOR),
        contentAlignment = Alignment.TopStart
    ) {
        // With no item cap per column, the column never wraps and simply holds the single row
        // below.
        FlowColumn(
            verticalArrangement = Arrangement.Top,
            horizontalArrangement = Arrangement.Center,
            maxItemsInEachColumn = Integer.MAX_VALUE
        ) {
            // The row takes the full width minus 24 dp on each side and centres its children,
            // wrapping only when the dots no longer fit.
            FlowRow(
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center,
                verticalArrangement = Arrangement.Top,
                maxItemsInEachRow = Integer.MAX_VALUE
            ) {
                // With totalDots 4 and selectedIndex 1, dot 1 is drawn at selectedDotSize and dots
                // 0, 2 and 3 at dotSize. A selectedIndex outside the range leaves every dot
                // unselected, and totalDots of zero or less draws none.
                for (index in 0 until totalDots) {
                    IndicatorDot(
                        size = if (index == selectedIndex) selectedDotSize else dotSize,
                        color = if (index == selectedIndex) selectedColor else unSelectedColor,
                        borderColor = if (index == selectedIndex) {
                            selectedBorderColor
                        } else {
                            unSelectedBorderColor
                        },
                        index = index,
                        onIndicatorClick = onIndicatorClick,
                        totalNoOfDots = totalDots
                    )
                    // Logs once for each dot on every recomposition of this row.
                    Log.d("IndicatorDot", "dot nb. $index and total count $totalDots")
                }
                // Because it sits inside the FlowRow, it follows the dots and wraps with them.
                autoplayContent()
            }
        }
    }
}
