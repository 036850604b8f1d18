package com.eldalix.app.sdui.util

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.eldalix.app.sdui.SdUiTextStyle

/**
 * The text style of a server-driven component: [default], then the global style over it, then the
 * component's own style ([itemType]) over both. Fields the server leaves null keep the style below.
 */
fun getSDUITypography(
    globalStyles: SdUiTextStyle?,
    default: TextStyle,
    itemType: SdUiTextStyle?,
): TextStyle = default.withSdUiStyle(globalStyles).withSdUiStyle(itemType)

private fun TextStyle.withSdUiStyle(style: SdUiTextStyle?): TextStyle =
    if (style == null) {
        this
    } else {
        copy(
            fontSize = style.fontSize?.sp ?: fontSize,
            lineHeight = style.lineHeight?.sp ?: lineHeight,
            fontWeight = style.fontWeight?.let { FontWeight(it) } ?: fontWeight,
        )
    }
