/*
 * Renders a price-off line for Canadian French ads: one price value from the model, or two joined
 * by localized range text, followed by an uppercase off label when the model asks for it. Items
 * are placed in a wrapping row, so a narrow width moves later pieces onto new lines. Every text
 * shares the model's hex text color, falling back to the default color, and takes its font sizes
 * from the given font size handler.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff.cafrench

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.decimalAndOffTextTopPadding
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.PricesOffFontSizeHandler
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.offTextSize
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.symbolTextSize
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel
import com.eldalix.app.sdui.util.hexToColor

/**
 * FlowRow needs this opt-in because it is marked as an experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CanadaFrenchPricesOffComponent(
    pricesAndPercentagesData: PricesAndPercentagesModel,
    isPortrait: Boolean,
    fontSizeHandler: PricesOffFontSizeHandler
) {
    // Items are spaced 4dp apart horizontally and aligned to the top, so the range text and the
    // off label position themselves with their own modifiers.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.dimen_size_4dp)),
        verticalArrangement = Arrangement.Top
    ) {
        val priceValues = pricesAndPercentagesData.priceValues
        // A null list or a missing first entry becomes an empty string, so the first value
        // component is always composed.
        var firstParsedValue = priceValues?.getOrNull(0).orEmpty()

        CanadaFrenchPricesOffValueComponent(
            pricesAndPercentagesData,
            firstParsedValue,
            isPortrait,
            fontSizeHandler
        )

        // A second price value is shown as a range: "<first> <range text> <second>"
        if (priceValues?.size ?: 0 > 1) {
            // This text is centered vertically in its row, unlike the off label, which is offset
            // by top padding.
            val priceRange = stringResource(R.string.price_range)
            Text(
                text = priceRange,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = pricesAndPercentagesData.textColor?.hex?.hexToColor() ?: defaultTextColor,
                fontSize = fontSizeHandler.symbolTextSize,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body2
            )

            // Despite its name, the variable now holds the second entry, which is rendered with
            // the same value component as the first.
            firstParsedValue = priceValues?.getOrNull(1).orEmpty()
            CanadaFrenchPricesOffValueComponent(
                pricesAndPercentagesData,
                firstParsedValue,
                isPortrait,
                fontSizeHandler
            )
        }

        // hasOff is nullable, so a null flag hides the label just as false does.
        if (pricesAndPercentagesData.hasOff == true) {
            Text(
                text = stringResource(R.string.off).uppercase(),
                modifier = Modifier.padding(
                    top = decimalAndOffTextTopPadding(
                        isPortrait
                    )
                ),
                color = pricesAndPercentagesData.textColor?.hex?.hexToColor() ?: defaultTextColor,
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

/**
 * Preview entry point with a background; it takes no parameters, so it cannot supply the model or
 * the font size handler.
 */
@Preview(showBackground = true)
@Composable
fun CanadaFrenchPricesOffComponentPreview() {
    MaterialTheme {
    }
}
