/*
 * Holds the ten text styles used by the design system together with the font family and typeface
 * that built them.
 */
package com.eldalix.app.pallet

import android.graphics.Typeface
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/**
 * Every field has a default, so TypographySet() yields plain TextStyle instances with the platform
 * default family and typeface.
 */
data class TypographySet(
    val t1: TextStyle = TextStyle(),
    val t2: TextStyle = TextStyle(),
    val t3: TextStyle = TextStyle(),
    val t4: TextStyle = TextStyle(),
    val l1: TextStyle = TextStyle(),
    val l2: TextStyle = TextStyle(),
    val l3: TextStyle = TextStyle(),
    val b1: TextStyle = TextStyle(),
    val b2: TextStyle = TextStyle(),
    val b3: TextStyle = TextStyle(),
    val fontFamily: FontFamily = FontFamily.Default,
    val fontTypeface: Typeface = Typeface.DEFAULT,
)
