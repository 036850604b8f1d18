/*
 * Draws one numeric piece of a price-off value as bold start-aligned text in the app's font
 * family.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.component.ui.defaultCouponColor
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel
import com.eldalix.app.sdui.util.hexToColor

/**
 * isBold has a default but modifier does not and comes after it, so callers who rely on the
 * default must pass modifier by name.
 */
@Composable
fun NumberPriceValueComponent(
    data: PricesAndPercentagesModel,
    fontSize: TextUnit,
    numberValue: String,
    isBold: Boolean = false,
    modifier: Modifier
) {
    // The colour is picked in order: isBold gives defaultCouponColor whatever the model holds;
    // otherwise the textColor hex is parsed, and defaultTextColor is used when textColor or its
    // hex is null. isBold changes only the colour, because the weight is always
    // PalletFontWeight.bold.
    Text(
        text = numberValue,
        modifier = modifier,
        color = if (isBold) defaultCouponColor
        else data.textColor?.hex?.let { hexToColor(it) } ?: defaultTextColor,
        fontSize = fontSize,
        style = MaterialTheme.typography.bodyMedium,
        fontWeight = PalletFontWeight.bold,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        textAlign = TextAlign.Start
    )
}
