/*
 * Draws a members-only badge as a horizontal row: a logo icon, then a label. The label's text,
 * color, size and font all come from resources, theme tokens and fixed values. The caller's
 * modifier sizes and places the row, and the icon and label are both aligned on the row's vertical
 * center. The icon's tint is Color.Unspecified, so the drawable keeps its own colors instead of
 * taking the default content tint.
 */
package com.eldalix.app.sdui.presentation.component.productslider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.MemberOnlyBadgeItemComponentModel
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.ui.theme.sp_12

/**
 * Tag on the label's Text node, which lets UI tests find the badge by this string; renaming it
 * breaks any test that looks it up.
 */
const val TEST_TAG_MEMBER_ONLY_COMPONENT = "member-only-component"

@Composable
fun MemberOnlyBadgeItemComponent(
    data: MemberOnlyBadgeItemComponentModel,
    modifier: Modifier = Modifier,
) {
    // Start arrangement packs the icon and label at the leading edge. The icon's 8 dp end padding
    // is the only gap between them.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Icon
        Icon(
            painter = painterResource(id = R.drawable.costco_c_filled),
            contentDescription = stringResource(R.string.costco_logo),
            modifier = Modifier
                .padding(end = 8.dp)
                .align(Alignment.CenterVertically),
            tint = Color.Unspecified
        )
        // Text
        Text(
            text = stringResource(R.string.memebers_only_label),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .testTag(TEST_TAG_MEMBER_ONLY_COMPONENT),
            color = "#333333".hexToColor(),
            fontSize = sp_12,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily
        )
    }
}

/**
 * Editor preview only, drawn with a background so the badge is visible.
 */
@Preview(showBackground = true)
@Composable
fun PreviewMemberOnlyBadgeItemComponent() {
    MemberOnlyBadgeItemComponent(MemberOnlyBadgeItemComponentModel("Member Only Text"))
}
