/*
 * Renders a horizontal price-off row whose value part depends on locale: an optional lead-in text,
 * then either the Canada French layout or the standard HorizontalPricesOffValueComponent. Callers
 * choose the row's horizontal arrangement. The single isBold flag goes to whichever value
 * component is picked. The lead-in and the value share the font sizes of one
 * PricesOffFontSizeHandler.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.cafrench.HorizontalCanadaFrenchPricesOffComponent
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.PricesOffFontSizeHandler
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel
import com.eldalix.app.sdui.util.hexToColor

@Composable
fun HorizontalPricesOffComponent(
    pricesAndPercentagesData: PricesAndPercentagesModel,
    isBold: Boolean,
    fontSizeHandler: PricesOffFontSizeHandler,
    isCanadaFrench: Boolean,
    horizontalArrangement: Arrangement.Horizontal
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top
    ) {
        // Only null and "" are skipped here. A whitespace-only prependText such as " " still
        // renders, together with its 4.dp end padding.
        if (pricesAndPercentagesData.prependText != null && pricesAndPercentagesData.prependText != ""){
            // The lead-in colour comes from the model's textColor hex when one is present. It
            // falls back to defaultTextColor when textColor or its hex is null.
            Text(
                text = pricesAndPercentagesData.prependText!!,
                modifier = Modifier.padding(end = 4.dp),
                color = pricesAndPercentagesData.textColor?.hex?.let { hexToColor(it) } ?: defaultTextColor,
                fontSize = fontSizeHandler.getPrependTextSize(),
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Start
            )
        }
        // isBold reaches the Canada French layout as isDecimal, while the standard branch receives
        // it as isHighlighted.
        if(isCanadaFrench) {
            HorizontalCanadaFrenchPricesOffComponent(
                pricesAndPercentagesData = pricesAndPercentagesData,
                isDecimal = isBold,
                fontSizeHandler = fontSizeHandler
            )
        } else {
            HorizontalPricesOffValueComponent(
                pricesAndPercentagesData = pricesAndPercentagesData,
                isHighlighted = isBold,
                fontSizeHandler = fontSizeHandler
            )
        }
    }
}
