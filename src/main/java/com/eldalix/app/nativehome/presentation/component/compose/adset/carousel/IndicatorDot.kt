/*
 * Draws one carousel indicator dot. An outer box, sized from a dimension resource, forwards taps
 * with this dot's index and centers a bordered, filled circle of the given size. The circle's
 * semantics are replaced by one spoken label.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldalix.app.nativehome.R

const val TEST_TAG_INDICATOR_DOT = "indicator-dot"

@Composable
fun IndicatorDot(
    modifier: Modifier = Modifier,
    size: Dp,
    color: Color,
    borderColor: Color,
    index: Int,
    onIndicatorClick: (Int) -> Unit,
    totalNoOfDots: Int
) {
    // Uses a fresh Modifier, so the caller's modifier styles only the inner circle, and the tap
    // area keeps the resource size whatever size is passed.
    Box(
        modifier = Modifier
            .size(dimensionResource(R.dimen.carousel_dots_box_size))
            .clickable { onIndicatorClick(index) },
        contentAlignment = Alignment.Center,
    ) {
        // Padding after the border but before clip and background insets the fill by 1dp, which
        // keeps the border ring visible around it.
        Box(
            modifier
                .size(size)
                .border(
                    width = 1.dp,
                    color = borderColor,
                    shape = CircleShape,
                )
                .padding(1.dp)
                .clip(CircleShape)
                .background(color)
                .testTag(TEST_TAG_INDICATOR_DOT)
                .clearAndSetSemantics {
                    // Only the first dot adds the list size. Index 0 of 3 reads "List of 3 items
                    // Promo 1 of 3", and index 2 of 3 reads "Promo 3 of 3".
                    contentDescription = "${if (index == 0) "List of " + totalNoOfDots + " items " else ""}Promo ${index + 1} of $totalNoOfDots"
                },
        )
    }
}
