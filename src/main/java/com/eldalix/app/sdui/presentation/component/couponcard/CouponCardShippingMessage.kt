/*
 * Shows the coupon's shipping message as 12sp gray50 markdown text, and skips it when shipping is
 * null or blank.
 */
package com.eldalix.app.sdui.presentation.component.couponcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel

@Composable
fun CouponCardShippingMessage(couponCard: CouponCardModel) {
    // Emitting nothing for a blank value keeps an empty line out of the card.
    if (couponCard.shipping.isNullOrBlank()) return
    // Each style color matches the text color and interaction is off, so the message reads as
    // plain gray text.
    MarkdownTextComponent(
        text = couponCard.shipping.orEmpty(),
        textSize = 12.sp,
        lineHeight = 18.sp,
        textColor = PalletColor.gray50,
        linkColor = PalletColor.gray50,
        boldColor = PalletColor.gray50,
        italicColor = PalletColor.gray50,
        boldItalicColor = PalletColor.gray50,
        strikeThroughColor = PalletColor.gray50,
        underlineColor = PalletColor.gray50,
        isClickable = false,
        onMarkdownTextComponentClicked = {},
        onLinkClicked = { _, _ -> },
    )
}

@Preview
@Composable
fun ShippingMessageComponentPreview() {
}
