/*
 * Gives PalletColor shadow shades as black at fixed alphas, and formats any Compose Color as an
 * uppercase hex string with or without its alpha byte.
 */
package com.eldalix.app.pallet.designtokens.extension

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.eldalix.app.pallet.designtokens.base.PalletColor

import java.util.Locale

fun PalletColor.darkShadow(): Color = PalletColor.black.copy(alpha = 0.87f)

fun PalletColor.halfShadow(): Color = PalletColor.black.copy(alpha = 0.5f)

fun PalletColor.lightShadow(): Color = PalletColor.black.copy(alpha = 0.3f)

fun PalletColor.veryLightShadow(): Color = PalletColor.black.copy(alpha = 0.03f)

/**
 * Masking with 0xFFFFFF drops the alpha byte, so opaque white gives #FFFFFF, or #FFFFFFFF with
 * alpha; Locale.US keeps the digits ASCII.
 */
fun Color.getHexValue(withAlpha: Boolean = false): String {
    val paletteIntColor = this.toArgb()
    return if (withAlpha) {
        "#%08X".format(Locale.US, paletteIntColor) // #ARGB
    } else {
        "#%06X".format(Locale.US, paletteIntColor and 0xFFFFFF) // #RGB
    }
}
