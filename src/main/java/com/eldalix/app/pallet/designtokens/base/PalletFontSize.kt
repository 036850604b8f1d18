package com.eldalix.app.pallet.designtokens.base

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Font size scale for the Pallet design system.
 */
object PalletFontSize {
    @get:JvmName("getSize100_XSAIIZE")
    val size100: TextUnit = 12.sp
    @get:JvmName("getSize200_XSAIIZE")
    val size200: TextUnit = 14.sp
    @get:JvmName("getSize300_XSAIIZE")
    val size300: TextUnit = 16.sp
    @get:JvmName("getSize400_XSAIIZE")
    val size400: TextUnit = 18.sp
    @get:JvmName("getSize500_XSAIIZE")
    val size500: TextUnit = 22.sp
    @get:JvmName("getSize600_XSAIIZE")
    val size600: TextUnit = 24.sp
    @get:JvmName("getSize700_XSAIIZE")
    val size700: TextUnit = 28.sp
}
