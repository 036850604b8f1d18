/*
 * Draws the given symbol string as one bold text run next to a price value. Its top padding comes
 * from symbolTopPadding. Its colour is the fixed coupon colour when useCouponColor is set.
 * Otherwise it is the model's hex text colour, falling back to defaultTextColor when textColor or
 * its hex is null.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ui.defaultCouponColor
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel
import com.eldalix.app.sdui.util.dimenToSp
import com.eldalix.app.sdui.util.hexToColor

@Composable
fun PriceValueSymbolComponent(
    data: PricesAndPercentagesModel,
    symbol: String,
    fontSize: TextUnit,
    useCouponColor: Boolean = false,
    isCoupon: Boolean,
) {
    Text(
        text = symbol,
        modifier = Modifier.padding(top = symbolTopPadding(isCoupon = isCoupon)),
        color = when {
            // useCouponColor overrides any colour in data, while isCoupon only affects padding, so
            // a caller can set the two flags independently.
            useCouponColor -> defaultCouponColor
            else -> data.textColor?.hex?.hexToColor() ?: defaultTextColor
        },
        fontSize = fontSize,
        fontWeight = PalletFontWeight.bold,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        textAlign = TextAlign.Start,
        lineHeight = dimenToSp(R.dimen.dimen_size_14sp),
        style = MaterialTheme.typography.bodyMedium
    )
}
