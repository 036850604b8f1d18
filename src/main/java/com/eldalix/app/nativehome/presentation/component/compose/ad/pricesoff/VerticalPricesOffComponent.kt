/*
 * Stacks an optional prepend caption, the price-off value and an optional append caption in a
 * single start-aligned column. The caller's modifier sizes the outer Box to full width and content
 * height. Both captions take their colour from the model's hex text colour when present and use
 * defaultTextColor otherwise, and their sizes come from the shared FontSizeHandler. The append
 * caption is indented by a width measured at the symbol text size.
 */
package com.eldalix.app.nativehome.presentation.component.compose.ad.pricesoff

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.compose.ad.pricesoff.fontsizes.FontSizeHandler
import com.eldalix.app.nativehome.presentation.component.model.ad.PricesAndPercentagesModel
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.nativehome.ui.defaultTextColor

@Composable
fun VerticalPricesOffComponent(
    modifier: Modifier,
    pricesAndPercentagesData: PricesAndPercentagesModel,
    isPortrait: Boolean,
    fontSizeHandler: FontSizeHandler = FontSizeHandler(isPortrait)
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        Column (
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A caption is drawn only when its text is neither null nor empty, so a blank prepend
            // adds no height to the column.
            val prependText = pricesAndPercentagesData.prependText
            if (prependText != null && prependText != "") {
                Text(
                    text = prependText,
                    color = pricesAndPercentagesData.textColor?.hex?.let { hexToColor(it) } ?: defaultTextColor,
                    fontSize = fontSizeHandler.prependTextSize,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body2
                )
            }
            // This call gets a fresh Modifier because the caller's modifier is already applied to
            // the Box. It receives isPortrait but not fontSizeHandler.
            PricesOffComponent(modifier = Modifier, pricesAndPercentagesData, isPortrait)

            // The width is measured with the same symbolTextSize used for the value's symbol and
            // becomes the append caption's start padding.
            val symbolTextWidth = measureTextWidth(
                pricesAndPercentagesData,
                TextStyle(
                    fontSize = fontSizeHandler.symbolTextSize
                )
            )

            val appendText = pricesAndPercentagesData.appendText
            if (appendText != null && appendText != "") {
                // The fixed 10.sp line height keeps wrapped append text tightly spaced, whatever
                // the caption size.
                Text(
                    text = appendText,
                    modifier = Modifier.padding(start = symbolTextWidth),
                    color = pricesAndPercentagesData.textColor?.hex?.let { hexToColor(it) } ?: defaultTextColor,
                    fontSize = fontSizeHandler.appendTextSize,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                    textAlign = TextAlign.Start,
                    lineHeight = 10.sp,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}
