package com.eldalix.app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Fixed text styles for screens that name them directly rather than through LocalCostcoTypography.
 */
object CostcoTypography {
    // Body small (12sp on a 16sp line) in medium weight.
    val bodySmallMedium: TextStyle = TextStyle(
        fontSize = sp_12,
        fontWeight = FontWeight.W500,
        lineHeight = sp_16,
    )
}
