/*
 * Sets up the onboarding text styles for Jetpack Compose. The Typography value only replaces
 * Material's default font family with the helvetica font, so all its other styles keep Material's
 * own settings. Each top-level style property pairs a helvetica font file and weight with a font
 * size constant and a line height constant. These styles are independent of Typography, so callers
 * pass them straight to text composables. Their getters are composable, so they can only be read
 * from composable code.
 */
package com.eldalix.app.onboarding.presentation.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.eldalix.app.onboarding.R

// Set of Material typography styles to start with

val Typography = Typography(defaultFontFamily = FontFamily(Font(R.font.helvetica)))

/**
 * The property has a getter instead of a stored value, so each read builds a new TextStyle and
 * FontFamily; the same holds for every style below.
 */
val customTitle: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = font24,
        fontFamily = FontFamily(
            Font(
                R.font.helvetica_bold,
                FontWeight.W700,
                FontStyle.Normal
            )
        ),
        lineHeight = font32,
    )


/**
 * Uses the same bold W700 face as customTitle, with size font16 and line height font24.
 */
val customSubTitle: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = font16,
        fontFamily = FontFamily(
            Font(
                R.font.helvetica_bold,
                FontWeight.W700,
                FontStyle.Normal
            )
        ),
        lineHeight = font24,
    )

/**
 * Loads the regular helvetica file but declares weight W700, unlike the titles, which load the
 * bold file.
 */
val customHeading: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = font18,
        fontFamily = FontFamily(
            Font(
                R.font.helvetica,
                FontWeight.W700,
                FontStyle.Normal
            )
        ),
        lineHeight = font24,
    )


/**
 * Differs from customTitle only in its size, font22.
 */
val customErrorTitle: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = font22,
        fontFamily = FontFamily(
            Font(
                R.font.helvetica_bold,
                FontWeight.W700,
                FontStyle.Normal
            )
        ),
        lineHeight = font32,
    )

/**
 * Uses the same regular-file, W700 pairing as customHeading, with size font20 and line height
 * font32.
 */
val customErrorMessage: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = font20,
        fontFamily = FontFamily(
            Font(
                R.font.helvetica,
                FontWeight.W700,
                FontStyle.Normal
            )
        ),
        lineHeight = font32,
    )

/**
 * This is the only style here with weight W500.
 */
val customButton: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = font16,
        fontFamily = FontFamily(
            Font(
                R.font.helvetica,
                FontWeight.W500,
                FontStyle.Normal
            )
        ),
        lineHeight = font20,
    )

/**
 * Uses the bold W700 face with size font14 and line height font22.
 */
val customSuggestionTitle: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = font14,
        fontFamily = FontFamily(
            Font(
                R.font.helvetica_bold,
                FontWeight.W700,
                FontStyle.Normal
            )
        ),
        lineHeight = font22,
    )

/**
 * Gives plain W400 body text from the regular file.
 */
val customBody1: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = font16,
        fontFamily = FontFamily(
            Font(
                R.font.helvetica,
                FontWeight.W400,
                FontStyle.Normal
            )
        ),
        lineHeight = font24,
    )

/**
 * Keeps customBody1's face and its font24 line height, but uses size font14.
 */
val customCaption: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = font14,
        fontFamily = FontFamily(
            Font(
                R.font.helvetica,
                FontWeight.W400,
                FontStyle.Normal
            )
        ),
        lineHeight = font24,
    )

/**
 * Uses the same W400 regular face, with size font12 and line height font16.
 */
val customBody2: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = font12,
        fontFamily = FontFamily(
            Font(
                R.font.helvetica,
                FontWeight.W400,
                FontStyle.Normal
            )
        ),
        lineHeight = font16,
    )
