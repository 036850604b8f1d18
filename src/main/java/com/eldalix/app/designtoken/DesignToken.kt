/*
 * Supplies Compose theme values: a Material color palette picked by dark or light theme, Material
 * typography and shapes, and a Material 3 global font.
 */
package com.eldalix.app.designtoken

import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.material3.Typography

interface DesignToken {
    fun getColorPalette(isDarkTheme: Boolean): Colors
    fun getTypography(): androidx.compose.material.Typography
    fun getShape(): Shapes
    val globalFont: Typography
}
