package com.eldalix.app.designtoken.model

import kotlinx.serialization.Serializable

/**
 * Light and dark Material 2 palettes of the design token file; each colour is a "#RRGGBB" or
 * "#AARRGGBB" string.
 */
@Serializable
data class ColorSet(
    val light: Palette,
    val dark: Palette,
) {
    @Serializable
    data class Palette(
        val primary: String,
        val primaryVariant: String,
        val secondary: String,
        val secondaryVariant: String,
        val background: String,
        val surface: String,
        val error: String,
        val onPrimary: String,
        val onSecondary: String,
        val onBackground: String,
        val onSurface: String,
        val onError: String,
    )
}
