/*
 * Lays out an ad price line as one top-aligned row: an optional leading text, the price block
 * drawn by PricesOffComponent, and an optional trailing text. Both side texts use the model's text
 * color, or defaultTextColor when no hex is given. Their sizes come from a FontSizeHandler built
 * from the orientation unless the caller passes one in. A side text is drawn only when its value
 * is neither null nor empty, so a model with neither yields a row holding just the price block.
 */
package com.eldalix.app.nativehome.presentation.component.compose.ad.pricesoff

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.compose.ad.pricesoff.fontsizes.FontSizeHandler
import com.eldalix.app.nativehome.presentation.component.model.ad.PricesAndPercentagesModel
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.nativehome.ui.defaultTextColor

@SuppressLint("IsSpUsed")
@Composable
fun HorizontalPricesOffComponent(
    modifier: Modifier,
    pricesAndPercentagesData: PricesAndPercentagesModel,
    isPortrait: Boolean,
    fontSizeHandler: FontSizeHandler = FontSizeHandler(isPortrait = isPortrait)
) {
    // Top alignment keeps the side texts level with the top of the price block instead of
    // centering them on it, and items flow from the start edge.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Null and empty prependText both skip this Text, so no 4dp end gap is left before the
        // price.
        pricesAndPercentagesData.prependText?.let { pText ->
            if (pText != "") {
                Text(
                    text = pText,
                    modifier = Modifier.padding(end = 4.dp),
                    color = pricesAndPercentagesData.textColor?.hex?.let {
                        hexToColor(it)
                    } ?: defaultTextColor,
                    fontSize = fontSizeHandler.prependTextSize,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body2
                )
            }
        }
        PricesOffComponent(Modifier, pricesAndPercentagesData, isPortrait)
        // Unlike the leading text, the trailing text gets an extra 4dp top offset and a fixed 10sp
        // line height, so it sits slightly lower with tighter lines.
        pricesAndPercentagesData.appendText?.let { aText ->
            if (aText != "") {
                Text(
                    text = aText,
                    modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                    color = pricesAndPercentagesData.textColor?.hex?.let {
                        hexToColor(it)
                    } ?: defaultTextColor,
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
