/*
 * Bundles title, subtitle, link and button text sizes into one value with structural equality.
 */
package com.eldalix.app.nativehome.presentation.component.util

import androidx.compose.ui.unit.TextUnit

data class FontSize(
    val titleFontSize: TextUnit,
    val subTitleFontSize: TextUnit,
    val linkFontSize: TextUnit,
    val buttonFontSize: TextUnit
)
