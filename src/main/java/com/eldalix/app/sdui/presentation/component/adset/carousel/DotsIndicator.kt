/*
 * Draws a centered row of carousel page dots, one per page, and then caller-supplied autoplay
 * content in the same row. The dot at selectedIndex gets the selected fill, border and size, and
 * every other dot gets the unselected set. Each dot receives its index and the click callback, so
 * reacting to a tap is left to the caller. When accessibility is enabled, each dot also gets a
 * spoken label built from its 1-based position and the total count.
 */
package com.eldalix.app.sdui.presentation.component.adset.carousel

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.R

/**
 * Set on the outer Box so tests can locate the whole indicator.
 */
const val TEST_TAG_DOTS_INDICATOR = "dots-indicator"

@Composable
fun DotsIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    selectedIndex: Int,
    selectedColor: Color = PalletColor.gray60,
    unselectedColor: Color = PalletColor.white,
    selectedBorderColor: Color = PalletColor.black.copy(0.15f),
    unselectedBorderColor: Color = PalletColor.gray60,
    unselectedSize: Float,
    selectedSize: Float,
    onIndicatorClick: (Int) -> Unit,
    contentDescription: String?,
    accessibilityEnabled: Boolean,
    autoplayContent: @Composable () -> Unit
) {
    Box(
        modifier = modifier
            .wrapContentSize()
            .padding(top = 16.dp)
            .testTag(TEST_TAG_DOTS_INDICATOR),
        contentAlignment = Alignment.TopStart
    ) {
        FlowColumn(
            horizontalArrangement = Arrangement.Center,
        ) {
            // The row fills the available width minus 24dp on each side, so dots that don't fit
            // wrap onto further centered lines.
            FlowRow(
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center
            ) {
                // A count of zero or less draws no dots, only the autoplay content. A
                // selectedIndex outside 0 until count leaves every dot styled as unselected.
                for (i in 0 until count) {
                    val color = if (i == selectedIndex) {
                        selectedColor
                    } else {
                        unselectedColor
                    }
                    val borderColor =
                        if (i == selectedIndex) {
                            selectedBorderColor
                        } else {
                            unselectedBorderColor
                        }
                    // Sizes are plain floats read as dp, so a selectedSize of 10f becomes 10.dp
                    // when passed below.
                    val size = if (i == selectedIndex) {
                        selectedSize
                    } else {
                        unselectedSize
                    }
                    val selected = i == selectedIndex
                    // Spoken label, e.g. "<description> page 2 of 5", only when accessibility is enabled
                    val accDescription =
                        if (accessibilityEnabled) "${contentDescription?.let { "$it " }.orEmpty()}page ${i + 1} ${
                            stringResource(R.string.of_accessibility_label)
                        } $count" else null
                    // With a null contentDescription, the let/orEmpty step drops both the prefix
                    // and its trailing space, so the label starts at "page".
                    IndicatorDot(
                        size = size.dp,
                        backgroundColor = color,
                        borderColor = borderColor,
                        index = i,
                        onIndicatorClick = onIndicatorClick,
                        count = count,
                        accessibilityText = accDescription,
                        isSelected = selected
                    )
                    // This logs once per dot each time the row recomposes.
                    Log.d("IndicatorDot", "dot nb. $i and total count $count")
                }
                // The content sits after the last dot inside the same FlowRow, so it wraps along
                // with the dots.
                autoplayContent()
            }
        }
    }
}
