package com.eldalix.app.sdui.presentation.component.couponcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel

/**
 * Shows the coupon's valid-dates text as markdown, with every style in gray20 so it reads as plain
 * text.
 */
@Composable
fun DateValidation(couponCard: CouponCardModel) {
    // Renders nothing when the override is null, empty or only whitespace.
    if (!couponCard.validDatesOverride.isNullOrBlank()) {
        MarkdownTextComponent(
            text = couponCard.validDatesOverride ?: "",
            fontSize = 12.sp,
            lineHeight = 18.sp,
            color = PalletColor.gray20,
            linkColor = PalletColor.gray20,
            boldColor = PalletColor.gray20,
            italicColor = PalletColor.gray20,
            headingColor = PalletColor.gray20,
            codeColor = PalletColor.gray20,
            bulletColor = PalletColor.gray20,
            isSelectable = false,
            isLinkUnderlined = false,
            onClick = {},
            onHyperlinkClick = { actionName, _ -> }
        )
    }
}
