/*
 * Shows one piece of delivery text in a start-aligned row tagged for UI tests. The text is bold
 * 16sp on a 24sp line, in a brand color resource and the theme's font family.
 */
package com.eldalix.app.sdui.presentation.component.productslider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R

const val TEST_TAG_PRODUCT_DELIVERY_BADGE_COMPONENT = "product-delivery-badge-component"

@Composable
fun ProductDeliveryBadgeComponent(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The test tag is chained after the caller's modifier, so it is added on top of whatever the
    // caller passes.
    Row(
        modifier = modifier.testTag(TEST_TAG_PRODUCT_DELIVERY_BADGE_COMPONENT),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = colorResource(R.color.CostcoBlue),
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 24.sp,
            ),
        )
    }
}
