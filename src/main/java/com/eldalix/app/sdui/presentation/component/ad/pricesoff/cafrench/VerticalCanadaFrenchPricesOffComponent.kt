/*
 * Draws a price-off label as a wrapping row. The row shows the first price, then a range word and
 * a second price when the model holds more than one price, then an uppercase "off" word when
 * hasOff is true. Every text takes the model's hex text colour, or defaultTextColor when that
 * colour is absent, and gets its size from the passed font size handler.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff.cafrench

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.decimalAndOffTextTopPadding
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.PricesOffFontSizeHandler
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel
import com.eldalix.app.sdui.util.hexToColor

/**
 * The isCompact flag and the fontSizeHandler are passed on to every price value. The flag also
 * sets the top padding of the "off" word.
 */
@Composable
fun VerticalCanadaFrenchPricesOffComponent(pricesAndPercentagesData: PricesAndPercentagesModel, isCompact: Boolean, fontSizeHandler: PricesOffFontSizeHandler) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.dimen_size_4dp)),
        verticalArrangement = Arrangement.Top,
    ){
        // A null or empty priceValues list becomes an empty string, so this first value component
        // is drawn even when there are no prices.
        CanadaFrenchPricesOffValueComponent(
            pricesAndPercentagesData,
            pricesAndPercentagesData.priceValues?.getOrNull(0) ?: "",
            isCompact,
            fontSizeHandler
        )


        // Only indexes 0 and 1 are read. With three prices, for example, the third is never shown.
        if ((pricesAndPercentagesData.priceValues?.size ?: 0) > 1) {
            // The range word is centred vertically within its row of the FlowRow, so it sits level
            // with the middle of the taller price figures.
            Text(text = stringResource(R.string.price_range),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = pricesAndPercentagesData.textColor?.hex?.hexToColor() ?: defaultTextColor,
                fontSize = fontSizeHandler.getSymbolTextSize(),
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium)

            // Wrapping the second price in its own FlowRow makes it a single item of the outer
            // row, so it wraps as one block.
            FlowRow() {
                CanadaFrenchPricesOffValueComponent(
                    pricesAndPercentagesData,
                    pricesAndPercentagesData.priceValues?.getOrNull(1) ?: "",
                    isCompact,
                    fontSizeHandler
                )
            }
        }


        // A null hasOff counts as false, so the "off" word is hidden.
        if (pricesAndPercentagesData.hasOff == true) {
            // The top padding depends on isCompact, and maxLines = 1 keeps the word on one line.
            Text(
                modifier = Modifier.padding(top=decimalAndOffTextTopPadding(isCompact)),
                text = stringResource(R.string.off).uppercase(),
                color = pricesAndPercentagesData.textColor?.hex?.hexToColor() ?: defaultTextColor,
                fontSize = fontSizeHandler.getOffTextSize(),
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}


@Preview(showBackground = true)
@Composable
fun VerticalCanadaFrenchPricesOffComponentPreview() {
    MaterialTheme {
    }
}
