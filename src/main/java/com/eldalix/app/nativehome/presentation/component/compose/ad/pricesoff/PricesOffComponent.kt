/*
 * Renders a price-off badge as a wrapping row: the first price, then a hyphen and a second price
 * when at least two prices exist, then an off label when hasOff is true. Text sizes come from a
 * FontSizeHandler built from the orientation. Colors come from the model's hex text color, with
 * defaultTextColor as the fallback. The off label's top padding comes from
 * decimalAndOffTextTopPadding.
 */
package com.eldalix.app.nativehome.presentation.component.compose.ad.pricesoff

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.compose.ad.pricesoff.fontsizes.FontSizeHandler
import com.eldalix.app.nativehome.presentation.component.model.ad.PricesAndPercentagesModel
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.nativehome.ui.defaultTextColor

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PricesOffComponent(
    modifier: Modifier,
    pricesAndPercentagesData: PricesAndPercentagesModel,
    isPortrait: Boolean,
    fontSizeHandler: FontSizeHandler = FontSizeHandler(isPortrait)
) {
    // With maxItemsInEachRow at Int.MAX_VALUE, items never break by count, so pieces move to a new
    // line only when the width runs out.
    FlowRow(
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        // A null or empty priceValues list still renders one value component, which gets an empty
        // string from getOrNull(0).
        PricesOffValueComponent(
            pricesAndPercentagesData,
            pricesAndPercentagesData.priceValues?.getOrNull(0) ?: "",
            isPortrait
        )
        pricesAndPercentagesData.priceValues?.let {
            // Entries past the second are ignored, so for 10, 20, 30 only 10 - 20 is shown.
            if (it.size > 1) {
                Text(

                    stringResource(R.string.hyphen),
                    color = pricesAndPercentagesData.textColor?.hex?.hexToColor()
                        ?: defaultTextColor,
                    fontSize = fontSizeHandler.numberTextSize,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body2
                )
                // get(1) is in range because the size check above guarantees at least two entries.
                PricesOffValueComponent(
                    pricesAndPercentagesData,
                    pricesAndPercentagesData.priceValues?.get(1) ?: "",
                    isPortrait
                )
            }
        }
        // hasOff is nullable and null counts as false, so the label appears only for an explicit
        // true.
        if (pricesAndPercentagesData.hasOff == true) {
            Text(
                text = stringResource(R.string.off),
                modifier = Modifier.padding(start = 4.dp, top = decimalAndOffTextTopPadding(isPortrait)),
                color = pricesAndPercentagesData.textColor?.hex?.hexToColor()
                    ?: defaultTextColor,
                fontSize = fontSizeHandler.offTextSize,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
