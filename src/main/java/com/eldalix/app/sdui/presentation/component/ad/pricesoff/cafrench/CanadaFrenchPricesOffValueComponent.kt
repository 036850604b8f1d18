/*
 * Draws one price or percent-off value as a whole-number part, an optional smaller decimal part
 * and a trailing symbol, laid over an optional highlight. The price string is split by
 * formatNumbersWithDecimals. Every text size comes from the supplied PricesOffFontSizeHandler. The
 * same shouldHighLightOff flag sets the highlight, the decimal's top padding and the symbol's
 * coupon colour.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff.cafrench

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.HighlightComponent
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.NumberPriceValueComponent
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.PriceValueSymbolComponent
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.decimalAndOffTextTopPadding
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.formatNumbersWithDecimals
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.PricesOffFontSizeHandler
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.decimalTextSize
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.numberTextSize
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.symbolTextSize
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel

@Suppress("Deprecation")
@Composable
fun CanadaFrenchPricesOffValueComponent(
    data: PricesAndPercentagesModel,
    priceValue: String,
    shouldHighLightOff: Boolean,
    fontSizeHandler: PricesOffFontSizeHandler
) {
    // The first value decides whether anything renders; the second, when empty, means no decimal
    // part is drawn.
    val (numberValue, decimalValue) = formatNumbersWithDecimals(priceValue)
    // A blank whole-number part makes the function compose nothing, not even the highlight.
    if (numberValue.isNotBlank()) {
        // The Box takes the widest child's maximum intrinsic width, so its bounds follow the row
        // of digits and symbol.
        Box(
            modifier = Modifier
                .width(IntrinsicSize.Max)
        ) {
            // Composed before the Row, so it is drawn beneath the digits in the Box's stacking
            // order.
            HighlightComponent(
                highlighted = shouldHighLightOff,
                fontSizeHandler = fontSizeHandler,
                isLarge = false
            )
            Row(
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                // The whole-number part sits at the row's top with zero padding; only the decimal
                // part gets an extra offset.
                NumberPriceValueComponent(
                    data = data,
                    fontSizeHandler.numberTextSize,
                    numberValue = numberValue,
                    modifier = Modifier.padding(top = 0.dp)
                )
                // The check is against the empty string exactly, so a whitespace-only decimal
                // value would still be drawn.
                if (decimalValue != "") NumberPriceValueComponent(
                    data = data,
                    fontSizeHandler.decimalTextSize,
                    numberValue = decimalValue,
                    modifier = Modifier.padding(top = decimalAndOffTextTopPadding(shouldHighLightOff))
                )
                // The comparison with true treats a null addCurrency like false, so both show the
                // percent sign.
                if (data.addCurrency == true) {
                    // The 4dp gap before the symbol exists only in the dollar branch.
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dimen_size_4dp)))
                    PriceValueSymbolComponent(
                        data = data,
                        symbol = stringResource(R.string.dollar_sign),
                        fontSizeHandler.symbolTextSize,
                        useCouponColor = shouldHighLightOff,
                        isCoupon = false
                    )
                } else {
                    // The percent sign follows the digits directly, with no spacer.
                    PriceValueSymbolComponent(
                        data = data,
                        symbol = stringResource(R.string.percent_sign),
                        fontSizeHandler.symbolTextSize,
                        useCouponColor = shouldHighLightOff,
                        isCoupon = false
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CanadaFrenchPricesOffValueComponentPreview() {
    MaterialTheme {
    }
}
