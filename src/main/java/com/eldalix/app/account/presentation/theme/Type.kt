/*
 * Builds a Helvetica Neue font family from bundled font resources and a Material 3 Typography for
 * centered white toolbar titles.
 */
package com.eldalix.app.account.presentation.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.eldalix.app.account.R

/**
 * Compose picks the entry that matches the requested weight and style. Only Normal has an italic
 * file, so italic text at other weights relies on Compose's font matching.
 */
val helveticaNeuFamily = FontFamily(
    Font(R.font.helvetica_neue_light, FontWeight.Light),
    Font(R.font.helvetica_neue_regular, FontWeight.Normal),
    Font(
        R.font.helvetica_neue_regular_italic, FontWeight.Normal,
        FontStyle.Italic
    ),
    Font(R.font.helvetica_neue_medium, FontWeight.Medium),
    Font(R.font.helvetica_neue_bold, FontWeight.Bold)
)

/**
 * Only titleMedium is set, so every other Typography slot keeps Material 3 defaults. W700 equals
 * FontWeight.Bold, so this style resolves to the bold font file.
 */
val toolbarTypo = Typography(
    titleMedium = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.W700,
        fontFamily = helveticaNeuFamily,
        color = Color.White,
        textAlign = TextAlign.Center
    )
)
