/*
 * Draws one circular pager indicator dot: a 1dp ring in the border color around a clipped fill in
 * the background color, tagged for UI tests. Tapping it passes its own index back to the caller.
 * Its screen-reader text is built from localized strings and replaces any semantics of its
 * children, giving the dot's one-based position out of count.
 */
package com.eldalix.app.nativesearch.presentation.component.component.criteo.pager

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

import com.eldalix.app.sdui.Translations.HomeLocalizedStringProvider
import com.eldalix.app.sdui.Translations.Keys

/**
 * The same tag goes on every dot, so tests find all dots through this one value.
 */
const val TEST_TAG_INDICATOR_DOT = "indicator-dot"

@Composable
internal fun IndicatorDot(
    modifier: Modifier = Modifier,
    size: Dp,
    backgroundColor: Color,
    borderColor: Color,
    index: Int,
    onIndicatorClick: (Int) -> Unit,
    count: Int
) {
    // Strings are fetched on each composition, and a null provider result makes all four lookups
    // below null.
    val localizedStrings = HomeLocalizedStringProvider.getLocalizedStrings()
    val listOfText = localizedStrings?.get(Keys.LIST_OF)
    val itemText = localizedStrings?.get(Keys.ITEMS)
    val promoTextHip = localizedStrings?.get(Keys.PROMO)
    val promoTextofHip = localizedStrings?.get(Keys.OF)
    // padding(1.dp) comes after the border so the clipped fill sits inside the ring. For index 2
    // and count 5, the description is the PROMO text, 3, the OF text, a space, then 5.
    Box(
        modifier = modifier
            .size(size)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = CircleShape,
            )
            .padding(1.dp)
            .clip(CircleShape)
            .background(color = backgroundColor)
            .testTag(TEST_TAG_INDICATOR_DOT)
            .clearAndSetSemantics {
                // The first dot also announces the list size before its own position
                contentDescription = (if (index == 0) listOfText + count + itemText else "") + promoTextHip + (index + 1) + promoTextofHip + " " + count
            }
            .clickable {
                // Reports the tapped indicator position to the caller
                onIndicatorClick(index)
            }
    )
}
