package com.eldalix.app.productlisting.presentation.component.component.common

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
 * A customizable text composable that reacts to clicks.
 *
 * This component provides a flexible way to display text with customizable styling
 * including weight, font size, and color, and invokes a callback when clicked.
 * If the text equals the unknown delivery label, an empty string is shown instead.
 *
 * @param mString The text content to be displayed.
 * @param onClick Callback function that is triggered when text is clicked.
 * @param weight Font weight for the text, defaults to bold.
 * @param fontSize Size of the text, defaults to sp_14.
 * @param color Color of the text, defaults to PalletColor.gray50.
 * @param modifier Modifier for customizing the layout appearance.
 */

@Composable
fun CustomizedText(
    mString: String,
    onClick: () -> Unit,
    weight: FontWeight? = PalletFontWeight.bold,
    fontSize: TextUnit = sp_14,
    color: Color = PalletColor.gray50,
    modifier: Modifier = Modifier
) {
    // The unknown delivery label is replaced by an empty string, yet the Text is still composed
    // and clickable. Because clickable is appended after the caller's modifier, padding set by the
    // caller lies outside the click area. A null weight falls back to the style's font weight, and
    // the font family follows the current theme.
    Text(
        text = if (mString == ProductDelivery.UNKNOWN.label) "" else mString,
        modifier = modifier.clickable(onClick = onClick),
        color = color,
        fontSize = fontSize,
        fontWeight = weight,
        fontFamily = LocalCostcoTypography.current.fontFamily,
    )
}
