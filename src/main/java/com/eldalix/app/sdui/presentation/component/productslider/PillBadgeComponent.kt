/*
 * Renders a clickable tag-shaped badge: a label box rounded on its leading corners, followed by a
 * triangle image tinted the same color, so the two read as one arrow-ended pill. The color comes
 * from the model's hex background color, or a default badge color when that is null. Nothing is
 * drawn inside the outer row when the model's text is null. Tapping the label hands the whole
 * model back to the caller. The label's font size and line height are divided by the current font
 * scale, so its on-screen size stays fixed whatever the system text-size setting is.
 */
package com.eldalix.app.sdui.presentation.component.productslider

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ui.defaultBadgeBgColor
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_10
import com.eldalix.app.ui.theme.sp_18

/**
 * Applied to the outer row, so tests find the row even when it has no label inside it.
 */
const val TEST_TAG_PILL_BADGE_COMPONENT = "pill-badge-component"

/**
 * The callback receives the same model instance that was rendered, so a caller with many badges
 * can tell which one was tapped.
 */
@Composable
fun PillBadgeComponent(
    modifier: Modifier = Modifier,
    data: PillBadgeComponentModel,
    onPillBadgeClicked: (PillBadgeComponentModel) -> Unit
) {
    val configuration = LocalConfiguration.current
    // The user's system text-size multiplier, for example 1.0 by default or 1.3 for larger text.
    // It is the divisor used below to cancel out sp scaling.
    val currentTextScale = configuration.fontScale
    val maxTextScale = 1.2f
    // Used to convert between sp and pixels for the scaled text sizes.
    val density: Density = LocalDensity.current
    currentTextScale.coerceAtMost(maxTextScale)

    // Wraps its content. The 4 dp bottom padding still applies when the row is empty, leaving a 4
    // dp tall gap.
    Row(
        modifier = modifier
            .wrapContentSize()
            .padding(bottom = dp_4)
            .focusable(false)
            .focusable()
            .testTag(TEST_TAG_PILL_BADGE_COMPONENT),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // When text is null, neither the label nor the triangle is composed. The label box's
        // background is rounded only on its start corners, leaving a square end where the triangle
        // attaches.
        data.text?.let { text ->
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .focusable()
                    .focusProperties { canFocus = true }
                    .clickable { onPillBadgeClicked(data) }
                    .clearAndSetSemantics {
                        // clearAndSetSemantics drops the child Text's own semantics and exposes
                        // only this description and the Button role, so accessibility services
                        // announce the badge once, as a button.
                        contentDescription = data.text.toString()
                        role = Role.Button
                    }
                    .background(
                        color = data.backgroundColor?.hexToColor() ?: defaultBadgeBgColor,
                        shape = RoundedCornerShape(
                            topStart = dp_3,
                            bottomStart = dp_3
                        ),
                    )
                    .padding(end = dp_4),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                ) {
                // Worked example with density 2 and font scale 1.5: 10 sp becomes 30 px, divided
                // by 1.5 gives 20 px, and toSp gives about 6.67 sp. That renders as 20 px, the
                // same as 10 sp at scale 1.0. Line height is handled the same way. This holds
                // while the density's font scale matches the configuration's.
                Text(
                    modifier = Modifier
                        .padding(start = dp_4, end = dp_4)
                        .align(Alignment.CenterVertically),
                    text = text,
                    color = "#FFFFFF".hexToColor(),
                    fontSize = with(density) {
                        (sp_10.toPx() / currentTextScale).toSp()
                    },
                    overflow = TextOverflow.Clip,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = with(density) {
                        (sp_18.toPx() / currentTextScale).toSp()
                    },
                    maxLines = 1,
                    softWrap = false
                )
            }
            // The image is 11 dp wide and stretched to the row's height by FillBounds. It is
            // tinted with the same expression as the label background, so the two colors always
            // match. Its null description keeps it out of accessibility, since the label already
            // describes the badge.
            Image(
                painter = painterResource(R.drawable.badge_triangle),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentHeight()
                    .width(width = 11.dp),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(
                    data.backgroundColor?.hexToColor() ?: defaultBadgeBgColor
                ),
            )
        }
    }
}
