/*
 * Lays out a prices-off ad label as one wrapping row. The row holds the first price string. When a
 * second price exists, it adds a range separator and that second price. It can also add an
 * uppercase off word and appended text. Every text takes its colour from the model's text colour
 * hex, or defaultTextColor when that is null. Every text takes its size from the passed
 * PricesOffFontSizeHandler, so one handler sets the scale of the whole label. isDecimal reaches
 * both the price value components and the off text's top padding.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff.cafrench

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.PricesOffTextColor
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.decimalAndOffTextTopPadding
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.DefaultFontSizeHandlerImpl
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.PricesOffFontSizeHandler
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel
import com.eldalix.app.sdui.util.hexToColor

/**
 * Composable to display a row of prices and percentage off for Canada French.
 *
 * @param pricesAndPercentagesData [PricesAndPercentagesModel] Data with price and percentage off details.
 * @param isDecimal [Boolean] Whether the product enabled decimals or not.
 * @param fontSizeHandler [PricesOffFontSizeHandler] Handler for prices and percentages off text font sizes.
 */
@Composable
fun HorizontalCanadaFrenchPricesOffComponent(
    pricesAndPercentagesData: PricesAndPercentagesModel,
    isDecimal: Boolean,
    fontSizeHandler: PricesOffFontSizeHandler
) {
    // FlowRow moves children to a new line when the width runs out, keeps a 4dp gap between items,
    // and top-aligns each line's items.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.dimen_size_4dp)),
        verticalArrangement = Arrangement.Top,
    ) {
        // A null list and an empty list both give an empty main price through getOrNull, so the
        // first value component is always composed.
        val priceValues = pricesAndPercentagesData.priceValues
        // Main price
        CanadaFrenchPricesOffValueComponent(
            data = pricesAndPercentagesData,
            priceValue = priceValues?.getOrNull(0) ?: "",
            shouldHighLightOff = isDecimal,
            fontSizeHandler = fontSizeHandler
        )

        // Range price
        if ((priceValues?.size ?: 0) > 1) {
            // This separator is shown only for two or more values. With exactly one value, as in
            // the preview, neither the separator nor a second price appears, and values after the
            // second are never drawn. It is centred vertically while its neighbours stay
            // top-aligned.
            Text(
                text = stringResource(R.string.price_range),
                modifier = Modifier.align(Alignment.CenterVertically),
                textAlign = TextAlign.Start,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                fontWeight = PalletFontWeight.bold,
                fontSize = fontSizeHandler.getSymbolTextSize(),
                color = pricesAndPercentagesData.textColor?.hex?.hexToColor() ?: defaultTextColor,
                style = MaterialTheme.typography.bodyMedium
            )
            // The nested FlowRow is a single child of the outer row, so the second price wraps as
            // one unit.
            FlowRow {
                CanadaFrenchPricesOffValueComponent(
                    data = pricesAndPercentagesData,
                    priceValue = priceValues?.getOrNull(1) ?: "",
                    shouldHighLightOff = isDecimal,
                    fontSizeHandler = fontSizeHandler
                )
            }
        }

        // OFF text
        if (pricesAndPercentagesData.hasOff == true) {
            // This text is drawn only when hasOff is exactly true, so a null hasOff counts as
            // false. maxLines = 1 keeps the off word on a single line.
            Text(
                text = stringResource(R.string.off).uppercase(),
                modifier = Modifier
                    .padding(top = decimalAndOffTextTopPadding(isDecimal)),
                textAlign = TextAlign.Start,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                fontWeight = PalletFontWeight.bold,
                fontSize = fontSizeHandler.getOffTextSize(),
                color = pricesAndPercentagesData.textColor?.hex?.hexToColor() ?: defaultTextColor,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // Append Text
        if (pricesAndPercentagesData.appendText.isNullOrEmpty().not()) {
            // This text is skipped for null or empty appendText, so the orEmpty below only
            // satisfies the non-null type. The fixed 10.sp line height stays the same whatever
            // size getAppendTextSize returns.
            Text(
                text = pricesAndPercentagesData.appendText.orEmpty(),
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp),
                textAlign = TextAlign.Start,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                fontWeight = PalletFontWeight.bold,
                fontSize = fontSizeHandler.getAppendTextSize(),
                color = pricesAndPercentagesData.textColor?.hex?.hexToColor() ?: defaultTextColor,
                lineHeight = 10.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * The sample has one price, hasOff true and no appendText. It therefore shows the main price and
 * the off word, with no range separator or appended text.
 */
@Composable
@Preview(showBackground = true)
fun HorizontalCanadaFrenchPricesOffComponentPreview() {
    MaterialTheme {
        HorizontalCanadaFrenchPricesOffComponent(
            pricesAndPercentagesData = PricesAndPercentagesModel(
                priceValues = listOf("CDN\$3.80"),
                hasOff = true,
                textColor = PricesOffTextColor(hex = "#0f349e")
            ),
            isDecimal = false,
            fontSizeHandler = DefaultFontSizeHandlerImpl(isPortrait = true)
        )
    }
}
