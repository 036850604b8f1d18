package com.eldalix.app.nativesearch.presentation.component.component.criteo.pager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletColor

internal const val TEST_TAG_DOTS_INDICATOR = "pager-dots-indicator"

/**
 * A Composable function that displays a horizontal row of dots as an indicator for a pager or list of items.
 *
 * This component dynamically generates a sequence of dots, with the tapped dot becoming larger or changing color to indicate
 * the currently selected item. Clicking on a dot triggers an action to update the selection.
 *
 * @param modifier Modifier to apply to the dots container, such as padding or alignment adjustments.
 * @param dotsCount The total number of dots (items) to display in the indicator.
 * @param selectedIndex The index of the currently selected item. The corresponding dot will be highlighted.
 * @param dotColor Color of the dot that is currently selected. Default is `PalletColor.gray60`.
 * @param dotBorderColor Color of the dots that are NOT selected. Default is `PalletColor.white`.
 * @param dotSelectedColor Border color of the dot that is currently selected. Default is `PalletColor.white`.
 * @param dotBorderColorUnSelected Border color of the dots that are NOT selected. Default is `PalletColor.gray60`.
 * @param unSelectedSize Size (dp) of the unselected dot.
 * @param selectedSize Size (dp) of the selected dot.
 * @param onIndicatorClick Callback triggered when a dot is clicked, providing the index of the clicked dot.
 */
@Composable
fun DotsIndicator(
    modifier: Modifier = Modifier,
    dotsCount: Int,
    selectedIndex: Int,
    dotColor: Color = PalletColor.gray60,
    dotBorderColor: Color = PalletColor.white,
    dotSelectedColor: Color = PalletColor.white,
    dotBorderColorUnSelected: Color = PalletColor.gray60,
    unSelectedSize: Dp,
    selectedSize: Dp,
    onIndicatorClick: (Int) -> Unit
) {

    // Dots sit 6dp apart and are centred as a group within the row.
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .wrapContentHeight()
            .wrapContentWidth().testTag(TEST_TAG_DOTS_INDICATOR)
    ) {
        // A dotsCount of zero or less draws no dots. A selectedIndex outside 0 until dotsCount
        // leaves every dot in the unselected style.
        repeat(times = dotsCount) {
            // The selected dot is filled with dotColor, has a dotSelectedColor border and uses
            // selectedSize. Every other dot is filled with dotBorderColor and has a
            // dotBorderColorUnSelected border. The click callback is passed through unchanged.
            IndicatorDot(
                size = if (it == selectedIndex) selectedSize else unSelectedSize,
                backgroundColor = if (it == selectedIndex) dotColor else dotBorderColor,
                borderColor = if (it == selectedIndex) dotSelectedColor else dotBorderColorUnSelected,
                index = it,
                onIndicatorClick = onIndicatorClick,
                count = dotsCount
            )
        }
    }
}
