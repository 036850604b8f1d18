/*
 * Renders a clickable "see all" link, meant to sit beside a heading, as a label followed by an
 * arrow icon in a row. The click handler and a fixed test tag are attached to the whole row, not
 * only to the label. When the subtitle is null or empty, the row is still emitted with the
 * caller's modifier and click handler, but it has no children.
 */
package com.eldalix.app.sdui.presentation.component.header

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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.util.getTextSize
import com.eldalix.app.sdui.util.hexToColor

/**
 * Fixed tag set on the row so tests can find the component whatever its label text is.
 */
const val TEST_TAG_HEADING_LINK_INDICATOR_COMPONENT = "heading-link-indicator-component"

@Composable
fun HeadingLinkIndicatorComponent(
    title: String,
    subtitle: String?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .testTag(TEST_TAG_HEADING_LINK_INDICATOR_COMPONENT)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The localized string is both the visible label and the start of the spoken description.
        val accessibilityDescription = stringResource(R.string.see_all)
        // The link is only shown when a subtitle is present
        if (!subtitle.isNullOrEmpty()) {
            Text(
                text = accessibilityDescription,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .clearAndSetSemantics {
                        // The semantics are cleared and replaced, so screen readers announce the
                        // label plus the title instead of the label alone. For a label "See all"
                        // and title "Deals" they read "See all Deals". The title is not drawn
                        // anywhere on screen.
                        contentDescription = "$accessibilityDescription $title"
                        role = Role.Button
                    },
                color = hexToColor("#0060A9"),
                fontSize = getTextSize(14, 16, LocalConfiguration.current),
                fontFamily = LocalCostcoTypography.current.fontFamily,
            )
            // A null description keeps the arrow decorative, and Color.Unspecified draws the image
            // in its own colors without a tint.
            Icon(
                painter = painterResource(id = R.drawable.icon_right_arrow_blue),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                tint = Color.Unspecified,
            )
        }
    }
}
