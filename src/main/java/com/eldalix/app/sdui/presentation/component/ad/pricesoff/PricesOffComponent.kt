/*
 * Lays out one or two discount price values and an optional OFF label in a wrapping row. The first
 * value composable is always called, and a range separator and second value follow only when the
 * list has more than one entry. The font size handler chooses both the composable and the sizes.
 * The coupon second-row handler sends values to the coupon row composable, and any other handler
 * sends them to the standard one, with isPortrait as its large flag. Text colour is the coupon
 * colour in the coupon variant; otherwise it is the model's hex colour or the default.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.CouponSecondRowFontSizeHandlerImpl
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.PricesOffFontSizeHandler
import com.eldalix.app.sdui.presentation.component.ui.defaultCouponColor
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel
import com.eldalix.app.sdui.util.hexToColor

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PricesOffComponent(
    pricesAndPercentagesData: PricesAndPercentagesModel,
    isPortrait: Boolean,
    isCouponVariant: Boolean = false,
    fontSizeHandler: PricesOffFontSizeHandler
) {
    // FlowRow moves items to a new line when the row runs out of width, so the second price or the
    // OFF label can wrap below the first.
    FlowRow(
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top
    ) {
        if (fontSizeHandler is CouponSecondRowFontSizeHandlerImpl){
            // A null list or a missing first entry becomes an empty string through orEmpty, so the
            // value slot is still emitted.
            CouponPricesOffValueSecondRowComponent(pricesAndPercentagesData, pricesAndPercentagesData.priceValues?.getOrNull(0)
                .orEmpty(), fontSizeHandler)
        } else {
            PricesOffValueComponent(
                data = pricesAndPercentagesData,
                priceValue = pricesAndPercentagesData.priceValues?.getOrNull(0)
                    .orEmpty(),
                isLarge = isPortrait,
                fontSizeHandler = fontSizeHandler
            )
        }

        // Range separator and second price value when more than one price is given
        pricesAndPercentagesData.priceValues?.let {
            // With exactly one price, neither the separator nor a second value appears. Entries
            // past index 1 are never shown, so three prices still show only the first two.
            if (it.size > 1) {
                Text(
                    text = stringResource(R.string.price_range),
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    style = MaterialTheme.typography.body2,
                    fontSize = fontSizeHandler.getNumberTextSize(),
                    fontWeight = FontWeight.Bold,
                    color = if (isCouponVariant) {
                        defaultCouponColor
                    } else {
                        // A null textColor or a null hex falls back to defaultTextColor; a hex
                        // that is present is converted by hexToColor.
                        pricesAndPercentagesData.textColor?.hex?.let { hexColor ->
                            hexToColor(hexColor)
                        } ?: defaultTextColor
                    },
                    fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                    textAlign = TextAlign.Start,
                )
                if (fontSizeHandler is CouponSecondRowFontSizeHandlerImpl){
                    CouponPricesOffValueSecondRowComponent(pricesAndPercentagesData, pricesAndPercentagesData.priceValues?.getOrNull(1).orEmpty(), fontSizeHandler)
                } else {
                    PricesOffValueComponent(
                        data = pricesAndPercentagesData,
                        priceValue = pricesAndPercentagesData.priceValues?.getOrNull(1)
                            .orEmpty(),
                        isLarge = isPortrait,
                        fontSizeHandler = fontSizeHandler
                    )
                }
            }
        }
        // hasOff is nullable, and null is treated like false, so no label is drawn.
        if (pricesAndPercentagesData.hasOff == true) {
            // The label's top padding depends on orientation and on whether the coupon second-row
            // handler is in use.
            Text(
                text = stringResource(R.string.off).uppercase(),
                modifier = Modifier
                    .padding(
                        start = 4.dp,
                        top = decimalAndOffTextTopPadding(
                            isPortrait,
                            fontSizeHandler is CouponSecondRowFontSizeHandlerImpl
                        )
                    ),
                style = if (fontSizeHandler is CouponSecondRowFontSizeHandlerImpl){
                    // The coupon second-row handler uses body1 as the base style. The explicit
                    // fontSize overrides the style's size in both branches.
                    MaterialTheme.typography.body1
                } else {
                    MaterialTheme.typography.body2
                },
                fontSize = fontSizeHandler.getOffTextSize(),
                fontWeight = FontWeight.Bold,
                color = if (isCouponVariant) {
                    defaultCouponColor
                } else {
                    pricesAndPercentagesData.textColor?.hex?.let { hexColor ->
                        hexToColor(hexColor)
                    } ?: defaultTextColor
                },
                fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                textAlign = TextAlign.Start,
                maxLines = 1,
            )
        }
    }
}
