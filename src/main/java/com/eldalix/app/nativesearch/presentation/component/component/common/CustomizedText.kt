/*
 * Renders a tappable text label with design-token defaults for weight, size and color, and the
 * font family of the current theme typography. Callers supply the string and click handler and may
 * override the rest.
 */
package com.eldalix.app.nativesearch.presentation.component.component.common

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.model.searchItem.ProductDelivery
import com.eldalix.app.ui.theme.sp_14

/**
 * A null weight leaves the font weight unset, so Text falls back to its default style.
 */
@Composable
fun CustomizedText(
    mString: String, onClick: (() -> Unit),
    weight: FontWeight? = PalletFontWeight.bold,
    fontSize: TextUnit = sp_14,
    color: Color = PalletColor.gray50,
    modifier: Modifier = Modifier
) {
    // Clickable is appended to the caller's modifier rather than replacing it, so modifiers the
    // caller passes stay applied.
    Text(
        // The unknown delivery label is shown as empty text
        text = if (mString == ProductDelivery.UNKNOWN.label) "" else mString,
        modifier = modifier.clickable(onClick = onClick),
        color = color,
        fontSize = fontSize,
        fontWeight = weight,
        fontFamily = LocalCostcoTypography.current.fontFamily
    )
}
