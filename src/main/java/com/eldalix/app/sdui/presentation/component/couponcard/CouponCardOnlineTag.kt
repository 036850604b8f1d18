/*
 * Draws the coupon's applicability segments as one bold, small line of text, with each segment
 * colored by its applicability type. When the model returns no segment list, nothing is composed.
 */
package com.eldalix.app.sdui.presentation.component.couponcard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.couponcard.ApplicabilityType
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_16

@Composable
internal fun CouponCardOnlineTag(
    couponCardModel: CouponCardModel
) {
    // A null result returns before any Text is composed; an empty list still composes a Text with
    // no content.
    val applicabilitySegments = couponCardModel.getApplicabilitySegments() ?: return
    Text(
        text = buildAnnotatedString {
            applicabilitySegments.forEach { applicabilitySegment ->
                val color = when (applicabilitySegment.type) {
                    ApplicabilityType.Warehouse -> colorResource(id = R.color.ErrorBorder)
                    ApplicabilityType.Online -> colorResource(id = R.color.CostcoBlue)
                    ApplicabilityType.WarehouseAndOnline -> colorResource(id = R.color.tab_text)
                }
                // Segments are appended in list order with no separators, so any spacing between
                // them has to come from the segment text itself.
                withStyle(SpanStyle(color)) {
                    append(applicabilitySegment.text)
                }
            }
        },
        style = TextStyle(
            fontSize = sp_12,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = sp_16
        )
        )

}
