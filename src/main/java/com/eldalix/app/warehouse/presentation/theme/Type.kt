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
