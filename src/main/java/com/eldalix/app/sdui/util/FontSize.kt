/*
 * Groups the four text sizes for titles, subtitles, links and buttons.
 */
package com.eldalix.app.sdui.util

import androidx.compose.ui.unit.TextUnit

data class FontSize(
    val titleFontSize: TextUnit,
    val subTitleFontSize: TextUnit,
    val linkFontSize: TextUnit,
    val buttonFontSize: TextUnit
)
