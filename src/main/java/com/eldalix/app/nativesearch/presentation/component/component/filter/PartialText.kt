/*
 * Holds optional text, color and numeric font weight for one text piece.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

import androidx.compose.ui.graphics.Color

data class PartialText(
    val text: String? = null,
    val color: Color? = null,
    val fontWeight: Int? = null
)
