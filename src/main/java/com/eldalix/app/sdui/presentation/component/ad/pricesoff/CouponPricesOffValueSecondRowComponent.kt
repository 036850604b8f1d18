/*
 * Renders the second row of a coupon's prices-off value: the price string with a currency or
 * percent symbol beside it, chosen by the model's addCurrency flag. Sizes come from the supplied
 * font-size handler, so the symbol and the number scale separately.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.PricesOffFontSizeHandler
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.numberTextSize
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.symbolTextSize
import com.eldalix.app.sdui.presentation.component.ui.defaultCouponColor
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel

@Composable
internal fun CouponPricesOffValueSecondRowComponent(
    data: PricesAndPercentagesModel,
    priceValue: String,
    fontSizeHandler: PricesOffFontSizeHandler
) {
    Row {
        // addCurrency is nullable. True puts the dollar sign before the number, false puts the
        // percent sign after it, and null shows the number alone. Comparing with == true and ==
        // false is what lets null skip both branches.
        if (data.addCurrency == true) {
            Text(
                text = stringResource(R.string.dollar_sign),
                color = defaultCouponColor,
                fontSize = fontSizeHandler.symbolTextSize,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // The number uses numberTextSize and bodyLarge, while the symbols use symbolTextSize and
        // bodyMedium. The explicit size, weight and font family override those of the style.
        Text(
            text = priceValue,
            color = defaultCouponColor,
            fontSize = fontSizeHandler.numberTextSize,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )

        // This Text comes after the number, so a percentage reads like 20% while a dollar amount
        // reads like $5.
        if (data.addCurrency == false) {
            Text(
                text = stringResource(R.string.percent_sign),
                color = defaultCouponColor,
                fontSize = fontSizeHandler.symbolTextSize,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
