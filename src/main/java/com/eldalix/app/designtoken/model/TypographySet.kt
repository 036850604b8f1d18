package com.eldalix.app.designtoken.model

import kotlinx.serialization.Serializable

/**
 * Material 2 text styles of the design token file, one [TextStyle] a slot.
 */
@Serializable
data class TypographySet(
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val h4: TextStyle,
    val h5: TextStyle,
    val h6: TextStyle,
    val subtitle1: TextStyle,
    val subtitle2: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val button: TextStyle,
    val caption: TextStyle,
    val overline: TextStyle,
) {
    /**
     * fontSize in sp, fontWeight a [FontWeightSet] name, fontFamily a family name.
     */
    @Serializable
    data class TextStyle(
        val fontSize: Float,
        val fontWeight: String,
        val fontFamily: String,
    )
}
