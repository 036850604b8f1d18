/*
 * Renders a price-off value as one wrapping row by splitting the price string into a whole part
 * and a decimal part. A dollar or percent symbol is placed around those parts according to the
 * model's addCurrency flag. The symbol, number and decimal each take their text size from the
 * supplied font size handler.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.PricesOffFontSizeHandler
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel

@Composable
fun PricesOffValueComponent(
    data: PricesAndPercentagesModel,
    priceValue: String,
    isLarge: Boolean,
    isCanadaFrench: Boolean = false,
    fontSizeHandler: PricesOffFontSizeHandler,
) {
    // The formatted result is destructured into the whole-number text and the decimal text, which
    // are drawn as separate pieces with different sizes.
    val formattedPrice = formatNumbersWithDecimals(priceValue)
    val (number, decimal) = formattedPrice

    // A blank whole-number part suppresses the entire row, including any symbol.
    if (number.isNotBlank()) {
        // FlowRow lets the pieces wrap onto a new line when the available width runs out.
        FlowRow {
            // addCurrency is nullable: true puts the dollar sign before the number, false puts the
            // percent sign after the decimal, and null draws no symbol at all.
            if (data.addCurrency == true) PriceValueSymbolComponent(
                data,
                stringResource(R.string.dollar_sign),
                fontSizeHandler.getSymbolTextSize(),
                isCanadaFrench,
                isLarge
            )
            NumberPriceValueComponent(
                data,
                fontSizeHandler.getNumberTextSize(),
                number,
                isCanadaFrench,
                modifier = Modifier.padding(top = 0.dp)
            )
            // For a split of ("5", "99") with addCurrency true, the row reads dollar sign, "5",
            // "99". An empty decimal part is skipped, and the decimal's top padding depends on
            // isLarge.
            if (decimal != "") NumberPriceValueComponent(
                data,
                fontSizeHandler.getDecimalTextSize(),
                decimal,
                isCanadaFrench,
                modifier = Modifier.padding(
                    top = decimalAndOffTextTopPadding(
                        hasDecimal = isLarge
                    )
                )
            )
            if (data.addCurrency == false) PriceValueSymbolComponent(
                data,
                stringResource(R.string.percent_sign),
                fontSizeHandler.getSymbolTextSize(),
                isCanadaFrench,
                isLarge
            )
        }
    }
}
