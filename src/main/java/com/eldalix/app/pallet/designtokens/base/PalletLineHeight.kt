package com.eldalix.app.pallet.designtokens.base

/**
 * Line height ratios, multiplied by a font size.
 */
object PalletLineHeight {
    const val SM = 1.3f
    const val MD = 1.5f
    const val LG = 1.7f
}
