/*
 * Draws a horizontal row of pager dots, one for each index from 0 to count minus 1, and reports
 * taps through a callback. For each position it compares the index with selectedIndex to choose
 * the selected or plain size, fill and border. It then hands these values to IndicatorDot together
 * with the index and count. When count is zero or less no dots appear, and a selectedIndex outside
 * the range leaves every dot unselected.
 */
package com.eldalix.app.productlisting.presentation.component.component.criteo.pager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletColor

internal const val TEST_TAG_DOTS_INDICATOR = "pager-dots-indicator"

/**
 * No state is kept here, so the highlight moves only when the caller recomposes with a new
 * selectedIndex after onIndicatorClick fires.
 */
@Composable
fun DotsIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    selectedIndex: Int,
    selectedColor: Color = PalletColor.gray60,
    color: Color = PalletColor.white,
    selectedBorderColor: Color = Color(0x26000000),
    borderColor: Color = PalletColor.gray60,
    size: Float,
    selectedSize: Float,
    onIndicatorClick: (index: Int) -> Unit
) {
    // spacedBy puts 6dp between neighbouring dots and centres the group horizontally.
    Row(
        modifier = modifier
            .wrapContentHeight()
            .wrapContentWidth()
            .testTag(TEST_TAG_DOTS_INDICATOR),
        horizontalArrangement = Arrangement.spacedBy(space = 6.dp, alignment = Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        for (index in 0 until count) {
            val isSelected = index == selectedIndex
            // Sizes arrive as plain floats and are turned into dp when passed on, so a
            // selectedSize of 10 draws the chosen dot at 10.dp.
            val sizeValue = if (isSelected) selectedSize else size
            val surfaceColor = if (isSelected) selectedColor else color
            val surfaceBorderColor = if (isSelected) selectedBorderColor else borderColor

            // onIndicatorClick is passed through unchanged, so the callback receives whatever
            // index IndicatorDot reports for this position.
            IndicatorDot(
                size = sizeValue.dp,
                color = surfaceColor,
                borderColor = surfaceBorderColor,
                index = index,
                onIndicatorClick = onIndicatorClick,
                count = count
            )
        }
    }
}
