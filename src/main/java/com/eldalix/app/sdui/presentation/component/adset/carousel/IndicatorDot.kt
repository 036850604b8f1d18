/*
 * Draws one clickable carousel indicator dot and reports its zero-based index to the caller when
 * tapped. An outer box sized from a dimension resource is the touch target and holds button
 * semantics with a description built from Android string resources. An inner circular box draws
 * the dot itself and has its own description built from the localized string provider. A non-null
 * accessibilityText replaces both generated descriptions.
 */
package com.eldalix.app.sdui.presentation.component.adset.carousel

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.Translations.HomeLocalizedStringProvider
import com.eldalix.app.sdui.Translations.Keys

/**
 * Attached to the inner drawn dot, not the outer touch target, so UI tests find the visible
 * circle.
 */
const val TEST_TAG_INDICATOR_DOT = "indicator-dot"

/**
 * The modifier parameter is applied only to the inner dot, while the outer box always uses its
 * resource size; count is the total number of dots and appears only in the spoken text.
 */
@Composable
fun IndicatorDot(
    modifier: Modifier = Modifier,
    size: Dp,
    backgroundColor: Color,
    borderColor: Color,
    index: Int,
    onIndicatorClick: (Int) -> Unit,
    count: Int,
    accessibilityText: String? = null,
    isSelected: Boolean
) {
    // The provider may return null, and then every label below is null; a string template turns a
    // null label into the text "null".
    val localizedStrings = HomeLocalizedStringProvider.getLocalizedStrings()
    val inListLabel = localizedStrings?.get(Keys.IN_LIST)
    val promoLabel = localizedStrings?.get(Keys.PROMO)
    val ofLabel = localizedStrings?.get(Keys.OF)
    // These come from app resources and feed only the outer box, unlike the provider labels above,
    // which feed the inner dot.
    val promoAccessibilityLabel = stringResource(R.string.promo_label)
    val ofAccessibilityLabel = stringResource(R.string.of_accessibility_label)

    // Outer box is the clickable touch target; the inner box draws the dot itself.
    Box(
        modifier = Modifier
            .size(dimensionResource(id = R.dimen.carousel_dots_box_size))
            .clearAndSetSemantics {
                // The index is shown one-based: with index 0 and count 3 the text is the promo
                // label, then 1, the "of" label, then 3.
                contentDescription =
                    accessibilityText ?: "$promoAccessibilityLabel ${index + 1} $ofAccessibilityLabel $count"
                selected = isSelected
                // Marking the target as a button, with selected, lets a screen reader announce it
                // as a selectable control.
                role = Role.Button
            }
            .clickable { onIndicatorClick(index) },
        contentAlignment = Alignment.Center
    ) {
        // Modifier order matters: the border is drawn at full size, then the 1dp padding insets
        // the clip and background so the fill sits inside the border ring.
        Box(
            modifier = modifier
                .size(size)
                .border(1.dp, borderColor, CircleShape)
                .padding(1.dp)
                .clip(CircleShape)
                .background(backgroundColor)
                .testTag(TEST_TAG_INDICATOR_DOT)
                .clearAndSetSemantics {
                    // Same pattern as the outer description, with the "in list" label appended;
                    // index 1 of 4 reads as promo 2 of 4 in list.
                    contentDescription =
                        accessibilityText ?: "$promoLabel ${index + 1} $ofLabel $count $inListLabel"
                    selected = isSelected
                }
        )
    }
}
