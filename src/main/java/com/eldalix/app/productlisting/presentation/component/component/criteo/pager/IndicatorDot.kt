/*
 * Draws one circular pager indicator dot with a 1dp border around a filled centre. The dot is
 * tagged for tests, and a tap reports its own index back to the caller.
 */
package com.eldalix.app.productlisting.presentation.component.component.criteo.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The same tag is applied to every dot, so tests can find all the dots with one lookup.
 */
const val TEST_TAG_INDICATOR_DOT = "indicator-dot"

@Composable
fun IndicatorDot(
    modifier: Modifier = Modifier,
    size: Dp,
    color: Color,
    borderColor: Color,
    index: Int,
    onIndicatorClick: (Int) -> Unit,
    count: Int
) {
    // The border is drawn at the full size first. The 1dp padding and clip then shrink the filled
    // circle to sit inside it. For index 0 and count 3 the description reads "List of 3 items
    // Promo 1 of 3", while index 2 gives "Promo 3 of 3".
    Box(
        modifier = modifier
            .size(size)
            .border(1.dp, borderColor, CircleShape)
            .padding(1.dp)
            .clip(CircleShape)
            .background(color)
            .testTag(TEST_TAG_INDICATOR_DOT)
            .clearAndSetSemantics {
                // The first dot also announces the total number of promos
                contentDescription = (if (index == 0) {
                    "List of " + count + " items "
                } else {
                    ""
                }) + "Promo " + (index + 1) + " of $count"
            }
            .clickable(onClick = {
                onIndicatorClick(index)
            })
    )
}
