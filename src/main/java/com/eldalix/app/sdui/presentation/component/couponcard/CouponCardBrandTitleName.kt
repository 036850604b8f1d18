package com.eldalix.app.sdui.presentation.component.couponcard

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel

@Composable
internal fun CouponCardBrandTitleName(data: CouponCardModel) {
    // A null or blank description renders nothing instead of an empty markdown block.
    val text = data.offerDescription.takeIf { !it.isNullOrBlank() } ?: return
    // All colors are gray20 and links are neither underlined nor clickable, so the markdown
    // renders as uniform, inert text.
    MarkdownTextComponent(
        text = text,
        fontSize = 14.sp,
        lineHeight = 21.sp,
        textColor = PalletColor.gray20,
        linkTextColor = PalletColor.gray20,
        headingTextColor = PalletColor.gray20,
        boldTextColor = PalletColor.gray20,
        italicTextColor = PalletColor.gray20,
        bulletColor = PalletColor.gray20,
        strikethroughTextColor = PalletColor.gray20,
        underlineLinks = false,
        isClickable = false,
        onClick = {},
        onLinkClick = { _: String, _: Uri -> }
    )
}
