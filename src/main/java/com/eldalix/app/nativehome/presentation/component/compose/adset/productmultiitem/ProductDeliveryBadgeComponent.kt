/*
 * Draws one line of delivery text in a bold 16sp style with a color resource and a bundled font.
 * The text sits inside a start-aligned Row that carries a test tag.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.productmultiitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.eldalix.app.nativehome.R

/**
 * Lets UI tests find the delivery badge by this tag.
 */
const val TEST_TAG_PRODUCT_DELIVERY_BADGE_COMPONENT = "product-delivery-badge-component"

@Composable
fun ProductDeliveryBadgeComponent(text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.testTag(TEST_TAG_PRODUCT_DELIVERY_BADGE_COMPONENT),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 700 is bold, and lineHeight 24sp leaves 8sp of leading over the 16sp glyph size,
        // so each line takes up 24sp of height.
        Text(
            text = text,
            style = TextStyle(
                color = colorResource(id = R.color.CostcoBlue),
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                fontFamily = FontFamily(
                    Font(
                        resId = R.font.helvetica_neue
                    )
                ),
                lineHeight = 24.sp,
            )
        )
    }
}
