/*
 * Draws a raised white card holding one tappable row that pairs a text label with a drawable icon,
 * with iconFirst choosing their order and layout. The card gets its own fixed modifier chain,
 * while the caller's modifier is applied only to the inner row. Taps anywhere on the card go
 * through one click handler, which runs onClick only while enabled is true. The row's semantics
 * are replaced so that screen readers hear a single button instead of separate text and image
 * nodes.
 */
package com.eldalix.app.sdui.presentation.component.labelWithIcon

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_5
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12

@Composable
fun LabelWithIconOnCardComponent(
    modifier: Modifier = Modifier,
    contentDescription: String?,
    label: String,
    @DrawableRes icon: Int,
    iconFirst: Boolean = false,
    enabled: Boolean,
    onClick: () -> Unit = {},
) {
    // Starts from a fresh Modifier rather than the modifier parameter, so caller styling does not
    // reach the card. The clickable stays attached even when disabled: the tap is still consumed,
    // but onClick is skipped.
    Card(
        modifier =
            Modifier
                .padding(vertical = dp_8)
                .wrapContentHeight()
                .background(Color.White, shape = RoundedCornerShape(dp_4))
                .clickable { if (enabled) onClick() },
        elevation = dp_5,
    ) {
        Row(
            modifier =
                modifier
                    .padding(horizontal = dp_8)
                    .clearAndSetSemantics {
                        // A null contentDescription falls back to the label. Clearing the
                        // children's semantics also hides the Image's own contentDescription, so
                        // the label is not announced twice.
                        this.contentDescription = contentDescription ?: label
                        role = Role.Button
                    },
            horizontalArrangement = Arrangement.spacedBy(dp_4),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // In the icon-first branch the text has no fixed width and grows with its content up
            // to the row's space, ending in an ellipsis after one line.
            if (iconFirst) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = label,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    contentScale = ContentScale.None,
                )

                Text(
                    text = label,
                    color = defaultTextColor,
                    fontSize = sp_12,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            } else {
                // Label takes a third of the screen width, less a small margin
                val width = LocalConfiguration.current.screenWidthDp / 3 - 10

                // The fixed width is found by integer division on the screen width in dp: a 360dp
                // screen gives 360 / 3 - 10 = 110dp, and a 412dp screen gives 137 - 10 = 127dp.
                // Longer labels are cut to one ellipsized line, so the icon after the text stays
                // in view.
                Text(
                    text = label,
                    modifier = Modifier.width(width.dp),
                    color = defaultTextColor,
                    fontSize = sp_12,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // The icon box is pinned to 16 by 16 dp with 4dp vertical padding.
                // ContentScale.None draws the drawable at its own size instead of scaling it to
                // that box.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = label,
                    modifier =
                        Modifier
                            .padding(vertical = 4.dp)
                            .width(dp_16)
                            .height(dp_16),
                    contentScale = ContentScale.None,
                )
            }
        }
    }
}

/**
 * Previews the default branch, with the text first and a fixed-width label followed by the icon.
 */
@Composable
@Preview
private fun LabelWithIconOnCardPreview() {
    LabelWithIconOnCardComponent(
        contentDescription = null,
        label = stringResource(R.string.sort_label),
        icon = R.drawable.ic_chevron_down,
        iconFirst = false,
        enabled = true,
        onClick = {},
    )
}

/**
 * Previews the iconFirst branch, where the image comes before an unconstrained label.
 */
@Composable
@Preview
private fun LabelWithIconFirstOnCardPreview() {
    LabelWithIconOnCardComponent(
        contentDescription = null,
        label = stringResource(R.string.filter_label),
        icon = R.drawable.ic_filter,
        iconFirst = true,
        enabled = true,
        onClick = {},
    )
}
