/*
 * Helpers for the price-off badge: choosing horizontal or vertical layout from a style string,
 * measuring the currency sign, splitting a price at its decimal point, and picking top paddings by
 * orientation.
 */
package com.eldalix.app.nativehome.presentation.component.compose.ad.pricesoff

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.model.ad.PricesAndPercentagesModel

@Composable
fun providePricesOffComponentFromStyle(
    pricesAndPercentagesData: PricesAndPercentagesModel,
    isPortrait: Boolean
) {
    // Only the exact, case-sensitive string Horizontal selects the horizontal layout, and null or
    // any other value falls to vertical.
    when (pricesAndPercentagesData.selectStyle) {
        "Horizontal" -> {
            HorizontalPricesOffComponent(
                Modifier,
                pricesAndPercentagesData,
                isPortrait
            )
        }
        else -> {
            VerticalPricesOffComponent(
                Modifier,
                pricesAndPercentagesData,
                isPortrait
            )
        }
    }
}

@Composable
fun measureTextWidth(
    pricesAndPercentagesData: PricesAndPercentagesModel,
    style: TextStyle
): Dp {
    // When addCurrency is true, this measures the dollar sign in the given style and converts its
    // pixel width to dp through the current density; null or false yields 0 dp.
    return if (pricesAndPercentagesData.addCurrency == true) {
        val textMeasurer = rememberTextMeasurer()
        with(LocalDensity.current) {
            textMeasurer.measure(
                text = stringResource(R.string.dollar_sign),
                style = style
            ).size.width.toDp()
        }
    } else {
        with(LocalDensity.current) { 0.toDp() }
    }
}

@Composable
fun formatNumbersWithDecimals(priceValue: String): Pair<String, String> {
    // This keeps only the first two parts of the split, so 12.99 gives (12, 99), 1.2.3 gives (1,
    // 2) and 7 gives (7, empty).
    if (priceValue.contains(".")) {
        val priceSplit = priceValue.split(".")
        return Pair(priceSplit[0], priceSplit[1])
    }
    return Pair(priceValue, "")
}

@Composable
fun decimalAndOffTextTopPadding(
    isPortrait: Boolean
): Dp {
    // Portrait gets 1 dp and landscape gets 3 dp.
    return when {
        isPortrait -> 1.dp
        else -> 3.dp
    }
}

@Composable
fun symbolTopPadding(
    isPortrait: Boolean
): Dp {
    return when {
        isPortrait -> 2.dp
        else -> 3.dp
    }
}
