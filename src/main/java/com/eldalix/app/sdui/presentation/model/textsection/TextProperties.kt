package com.eldalix.app.sdui.presentation.model.textsection

import androidx.compose.ui.unit.TextUnitType

/**
 * Data class representing text properties.
 *
 * @property fontSize Font size (defaults to -1f)
 * @property lineHeight Line height (defaults to 0f)
 * @property fontWeight Font weight (defaults to -1)
 * @property textColorHex Text color in hex format (e.g., "#333333")
 * @property lineHeightUnit Unit of the line height (defaults to em)
 */
data class TextProperties(
    var fontSize: Float? = -1f,
    var lineHeight: Float? = 0f,
    var fontWeight: Int? = -1,
    var textColorHex: String? = "#333333",
    var lineHeightUnit: TextUnitType = TextUnitType.Em,
)
