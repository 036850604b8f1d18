/*
 * Pairs a display font name with its TextStyle.
 */
package com.eldalix.app.pallet.designtokens.model

import androidx.compose.ui.text.TextStyle

data class FontSetItem(
    val fontName: String,
    val textStyle: TextStyle
)
