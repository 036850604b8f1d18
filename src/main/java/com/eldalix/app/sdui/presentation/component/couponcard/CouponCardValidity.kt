/*
 * Shows a coupon card's validity override as 12sp markdown, with every text, emphasis and link
 * color set to gray20 so nothing stands out.
 */
package com.eldalix.app.sdui.presentation.component.couponcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel

@Composable
fun DateValidation(couponCard: CouponCardModel) {
    // Null, empty or blank overrides draw nothing; the later elvis fallback only satisfies the
    // nullable type, since the value is already known to be non-blank here.
    if (!couponCard.validDatesOverride.isNullOrBlank()) {
        // Both click callbacks are no-ops, so taps do nothing.
        MarkdownTextComponent(
            text = couponCard.validDatesOverride ?: "",
            textSize = 12.sp,
            lineHeight = 18.sp,
            textColor = PalletColor.gray20,
            linkColor = PalletColor.gray20,
            boldColor = PalletColor.gray20,
            italicColor = PalletColor.gray20,
            boldItalicColor = PalletColor.gray20,
            strikeThroughColor = PalletColor.gray20,
            underlineColor = PalletColor.gray20,
            onMarkdownTextComponentClicked = {},
            onLinkClicked = { actionName, _ -> }
        )
    }
}
