/*
 * A text fragment with its own optional Compose color and integer font weight, each nullable.
 */
package com.eldalix.app.sdui.data.model

import androidx.compose.ui.graphics.Color

data class PartialText(
    val text: String? = null,
    val color: Color? = null,
    val fontWeight: Int? = null
)
