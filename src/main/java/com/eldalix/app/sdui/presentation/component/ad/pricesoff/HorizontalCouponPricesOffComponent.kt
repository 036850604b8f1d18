/*
 * Lays out a coupon's price-off line in one row: an optional lead-in text, then the value drawn by
 * HorizontalPricesOffValueComponent. The outer Box takes the content's maximum intrinsic width, so
 * the inner Row's fillMaxWidth stretches only to that width and not to the parent's. Both pieces
 * take their font sizes from the same PricesOffFontSizeHandler, which keeps them in step.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.PricesOffFontSizeHandler
import com.eldalix.app.sdui.presentation.component.ui.defaultCouponColor
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel

@Composable
fun HorizontalCouponPricesOffComponent(
    modifier: Modifier,
    pricesAndPercentagesData: PricesAndPercentagesModel,
    isCoupon: Boolean,
    isCanadaFrench: Boolean,
    fontSizeHandler: PricesOffFontSizeHandler
) {
    // IntrinsicSize.Max sizes the Box to the widest its children want to be, and that size bounds
    // the Row's fillMaxWidth below.
    Box(
        modifier = modifier.width(IntrinsicSize.Max),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // orEmpty turns a null prependText into an empty string, and isNotBlank then skips
            // null, empty and whitespace-only text, so no 4.dp end gap is left when there is
            // nothing to show.
            pricesAndPercentagesData.prependText.orEmpty().let {
                if (it.isNotBlank()) {
                    // The lead-in here always uses defaultCouponColor and ignores the model's
                    // textColor.
                    Text(
                        text = it,
                        modifier = Modifier.padding(end = 4.dp),
                        color = defaultCouponColor,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Start,
                        fontSize = fontSizeHandler.getPrependTextSize()
                    )
                }
            }
            // isCoupon is passed both as isHighlighted and as isCoupon, so the two flags are
            // always equal on this path.
            HorizontalPricesOffValueComponent(
                pricesAndPercentagesData = pricesAndPercentagesData,
                isHighlighted = isCoupon,
                isCoupon = isCoupon,
                fontSizeHandler = fontSizeHandler
            )

        }
    }
}
