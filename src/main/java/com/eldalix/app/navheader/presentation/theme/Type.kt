/*
 * Builds a single font family from bundled Helvetica Neue resources, so text can select a face by
 * weight and style.
 */
package com.eldalix.app.navheader.presentation.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.eldalix.app.navheader.R

/**
 * Only Normal weight has an italic face, so italic at other weights falls to Compose's font
 * matching.
 */
val helveticaNeueFamily = FontFamily(
    Font(R.font.helvetica_neue_light, FontWeight.Light),
    Font(R.font.helvetica_neue_regular, FontWeight.Normal),
    Font(R.font.helvetica_neue_regular_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.helvetica_neue_medium, FontWeight.Medium),
    Font(R.font.helvetica_neue_bold, FontWeight.Bold)
)
