/*
 * Renders a price-off value as a wrapping row: the first price, then a range label and the second
 * price when the model carries two or more prices, then an optional "off" label. Each price sits
 * in a box with a highlight composed beneath it. The concrete type of the font size handler
 * decides whether the coupon price composable or the default one is used. The same handler sizes
 * the range and "off" labels, so every part of the row scales together.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.CouponSecondRowFontSizeHandlerImpl
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.DefaultFontSizeHandlerImpl
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.PricesOffFontSizeHandler
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.numberTextSize
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.offTextSize
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel
import com.eldalix.app.sdui.util.hexToColor

/**
 * Stateless and driven only by its three arguments. isCompact is inverted into isLarge for the
 * highlight and the default price composable, and it also feeds the top padding of the "off"
 * label.
 */
@Composable
fun VerticalPricesOffValueComponent(
    pricesAndPercentagesData: PricesAndPercentagesModel,
    isCompact: Boolean,
    fontSizeHandler: PricesOffFontSizeHandler,
) {
    // FlowRow moves a child to a new line when it no longer fits the available width. A long price
    // pair can therefore wrap the range label, the second price or the "off" label.
    FlowRow(verticalArrangement = Arrangement.Top) {
        // The coupon layout is chosen by a runtime type check. Any other handler class, even one
        // with similar sizes, gets the default layout.
        val isCoupon = fontSizeHandler is CouponSecondRowFontSizeHandlerImpl
        if (isCoupon) {
            // IntrinsicSize.Max makes the box as wide as its widest child's natural width instead
            // of the whole row. The highlight is composed first, so it is drawn under the price.
            Box(modifier = Modifier.width(IntrinsicSize.Max)) {
                HighlightComponent(fontSizeHandler = fontSizeHandler, isLarge = !isCompact)
                // The coupon composable takes no isLarge flag, so its size comes only from the
                // handler. getOrNull(0).orEmpty() gives an empty price string when the list is
                // null or empty.
                CouponPricesOffValueSecondRowComponent(
                    data = pricesAndPercentagesData,
                    priceValue = pricesAndPercentagesData.priceValues?.getOrNull(0).orEmpty(),
                    fontSizeHandler = fontSizeHandler
                )
            }
        } else {
            Box(modifier = Modifier.width(IntrinsicSize.Max)) {
                HighlightComponent(fontSizeHandler = fontSizeHandler, isLarge = !isCompact)
                PricesOffValueComponent(
                    data = pricesAndPercentagesData,
                    priceValue = pricesAndPercentagesData.priceValues?.getOrNull(0).orEmpty(),
                    isLarge = !isCompact,
                    fontSizeHandler = fontSizeHandler
                )
            }
        }

        // A null list counts as size 0. Only the first two entries are ever shown: ["$1", "$2",
        // "$3"] renders "$1", the range label and "$2", and "$3" is dropped.
        if ((pricesAndPercentagesData.priceValues?.size ?: 0) > 1) {
            // Centered vertically in its row line and sized with the handler's number size, so it
            // matches the price digits.
            Text(
                text = stringResource(id = R.string.price_range),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = pricesAndPercentagesData.textColor?.hex?.hexToColor() ?: defaultTextColor,
                fontSize = fontSizeHandler.numberTextSize,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium
            )
            if (isCoupon) {
                Box(modifier = Modifier.width(IntrinsicSize.Max)) {
                    HighlightComponent(fontSizeHandler = fontSizeHandler, isLarge = !isCompact)
                    CouponPricesOffValueSecondRowComponent(
                        data = pricesAndPercentagesData,
                        priceValue = pricesAndPercentagesData.priceValues?.getOrNull(1).orEmpty(),
                        fontSizeHandler = fontSizeHandler
                    )
                }
            } else {
                Box(modifier = Modifier.width(IntrinsicSize.Max)) {
                    HighlightComponent(fontSizeHandler = fontSizeHandler, isLarge = !isCompact)
                    PricesOffValueComponent(
                        data = pricesAndPercentagesData,
                        priceValue = pricesAndPercentagesData.priceValues?.getOrNull(1).orEmpty(),
                        isLarge = !isCompact,
                        fontSizeHandler = fontSizeHandler
                    )
                }
            }
        }

        // Compared with true, so a null hasOff hides the label.
        if (pricesAndPercentagesData.hasOff == true) {
            // The explicit font size, weight and family take precedence over the same values in
            // the chosen typography style. The style still supplies the remaining attributes.
            Text(
                text = stringResource(id = R.string.off).uppercase(),
                modifier = Modifier
                    .padding(
                        start = 4.dp,
                        top = decimalAndOffTextTopPadding(isCompact, isCoupon)
                    ),
                color = pricesAndPercentagesData.textColor?.hex?.hexToColor() ?: defaultTextColor,
                fontSize = fontSizeHandler.offTextSize,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = if (isCoupon) {
                    MaterialTheme.typography.bodyLarge
                } else {
                    MaterialTheme.typography.bodyMedium
                }
            )
        }
    }
}

/**
 * Two prices plus the default handler exercise the non-coupon path with both the range label and
 * the "off" label at compact size.
 */
@Preview(showBackground = true)
@Composable
fun VerticalPricesOffValueComponentPreview() {
    MaterialTheme {
        VerticalPricesOffValueComponent(
            pricesAndPercentagesData = PricesAndPercentagesModel(
                priceValues = listOf("$123.44", "$21.44"),
                hasOff = true
            ),
            isCompact = true,
            fontSizeHandler = DefaultFontSizeHandlerImpl(isPortrait = true)
        )
    }
}
