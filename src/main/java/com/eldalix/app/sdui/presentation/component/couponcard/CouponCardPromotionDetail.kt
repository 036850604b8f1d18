/*
 * Shows the coupon's offerDetails as 12sp markdown text in gray20, or nothing when the details are
 * null or blank.
 */
package com.eldalix.app.sdui.presentation.component.couponcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel

@Composable
fun CouponCardPromotionDetail(data : CouponCardModel){
    // Blank details produce no composable, so no empty text row is laid out.
    if (data.offerDetails.isNullOrBlank()) return
    // All styles share gray20 and clicks are disabled, so any markdown links stay inert.
    MarkdownTextComponent(
        text = data.offerDetails.orEmpty(),
        textSize = 12.sp,
        lineHeight = 18.sp,
        textColor = PalletColor.gray20,
        linkColor = PalletColor.gray20,
        boldColor = PalletColor.gray20,
        italicColor = PalletColor.gray20,
        boldItalicColor = PalletColor.gray20,
        strikeThroughColor = PalletColor.gray20,
        underlineColor = PalletColor.gray20,
        isClickable = false,
        onMarkdownTextComponentClicked = {},
        onLinkClicked = { _, _ -> },
    )
}
