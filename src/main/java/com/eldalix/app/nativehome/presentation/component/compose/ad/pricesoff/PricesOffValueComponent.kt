/*
 * Draws a price or percentage value as one top-aligned row: the input string is split into a whole
 * part and a decimal part, each drawn at its own size from FontSizeHandler. A currency symbol goes
 * before the number when addCurrency is true, and a percent sign goes after it when addCurrency is
 * false. The decimal part is padded down from the top of the row by an amount that depends on
 * orientation.
 */
package com.eldalix.app.nativehome.presentation.component.compose.ad.pricesoff

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.compose.ad.pricesoff.fontsizes.FontSizeHandler
import com.eldalix.app.nativehome.presentation.component.model.ad.PricesAndPercentagesModel

/**
 * The default FontSizeHandler is built from isPortrait, so callers only pass one to override the
 * sizes for that orientation.
 */
@Composable
fun PricesOffValueComponent(
    data: PricesAndPercentagesModel,
    priceValue: String,
    isPortrait: Boolean,
    fontSizeHandler: FontSizeHandler = FontSizeHandler(isPortrait)
) {
    // The decimal part comes back as an empty string when there is nothing to show, and the check
    // further down relies on that.
    val (numbersPriceValue, decimalValue) = formatNumbersWithDecimals(priceValue)
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The true and false checks are exclusive, so at most one symbol is drawn, and a currency
        // symbol always leads the number.
        if (data.addCurrency == true) {
            PriceValueSymbolComponent(
                data = data,
                symbol = stringResource(id = R.string.dollar_sign),
                fontSize = fontSizeHandler.symbolTextSize,
                isPortrait
            )
        }

        NumberPriceValueComponent(
            data = data,
            fontSize = fontSizeHandler.numberTextSize,
            numberValue = numbersPriceValue,
            modifier = Modifier.padding(top = 0.dp)
        )

        // The decimal part is skipped when empty; otherwise its top padding pushes the smaller
        // digits down from the row's top edge.
        if (decimalValue != "") {
            NumberPriceValueComponent(
                data = data,
                fontSize = fontSizeHandler.decimalTextSize,
                numberValue = decimalValue,
                modifier = Modifier.padding(
                    top = decimalAndOffTextTopPadding(isPortrait)
                )
            )
        }

        // A false addCurrency means the value is a percentage, so the sign trails every digit,
        // including any decimal part.
        if (data.addCurrency == false) {
            PriceValueSymbolComponent(
                data = data,
                symbol = stringResource(id = R.string.percent_sign),
                fontSize = fontSizeHandler.symbolTextSize,
                isPortrait
            )
        }
    }
}
