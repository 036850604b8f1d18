/*
 * Draws a full-width coupon category banner with a solid or gradient background and an optional
 * bold title. The model's background fields go to getGradient to build the brush. A text colour is
 * chosen from the model, and the title is exposed to accessibility services as a single heading.
 */
package com.eldalix.app.sdui.presentation.component.couponcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardCategoryHeadingModel
import com.eldalix.app.sdui.util.GradientType
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.hexToColorExtension

/**
 * Represents a component that displays a category heading for a collection of coupons.
 */
@Composable
fun CouponCardCategoryHeading(
    modifier: Modifier = Modifier,
    couponCardCategoryHeadingModel: CouponCardCategoryHeadingModel,
    testTag: Boolean = false
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Either gradient colour is null when backgroundGradientColor or its colour entry is
        // absent. Both values are passed to getGradient along with the plain backgroundColor.
        val gradientColor1 = couponCardCategoryHeadingModel.backgroundGradientColor?.color1?.hex
        val gradientColor2 = couponCardCategoryHeadingModel.backgroundGradientColor?.color2?.hex
        val backgroundColor = couponCardCategoryHeadingModel.backgroundColor
        val backgroundGradientStyle = couponCardCategoryHeadingModel.backgroundGradientStyle
        // Padding comes after background in the modifier chain, so the background fills the padded
        // area. There is no end padding, which lets long titles run to the right edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = getGradient(
                        gradientColor1,
                        gradientColor2,
                        backgroundColor,
                        backgroundGradientStyle ?: GradientType.NO_BACKGROUND
                    )
                )
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    bottom = 8.dp
                ), contentAlignment = Alignment.CenterStart
        ) {
            // A null or blank textColor falls back to white. Any other value is parsed as hex. By
            // then null is already ruled out, so orEmpty only satisfies the nullable type.
            val color = if (couponCardCategoryHeadingModel.textColor.isNullOrBlank()) {
                PalletColor.white
            } else {
                couponCardCategoryHeadingModel.textColor.orEmpty().hexToColorExtension()
            }
            // Without a title, the banner still draws its padded background but shows no text.
            couponCardCategoryHeadingModel.couponSetTitle?.let {
                Text(
                    modifier = modifier.clearAndSetSemantics {
                        contentDescription = it
                        heading()
                    },
                    text = it,
                    fontSize = 18.sp,
                    fontWeight = PalletFontWeight.bold,
                    color = color,
                    lineHeight = 24.sp
                )
            }
        }
    }
}
