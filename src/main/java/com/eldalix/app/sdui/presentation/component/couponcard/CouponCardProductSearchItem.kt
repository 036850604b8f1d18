/*
 * Renders one small, gray, non-clickable markdown line naming either the coupon's search term or
 * its item numbers, followed by offer terms. The label text is built first, then passed to the
 * model's buildItemNumberWithOfferTerms to add the offer terms. The result is drawn only when
 * there is a search term or at least one item number.
 */
package com.eldalix.app.sdui.presentation.component.couponcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel
import com.eldalix.app.ui.featureflag.model.NativeCouponConfiguration

@Composable
fun CouponCardProductSearchItemNumber(
    couponCard: CouponCardModel,
    couponLangConfig : NativeCouponConfiguration? = null
) {
    // A non-blank search term takes precedence over item numbers. Each label comes from
    // couponLangConfig unless it is null or empty, and otherwise from the string resource. Item
    // numbers are comma-joined, so ["1", "2"] gives "1, 2".
    val itemNumberText = if (!couponCard.searchTerm.isNullOrBlank()) {
        "${couponLangConfig?.search?.takeIf { !it.isNullOrEmpty() } ?: stringResource(R.string.coupon_search)} ${couponCard.searchTerm}"
    } else {
        "${couponLangConfig?.item?.takeIf { !it.isNullOrEmpty() } ?: stringResource(R.string.coupon_item)} ${couponCard.itemNumbers?.joinToString(separator = ", ") { it.itemNumber ?: "" }}"
    }

    // The composed label goes in through the search argument, with itemNumberText left null.
    val itemNumberWithOfferText = couponCard.buildItemNumberWithOfferTerms(
        search = itemNumberText,
        itemNumberText = null,
        offerTerms = couponCard.offerTerms
    )

    // This check runs after the text is built, so the label lookups above happen on every
    // composition even when nothing is drawn.
    if (couponCard.searchTerm.isNullOrBlank() && couponCard.itemNumbers.isNullOrEmpty()) return

    // Every markdown style uses gray50, so bold or linked spans look like plain text, and both
    // click callbacks do nothing.
    MarkdownTextComponent(
        text = itemNumberWithOfferText,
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
