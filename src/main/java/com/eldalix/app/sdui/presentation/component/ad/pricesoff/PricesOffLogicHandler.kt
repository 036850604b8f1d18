/*
 * Chooses which prices-off layout to draw for a PricesAndPercentagesModel and supplies small
 * sizing helpers used by those layouts. Nothing is drawn when priceValues is null or empty.
 * Coupons always get the horizontal coupon layout with Canadian French off. Otherwise selectStyle
 * "Horizontal" picks the horizontal layout and any other value, including null, picks the vertical
 * one, with isCompact passed as bold or inverted as large. The helpers return plain values and
 * share no state.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.PricesOffFontSizeHandler
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel

import java.util.Locale

@Composable
fun ProvidePricesOffComponentFromStyle(
    pricesAndPercentagesData: PricesAndPercentagesModel,
    isCompact: Boolean,
    horizontal: Arrangement.Horizontal? = Arrangement.Start,
    isCoupon: Boolean = false,
    fontSizeHandler: PricesOffFontSizeHandler,
    locale: () -> Locale = { Locale.US }
) {
    if (isCoupon) {
        if ((pricesAndPercentagesData.priceValues?.size ?: 0) > 0) {
            HorizontalCouponPricesOffComponent(
                modifier = Modifier,
                pricesAndPercentagesData = pricesAndPercentagesData,
                isCoupon = true,
                isCanadaFrench = false,
                fontSizeHandler = fontSizeHandler
            )
        }
    } else {
        // The locale lambda is read only on first composition; remember has no keys, so a later
        // locale change leaves isFrench unchanged. Comparing language tags means only fr-CA
        // matches, not plain fr.
        val isFrench = remember { locale().toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag() }

        if ((pricesAndPercentagesData.priceValues?.size ?: 0) > 0) {
            when (pricesAndPercentagesData.selectStyle) {
                "Horizontal" -> {
                    HorizontalPricesOffComponent(
                        pricesAndPercentagesData = pricesAndPercentagesData,
                        isBold = isCompact,
                        fontSizeHandler = fontSizeHandler,
                        isCanadaFrench = isFrench,
                        horizontalArrangement = horizontal ?: Arrangement.Start,
                    )
                }

                else -> {
                    VerticalPricesOffComponent(
                        modifier = Modifier,
                        pricesAndPercentagesData = pricesAndPercentagesData,
                        isLarge = !isCompact,
                        fontSizeHandler = fontSizeHandler,
                        isCanadaFrench = isFrench,
                        horizontalArrangement = horizontal ?: Arrangement.Start,
                    )
                }
            }
        }
    }
}

@Composable
fun decimalAndOffTextTopPadding(
    hasDecimal: Boolean,
    isCoupon: Boolean = false
): Dp {
    // For example, hasDecimal true and isCoupon false gives 1.dp, no decimal gives 3.dp, and any
    // coupon gives 0.dp whatever hasDecimal is.
    return when {
        hasDecimal && !isCoupon -> 1.dp
        !isCoupon -> 3.dp
        else -> 0.dp
    }
}

@Composable
fun formatNumbersWithDecimals(priceValue: String): Pair<String, String> {
    // For example, "12.99" gives ("12", "99") and "5" gives ("5", ""). Only the first two parts
    // are kept, so "1.2.3" gives ("1", "2").
    return if (priceValue.contains(".")) {
        val parts: List<String> = priceValue.split(".")
        Pair(parts[0], parts[1])
    } else {
        Pair(priceValue, "")
    }
}

@Composable
fun measureTextWidth(pricesAndPercentagesData: PricesAndPercentagesModel, style: TextStyle): Dp {
    // This is the dp width of the localized dollar-sign string in the given style, measured only
    // when addCurrency is true; false or null yields 0.dp.
    val dollarSignWidth =
        if (pricesAndPercentagesData.addCurrency == true) {
            val measurer = rememberTextMeasurer()
            val textLayout: TextLayoutResult = measurer.measure(
                text = stringResource(R.string.dollar_sign),
                style = style
            )
             with(
                LocalDensity.current
            ) {
                textLayout.size.width.toDp()
            }
        } else {
            with(LocalDensity.current) {
                0.toDp()
            }

        }
    return dollarSignWidth
}

@Composable
fun symbolTopPadding(isCoupon: Boolean): Dp {
    // Coupons place the symbol 2.dp from the top and everything else 3.dp;
    // PriceValueSymbolComponent uses this value as its top padding.
    return when (isCoupon) {
        true -> 2.dp
        else -> 3.dp
    }
}
