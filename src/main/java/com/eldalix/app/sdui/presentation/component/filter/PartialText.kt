/*
 * This holds a styled text fragment whose colour and integer font weight are optional, with every
 * field defaulting to null.
 */
package com.eldalix.app.sdui.presentation.component.filter

import androidx.compose.ui.graphics.Color

data class PartialText(
    val text: String? = null,
    val color: Color? = null,
    val fontWeight: Int? = null
)
