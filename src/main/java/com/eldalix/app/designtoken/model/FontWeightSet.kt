/*
 * Maps named weight tokens to Compose FontWeight values, declared from thinnest to heaviest, so
 * ordinal order follows weight.
 */
package com.eldalix.app.designtoken.model

import androidx.compose.ui.text.font.FontWeight

public enum class FontWeightSet(public val weight: FontWeight) {
    THIN(FontWeight.Thin),
    LIGHT(FontWeight.Light),
    NORMAL(FontWeight.Normal),
    MEDIUM(FontWeight.Medium),
    SEMI_BOLD(FontWeight.SemiBold),
    BOLD(FontWeight.Bold),
    EXTRA_BOLD(FontWeight.ExtraBold),
    BLACK(FontWeight.Black),
}
