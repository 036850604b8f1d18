/*
 * Renders a member-only badge as a row holding a fixed logo icon followed by the model's text,
 * laid out left to right and aligned to the top. The caller's modifier applies only to the outer
 * row. The text sets its own color, font and sizes, and only its content comes from the model.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.productmultiitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.model.adset.productmulititem.MemberOnlyBadgeItemComponentModel
import com.eldalix.app.nativehome.presentation.component.util.hexToColor

/**
 * Tests use this tag to find the text label, not the whole row.
 */
const val TEST_TAG_MEMBER_ONLY_COMPONENT = "member-only-component"

@Suppress("LongMethod")
@Composable
fun MemberOnlyBadgeItemComponent(data: MemberOnlyBadgeItemComponentModel, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Color.Unspecified makes Icon draw the drawable in its own colors rather than tinting it
        // with the content color; the 4.dp top padding moves it down from the row's top edge.
        Icon(
            painter = painterResource(id = R.drawable.costco_c_filled),
            contentDescription = stringResource(id = R.string.costco_logo),
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 4.dp,
                    end = 8.dp,
                    bottom = 2.dp,
                ),
            tint = Color.Unspecified,
        )
        // Because the row aligns children to the top, the icon stays beside the first line when
        // long text wraps; the 20.sp line height gives 6.sp more than the 14.sp font size.
        Text(
            text = data.text,
            modifier = Modifier.testTag(TEST_TAG_MEMBER_ONLY_COMPONENT),
            color = hexToColor("#333333"),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(com.eldalix.app.ui.R.font.helvetica_neue)),
            lineHeight = 20.sp,
        )
    }
}
