package com.eldalix.app.pallet;

import androidx.compose.ui.text.font.FontFamily;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the font family and typography set; both results are marked non-null.
 */
public interface TypographyProvider {
    @NotNull
    FontFamily getFontFamily();

    @NotNull
    TypographySet getTypographySet();
}
