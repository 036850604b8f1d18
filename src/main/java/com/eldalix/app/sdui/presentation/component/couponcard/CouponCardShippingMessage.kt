package com.eldalix.app.sdui.presentation.component.couponcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel

@Composable
fun CouponCardShippingMessage(couponCard: CouponCardModel) {
    // Null or blank shipping text renders nothing, so no empty row is drawn.
    if (couponCard.shipping.isNullOrBlank()) return
    // All colour slots share gray50, the same tone as the item-number line, whatever colour the
    // markdown asks for. The text cannot be selected or clicked.
    MarkdownTextComponent(
        text = couponCard.shipping.orEmpty(),
        globalTextFontSize = 12.sp,
        globalLineHeight = 18.sp,
        appColorBlack = PalletColor.gray50,
        appColorGrey = PalletColor.gray50,
        appColorDarkRed = PalletColor.gray50,
        appColorDarkGrey = PalletColor.gray50,
        appColorWhite = PalletColor.gray50,
        appColorPrimary = PalletColor.gray50,
        appColorSecondary = PalletColor.gray50,
        isTextSelectable = false,
        isClickable = false,
        onClick = {},
        onLinkClick = { _, _ -> },
    )
}

@Preview
@Composable
fun ShippingMessageComponentPreview() {
}
