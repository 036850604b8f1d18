/*
 * Draws a heading's trailing row: a tappable "see all" label followed by a right-arrow icon, or an
 * empty row when text is null or empty. The label and its spoken description both come from string
 * resources, and only the label carries onClick.
 */
package com.eldalix.app.nativehome.presentation.component.compose.heading

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.eldalix.app.nativehome.R
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.util.getTextSize
import com.eldalix.app.sdui.util.hexToColor

/**
 * Tag set on the row so UI tests can find this component.
 */
const val TEST_TAG_HEADING_LINK_INDICATOR_COMPONENT = "heading-link-indicator-component"

@Composable
fun HeadingLinkIndicatorComponent(
    text: String?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    return Row(
        modifier = modifier
            .testTag(TEST_TAG_HEADING_LINK_INDICATOR_COMPONENT),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The label shown is always seeAllText. The text argument is only checked for null or
        // empty and is never drawn.
        val seeAllText = stringResource(R.string.see_all)
        val viewHeaderAllAccessibilityTextType = stringResource(R.string.accessibility_button)
        if (!text.isNullOrEmpty()) {
            Text(
                text = seeAllText,
                color = hexToColor("#0060A9"),
                fontFamily = LocalCostcoTypography.current.fontFamily,
                fontSize = getTextSize(14, 16, LocalConfiguration.current),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .semantics(false) {
                        // Screen readers hear the see-all string followed by the accessibility
                        // button string. semantics(false) means this node does not merge its
                        // descendants.
                        contentDescription = "$seeAllText $viewHeaderAllAccessibilityTextType"
                    }
                    .clickable(
                        onClick = onClick
                    )
            )

            // A null contentDescription keeps the arrow out of accessibility, and
            // Color.Unspecified draws the drawable in its own colors. The icon has no clickable
            // modifier, so taps on it do not call onClick.
            Icon(
                painter = painterResource(R.drawable.icon_right_arrow_blue),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}
