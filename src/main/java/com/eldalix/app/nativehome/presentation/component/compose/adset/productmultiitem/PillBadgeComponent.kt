/*
 * Draws a clickable tag-shaped badge: a colored block with rounded left corners holds the optional
 * text, and a triangle icon tinted the same color follows it on the right. Both colors come from
 * data.backgroundColor through hexToColor and fall back to defaultBgColor when it is null. A tap
 * anywhere on the outer row passes SDUIComponentTypeEnum.PillBadge and the whole model to the
 * click handler. The test tag sits on the outer row, so tests match the full badge.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.productmultiitem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.nativehome.ui.defaultBgColor

const val TEST_TAG_PILL_BADGE_COMPONENT = "pill-badge-component"

@Composable
fun PillBadgeComponent(
    modifier: Modifier = Modifier,
    data: PillBadgeComponentModel,
    clickHandler: NativeHomeComponentClickHandler,
) {
    // The value is read once so the block and the triangle always resolve the same color, with the
    // null fallback applied at each use.
    val backgroundColor =
        data.backgroundColor
    // Padding comes first in the chain, so the 4.dp bottom gap lies outside the click area and the
    // test-tagged bounds.
    Row(
        modifier = modifier
            .padding(bottom = 4.dp)
            .wrapContentSize()
            .focusable(false)
            .clickable(
                onClick = {
                    clickHandler.onNativeHomeUIComponentClicked(
                        SDUIComponentTypeEnum.PillBadge,
                        data,
                    )
                },
            )
            .testTag(TEST_TAG_PILL_BADGE_COMPONENT),
        verticalAlignment = Alignment.Top,
    ) {
        // Only the left corners are rounded, and both this block and the icon are 18.dp tall, so
        // the block's flat right edge meets the triangle.
        Row(
            modifier = Modifier
                .height(18.dp)
                .background(
                    color = backgroundColor?.hexToColor() ?: defaultBgColor,
                    shape = RoundedCornerShape(topStart = 3.dp, bottomStart = 3.dp),
                ),
            verticalAlignment = Alignment.Top,
        ) {
            // When text is null the block has no child and wraps to zero width, so only the
            // triangle is visible.
            data.text?.let {
                // clearAndSetSemantics replaces the text's own semantics with a description equal
                // to the same string, and focusable lets accessibility focus land on it.
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .focusable()
                        .clearAndSetSemantics { contentDescription = it }
                        .align(Alignment.CenterVertically),
                    color = hexToColor("#FFFFFF"),
                    fontSize = 8.sp,
                    fontFamily = FontFamily(Font(com.eldalix.app.ui.R.font.helvetica_neue)),
                    lineHeight = 14.sp,
                )
            }
        }
        // The icon's description is data.text, so with no text it becomes decorative; its tint
        // uses the same resolved color as the block.
        Icon(
            painter = painterResource(id = R.drawable.badge_triangle),
            contentDescription = data.text,
            modifier = Modifier
                .align(Alignment.Top)
                .height(18.dp),
            tint = backgroundColor?.hexToColor() ?: defaultBgColor,
        )
    }
}
