/*
 * Supplies the app's Material 3 look: it builds light and dark color schemes and a typography with
 * two title styles, then hands the light scheme, that typography and the shared shapes to
 * MaterialTheme so that every composable inside WarehouseTheme reads them.
 */
package com.eldalix.app.warehouse.presentation.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.eldalix.app.warehouse.R

/**
 * bluePrimary is passed positionally as primary, and secondary is gray300; every other role keeps
 * the Material 3 dark default.
 */
private val DarkColorPalette = darkColorScheme(
    bluePrimary,
    secondary = gray300
)

/**
 * This has the same two roles as the dark scheme, with the remaining roles taken from the Material
 * 3 light defaults.
 */
private val LightColorPalette = lightColorScheme(
    bluePrimary,
    secondary = gray300

)

/**
 * Only titleLarge and titleMedium are overridden, and the other styles keep the Material 3
 * defaults; each builds a one-face FontFamily from the helvetica resource at its own weight.
 */
val warehouseTypography = Typography(
    titleLarge = TextStyle(
        fontFamily = FontFamily(Font(R.font.helvetica, FontWeight.Normal)),
        fontWeight = FontWeight.Normal,
        fontSize = 22.sp,
        letterSpacing = 0.sp,
        lineHeight = 28.sp
    ),

    titleMedium = TextStyle(
        fontFamily = FontFamily(Font(R.font.helvetica, FontWeight.Bold)),
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        letterSpacing = 0.15.sp,
        lineHeight = 24.sp
    ),

    )

/**
 * darkTheme defaults to the system setting, which is read during composition.
 */
@Composable
fun WarehouseTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // The light palette is used whatever darkTheme says.
    val colors = LightColorPalette


    // Children read these values through MaterialTheme.colorScheme, typography and shapes.
    MaterialTheme(
        colorScheme = colors,
        typography = warehouseTypography,
        shapes = shapes,
        content = content
    )
}
