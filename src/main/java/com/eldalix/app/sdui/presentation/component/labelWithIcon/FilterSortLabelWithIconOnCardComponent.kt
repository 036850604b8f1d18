/*
 * Draws a label and a drawable icon side by side in a row on a blue card that can be clicked. A
 * single composable picks one of two layouts based on iconFirst: icon then white text, or
 * fixed-width text then a small icon. The whole row is exposed to accessibility as one button. A
 * preview renders the icon-first layout.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.theme.dp_0
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_21

/**
 * The caller's modifier is applied to the inner Row, not to the Card. The Card always builds its
 * own modifier chain.
 */
@Composable
fun FilterSortLabelWithIconOnCardComponent(
    modifier: Modifier = Modifier,
    customDescription: String?,
    label: String,
    @DrawableRes iconRes: Int,
    iconFirst: Boolean = false,
    isClickable: Boolean,
    onClick: () -> Unit = {},
) {
    // Clicks are forwarded only while the card is clickable
    val onClickAction = remember(isClickable, onClick) { { if (isClickable) onClick() } }
    // The clickable modifier is attached whether or not isClickable is set. The flag only decides
    // whether onClickAction calls onClick, so taps on a non-clickable card are accepted and then
    // ignored.
    Card(
        modifier = Modifier
            .padding(vertical = dp_0)
            .wrapContentHeight()
            .background(PalletColor.costcoBlue, shape = RoundedCornerShape(dp_0))
            .clickable(onClick = onClickAction),
        elevation = dp_0,
    ) {
        Row(
            modifier = modifier
                .background(PalletColor.costcoBlue)
                .padding(horizontal = dp_0)
                .clearAndSetSemantics {
                    // clearAndSetSemantics discards the semantics of the child Image and Text, so
                    // their own descriptions are not announced. Screen readers hear only this
                    // text, which is customDescription when it is non-null and the label
                    // otherwise.
                    contentDescription = customDescription ?: label
                    role = Role.Button
                },
            horizontalArrangement = Arrangement.spacedBy(dp_4),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With iconFirst the icon comes first and the text is white, with no width limit.
            // Otherwise the text comes first in defaultTextColor at a third of the screen width,
            // followed by a 16-by-16 icon.
            if (iconFirst) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = label,
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    contentScale = ContentScale.None,
                )
                // When isTablet() returns true, the text uses the larger font size and the 23.4sp
                // line height; otherwise it uses the smaller pair. Long labels stay on one line
                // and end in an ellipsis.
                Text(
                    text = label,
                    style = TextStyle(
                        color = PalletColor.white,
                        fontSize = if (isTablet()) sp_18 else sp_14,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = if (isTablet()) 23.4.sp else sp_21,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            } else {
                // The width uses integer division of the screen width in dp. For example, a 411dp
                // screen gives 137dp, and a label longer than that is cut with an ellipsis.
                Text(
                    text = label,
                    modifier = Modifier.width((LocalConfiguration.current.screenWidthDp / 3).dp),
                    color = defaultTextColor,
                    fontSize = sp_12,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )

                // ContentScale.None draws the drawable at its own size instead of scaling it into
                // the 16-by-16 box.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = label,
                    modifier = Modifier
                        .padding(vertical = dp_4)
                        .width(dp_16)
                        .height(dp_16),
                    contentScale = ContentScale.None,
                )
            }
        }
    }
}

@Preview
@Composable
private fun LabelWithIconFirstOnCardPreview() {
    // The preview passes a null customDescription, so the accessibility text falls back to the
    // filter label string.
    FilterSortLabelWithIconOnCardComponent(
        isClickable = true,
        label = stringResource(id = R.string.filter_label),
        iconRes = R.drawable.ic_filter,
        iconFirst = true,
        customDescription = null,
    )
}
