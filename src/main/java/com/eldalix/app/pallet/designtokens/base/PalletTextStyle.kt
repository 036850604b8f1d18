package com.eldalix.app.pallet.designtokens.base

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.composite.TypographyTokens

/**
 * Named text styles on the Pallet scale that components take directly (only the names called).
 */
object PalletTextStyle {
    /** Button label: size/200 in semi-bold, line height 1.3. */
    val button5: TextStyle = TextStyle(
        fontSize = PalletFontSize.size200,
        fontWeight = PalletFontWeight.semiBold,
        lineHeight = (PalletFontSize.size200.value * PalletLineHeight.SM).sp,
    )

    /** Large heading: the T1 token (size/600, line height 1.3). */
    val typographyHeadingL: TextStyle = TypographyTokens.t1
}
