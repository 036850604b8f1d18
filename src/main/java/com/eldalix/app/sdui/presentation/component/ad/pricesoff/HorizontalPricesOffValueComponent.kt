/*
 * Renders a wrapping, horizontal price-off display from a PricesAndPercentagesModel: the first
 * price value, then an optional range separator and second price value, then an optional off label
 * and optional appended text, all in one FlowRow. The runtime type of the PricesOffFontSizeHandler
 * picks the layout. A CouponSecondRowFontSizeHandlerImpl routes each price cell to
 * CouponPricesOffValueSecondRowComponent and gives the off label the bodyLarge style. Any other
 * handler uses PricesOffValueComponent instead. Each price cell stacks a HighlightComponent under
 * its price in a Box, and the handler supplies every font size used.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.CouponSecondRowFontSizeHandlerImpl
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.DefaultFontSizeHandlerImpl
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.PricesOffFontSizeHandler
import com.eldalix.app.sdui.presentation.component.ui.defaultCouponColor
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel
import com.eldalix.app.sdui.util.hexToColor

/**
 * isCoupon only affects the range and off text colours and enables the your-cost substitution,
 * while isHighlighted drives the highlight and, for non-coupon cells, the isLarge flag.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HorizontalPricesOffValueComponent(
    pricesAndPercentagesData: PricesAndPercentagesModel,
    isHighlighted: Boolean,
    isCoupon: Boolean = false,
    fontSizeHandler: PricesOffFontSizeHandler
) {
    // FlowRow moves children that do not fit onto a new line, so the separator, the second price,
    // the off label and the appended text may wrap below the first price.
    FlowRow {
        // The layout is chosen by an is-check on the handler's type, not by a flag, so a different
        // handler with the same sizes still gets the non-coupon layout.
        val isCouponSecondRow = fontSizeHandler is CouponSecondRowFontSizeHandlerImpl

        // Is of type coupon and second row render else others
        if (isCouponSecondRow) {
            // Box draws its children on top of each other in order, so the highlight sits behind
            // the price, and IntrinsicSize.Max sizes the Box to its widest child.
            Box(
                modifier = Modifier
                    .width(IntrinsicSize.Max)
            ) {
                HighlightComponent(
                    highlighted = isHighlighted,
                    fontSizeHandler = fontSizeHandler,
                    isLarge = false
                )
                // A null or empty priceValues list yields an empty string through getOrNull and
                // orEmpty, so the cell is still composed rather than throwing.
                CouponPricesOffValueSecondRowComponent(
                    data = pricesAndPercentagesData,
                    priceValue = pricesAndPercentagesData.priceValues?.getOrNull(index = 0).orEmpty(),
                    fontSizeHandler = fontSizeHandler
                )
            }
        } else {
            Box(
                modifier = Modifier
                    .width(IntrinsicSize.Max)
            ) {
                HighlightComponent(
                    highlighted = isHighlighted,
                    fontSizeHandler = fontSizeHandler,
                    isLarge = false
                )
                PricesOffValueComponent(
                    data = pricesAndPercentagesData,
                    priceValue = pricesAndPercentagesData.priceValues?.getOrNull(index = 0).orEmpty(),
                    isLarge = isHighlighted,
                    fontSizeHandler = fontSizeHandler
                )
            }
        }
        // The range part appears only for two or more values. For example, with ["10", "20"] it
        // renders cell 10, the separator, then cell 20, and any third value is not shown.
        if ((pricesAndPercentagesData.priceValues?.size ?: 0) > 1) {
            Text(
                text = stringResource(R.string.price_range),
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                color = if (isCoupon) {
                    defaultCouponColor
                } else {
                    pricesAndPercentagesData.textColor?.hex?.hexToColor()
                        ?: defaultTextColor
                },
                fontSize = fontSizeHandler.getNumberTextSize(),
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium
            )
            // Wrapping the second cell in its own FlowRow makes it a single item in the outer
            // flow, so it wraps as one unit.
            FlowRow {
                if (isCouponSecondRow) {
                    Box(
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                    ) {
                        HighlightComponent(
                            highlighted = isHighlighted,
                            fontSizeHandler = fontSizeHandler,
                            isLarge = false
                        )
                        CouponPricesOffValueSecondRowComponent(
                            data = pricesAndPercentagesData,
                            priceValue = pricesAndPercentagesData.priceValues?.getOrNull(index = 1)
                                .orEmpty(),
                            fontSizeHandler = fontSizeHandler
                        )
                    }
                } else {
                    Box(
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                    ) {
                        HighlightComponent(
                            highlighted = isHighlighted,
                            fontSizeHandler = fontSizeHandler,
                            isLarge = false
                        )
                        PricesOffValueComponent(
                            data = pricesAndPercentagesData,
                            priceValue = pricesAndPercentagesData.priceValues?.getOrNull(index = 1)
                                .orEmpty(),
                            isLarge = isHighlighted,
                            fontSizeHandler = fontSizeHandler
                        )
                    }
                }
            }
        }
        // hasOff is nullable, and a null value is treated the same as false.
        if (pricesAndPercentagesData.hasOff == true) {
            Text(
                text = stringResource(R.string.off).uppercase(),
                modifier = Modifier
                    .padding(
                        start = 4.dp,
                        top = decimalAndOffTextTopPadding(isHighlighted, isCouponSecondRow)
                    ),
                color = if (isCoupon) {
                    defaultCouponColor
                } else {
                    pricesAndPercentagesData.textColor?.hex?.hexToColor()
                        ?: defaultTextColor
                },
                fontSize = fontSizeHandler.getOffTextSize(),
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = if (isCouponSecondRow) {
                    MaterialTheme.typography.bodyLarge
                } else {
                    MaterialTheme.typography.bodyMedium
                }
            )
        }

        // This is a var because, for coupons, the raw server text may be swapped for a display
        // string below.
        var appendText = pricesAndPercentagesData.appendText.orEmpty()
        // For coupons, the 'your cost' append text is replaced by its display string.
        val isYourCost = isCoupon && appendText.equals(
            other = stringResource(R.string.your_cost_string),
            ignoreCase = true
        )

        if (isYourCost) {
            appendText = stringResource(R.string.your_cost)
        }

        // The check reads the model's original appendText, not the substituted value. A your-cost
        // match already implies the original was non-empty, so the replacement text is always
        // shown when it applies.
        if (!pricesAndPercentagesData.appendText.isNullOrEmpty() && pricesAndPercentagesData.appendText != "") {
            Text(
                text = appendText,
                modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                color = pricesAndPercentagesData.textColor?.hex?.hexToColor()
                    ?: defaultCouponColor,
                fontSize = fontSizeHandler.getAppendTextSize(),
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Start,
                lineHeight = 10.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * The preview's two values take the range path, and DefaultFontSizeHandlerImpl selects the
 * non-coupon cells. isCoupon keeps its false default, so colours fall back to defaultTextColor.
 */
@Preview(showBackground = true)
@Composable
fun HorizontalPricesOffValueComponentPreview() {
    MaterialTheme {
        HorizontalPricesOffValueComponent(
            pricesAndPercentagesData = PricesAndPercentagesModel(
                priceValues = listOf("range", "99.99"),
                hasOff = true,
                appendText = "Add appendText for you.",
                textColor = null
            ),
            isHighlighted = true,
            fontSizeHandler = DefaultFontSizeHandlerImpl(isPortrait = true)
        )
    }
}
