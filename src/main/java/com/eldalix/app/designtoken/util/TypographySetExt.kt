/*
 * Converts a TypographySet into a Material Typography by turning each of its thirteen text styles
 * into a Compose TextStyle. The size becomes sp, the weight name is upper-cased and looked up in
 * FontWeightSet, and the family name resolves to a bundled font.
 */
package com.eldalix.app.designtoken.util

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import com.eldalix.app.designtoken.R
import com.eldalix.app.designtoken.model.FontWeightSet
import com.eldalix.app.designtoken.model.TypographySet

import kotlin.collections.listOf

/**
 * Only the exact, case-sensitive "Roboto" name yields a font list; any other name gives null.
 */
private fun getFontResourceId(fontFileName: String): List<Font>? {
    return when (fontFileName) {
        FontNames.ROBOTO -> listOf(
            Font(R.font.roboto_regular)
        )
        else -> null
    }
}

fun TypographySet.getTypography(): Typography {
    return Typography(
        h1 = h1.toFontFamily(),
        h2 = h2.toFontFamily(),
        h3 = h3.toFontFamily(),
        h4 = h4.toFontFamily(),
        h5 = h5.toFontFamily(),
        h6 = h6.toFontFamily(),
        subtitle1 = subtitle1.toFontFamily(),
        subtitle2 = subtitle2.toFontFamily(),
        body1 = body1.toFontFamily(),
        body2 = body2.toFontFamily(),
        button = button.toFontFamily(),
        caption = caption.toFontFamily(),
        overline = overline.toFontFamily()
    )
}

/**
 * A null list, meaning an unrecognised name, falls back to FontFamily.Default instead of failing.
 */
private fun loadFont(fontFileName: String): FontFamily {
    return getFontResourceId(fontFileName)?.let { FontFamily(it) } ?: FontFamily.Default
}

fun TypographySet.TextStyle.toFontFamily() =
    TextStyle(
        fontSize = fontSize.sp,
        fontWeight = FontWeightSet.valueOf(fontWeight.uppercase()).weight,
        fontFamily = loadFont(fontFamily)
    )
