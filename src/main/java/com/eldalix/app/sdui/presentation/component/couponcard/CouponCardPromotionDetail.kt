package com.eldalix.app.sdui.presentation.component.couponcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel

@Composable
fun CouponCardPromotionDetail(data : CouponCardModel){
    // Null or blank offer details render nothing.
    if (data.offerDetails.isNullOrBlank()) return
    // Every colour slot is gray20, so markdown colour markup cannot change the colour. Selection
    // and clicks are disabled.
    MarkdownTextComponent(
        text = data.offerDetails.orEmpty(),
        globalTextFontSize = 12.sp,
        globalLineHeight = 18.sp,
        appColorBlack = PalletColor.gray20,
        appColorGrey = PalletColor.gray20,
        appColorDarkRed = PalletColor.gray20,
        appColorDarkGrey = PalletColor.gray20,
        appColorWhite = PalletColor.gray20,
        appColorPrimary = PalletColor.gray20,
        appColorSecondary = PalletColor.gray20,
        isTextSelectable = false,
        isClickable = false,
        onClick = {},
        onLinkClick = { _, _ -> },
    )
}
