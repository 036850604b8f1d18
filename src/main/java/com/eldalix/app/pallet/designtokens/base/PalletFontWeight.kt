package com.eldalix.app.pallet.designtokens.base

import androidx.compose.ui.text.font.FontWeight

object PalletFontWeight {
    val regular: FontWeight = FontWeight.W400
    val medium: FontWeight = FontWeight.W500
    val semiBold: FontWeight = FontWeight.W600
    val bold: FontWeight = FontWeight.W700
}
