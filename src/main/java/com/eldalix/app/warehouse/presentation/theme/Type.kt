package com.eldalix.app.warehouse.presentation.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.eldalix.app.warehouse.R

val customButton: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(Font(R.font.helvetica, FontWeight.W500, FontStyle.Normal)),
        fontSize = font16,
        lineHeight = font20
    )

/**
 * Helvetica Neue on the res fonts of that name (regular, medium and bold faces), for the older IOH components that
 * set it with an explicit weight.
 */
val HelveticaNeueFontFamily = FontFamily(
    Font(R.font.helvetica_neue, FontWeight.Normal),
    Font(R.font.helvetica_neue_medium, FontWeight.Medium),
    Font(R.font.helvetica_neue_bold, FontWeight.Bold)
)
