/*
 * Draws a full-width, theme-colored header row with an optional title and subtitle stacked on the
 * left and an optional link text with a right chevron on the right. The whole row is tappable, and
 * a tap publishes a header click event carrying clickValue into the caller's MutableStateFlow, so
 * whoever collects that flow reacts to it. A null or blank string drops only its own piece of the
 * layout.
 */
package com.eldalix.app.sdui.presentation.component.productconcierge

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.ProductConciergeHeaderClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ConciergeTheme
import com.eldalix.app.sdui.util.getBorderColorFromTheme
import com.eldalix.app.sdui.util.getConciergeTextColor
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * flow defaults to null, which leaves the row clickable but inert; a tap emits only when flow is
 * present and clickValue is non-blank.
 */
@Composable
fun ProductConciergeHeader(
    title: String?,
    subtitle: String?,
    linkText: String?,
    clickValue: String?,
    flow: MutableStateFlow<OnUiClickEvent>? = null,
    productConciergeTheme: ConciergeTheme
) {
    // The theme's border color fills the whole row background, while conciergeTextColor tints only
    // the chevron; all text stays white whatever the theme.
    val borderColor = getBorderColorFromTheme(productConciergeTheme)
    val conciergeTextColor = getConciergeTextColor(productConciergeTheme)
    val typography = LocalCostcoTypography.current

    // One base style is shared by every text: the subtitle and link reuse it through copy with
    // regular weight, so a size or color change here affects all three.
    val starScheduleDeliveryMessageTextStyle = TextStyle(
        color = PalletColor.white,
        fontWeight = PalletFontWeight.bold,
        fontFamily = typography.fontFamily,
        fontSize = sp_14,
        lineHeight = sp_18
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(borderColor)
            .padding(dp_16)
            .clickable {
                if (!clickValue.isNullOrBlank() && flow != null) {
                    // Assigning value replaces the flow's current event, so collectors see the
                    // latest tap rather than a queue of taps.
                    flow.value = ProductConciergeHeaderClickEvent(clickValue)
                }
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Left column - title + subtitle
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            if (!title.isNullOrBlank()) {
                Text(
                    text = title,
                    style = starScheduleDeliveryMessageTextStyle
                )
            }

            if (!subtitle.isNullOrBlank()) {
                // The spacer lives inside the subtitle check, so there is no gap without a
                // subtitle; with no title, the subtitle still starts after this 4dp gap.
                Spacer(modifier = Modifier.height(dp_4))
                Text(
                    text = subtitle,
                    style = starScheduleDeliveryMessageTextStyle.copy(fontWeight = PalletFontWeight.regular)
                )
            }
        }

        // Right side - link + chevron
        if (!linkText.isNullOrBlank()) {
            // The left column has weight 1f, so this row is measured at its natural width first
            // and long titles wrap instead of pushing the link off screen.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = linkText,
                    style = starScheduleDeliveryMessageTextStyle.copy(fontWeight = PalletFontWeight.regular)
                )

                // A null contentDescription marks the chevron as decorative, leaving the link text
                // to carry the meaning for accessibility.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.chevron_right),
                    contentDescription = null,
                    tint = conciergeTextColor
                )
            }
        }
    }
}
