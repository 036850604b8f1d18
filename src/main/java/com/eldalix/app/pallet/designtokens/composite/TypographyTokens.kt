package com.eldalix.app.pallet.designtokens.composite

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletFontSize
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.designtokens.base.PalletLineHeight

/** Composite Typography tokens */
object TypographyTokens {
    // Line height is the raw number of the size token times a ratio, re-wrapped as sp.
    private fun style(size: TextUnit, ratio: Float) = TextStyle(
        fontSize = size,
        fontWeight = PalletFontWeight.regular,
        lineHeight = (size.value * ratio).sp,
    )

    // T1 - size/600, regular weight, line-height: 1.3
    val t1: TextStyle = style(PalletFontSize.size600, PalletLineHeight.SM)
    val t2: TextStyle = style(PalletFontSize.size500, PalletLineHeight.SM)
    val t3: TextStyle = style(PalletFontSize.size400, PalletLineHeight.SM)

    /**
     * T4 and Body 1 share font size size/300 and differ only in line height, 1.3 against 1.5.
     */
    val t4: TextStyle = style(PalletFontSize.size300, PalletLineHeight.SM)
    val l1: TextStyle = style(PalletFontSize.size200, PalletLineHeight.SM)
    val l2: TextStyle = style(PalletFontSize.size100, PalletLineHeight.SM)

    /**
     * The only style not tied to PalletFontSize, so changes to the size scale leave it at 10sp
     * with a 13sp line height.
     */
    val l3: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = PalletFontWeight.regular,
        lineHeight = 13.0f.sp,
    )

    /**
     * Body styles use the same sizes as T4, Legal 1 and Legal 2 but with looser 1.5 spacing for
     * running text.
     */
    val b1: TextStyle = style(PalletFontSize.size300, PalletLineHeight.MD)
    val b2: TextStyle = style(PalletFontSize.size200, PalletLineHeight.MD)
    val b3: TextStyle = style(PalletFontSize.size100, PalletLineHeight.MD)
}
