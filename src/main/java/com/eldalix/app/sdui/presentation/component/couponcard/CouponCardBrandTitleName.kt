/*
 * Renders a coupon's offer description as non-interactive markdown, and renders nothing when the
 * description is missing.
 */
package com.eldalix.app.sdui.presentation.component.couponcard

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel

@Composable
internal fun CouponCardBrandTitleName(data: CouponCardModel) {
    // The function returns before emitting anything when offerDescription is null, empty or
    // whitespace only, so no empty text slot is laid out.
    val text = data.offerDescription.takeIf { !it.isNullOrBlank() } ?: return
    // Every markdown style colour is gray20, so bold, italic, links and the other styles keep
    // their formatting but all share one colour. Clicks are disabled and both click handlers do
    // nothing.
    MarkdownTextComponent(
        text = text,
        textSize = 14.sp,
        lineHeight = 21.sp,
        textColor = PalletColor.gray20,
        linkColor = PalletColor.gray20,
        boldColor = PalletColor.gray20,
        italicColor = PalletColor.gray20,
        boldItalicColor = PalletColor.gray20,
        strikeThroughColor = PalletColor.gray20,
        underlineColor = PalletColor.gray20,
        isClickable = false,
        onMarkdownTextComponentClicked = {},
        onLinkClicked = { _: String, _: Uri -> }
    )
}
