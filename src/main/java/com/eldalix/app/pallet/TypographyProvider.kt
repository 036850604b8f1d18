package com.eldalix.app.pallet

import androidx.compose.ui.text.font.FontFamily

/**
 * Supplies the font family and typography set; both results are non-null.
 */
interface TypographyProvider {
    val fontFamily: FontFamily

    fun getTypographySet(): TypographySet
}
