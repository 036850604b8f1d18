/*
 * Declares the values a theme reads: shapes, a default typography, a typography set, and a color
 * scheme picked by the dark-theme flag.
 */
package com.eldalix.app.pallet;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;

import org.jetbrains.annotations.NotNull;

public interface DesignToken {
    @NotNull
    Shapes getShapes();

    @NotNull
    Typography getDefaultFontTypography();

    @NotNull
    TypographySet getTypographySet();

    @NotNull
    ColorScheme getColorScheme(boolean darkTheme);
}
