/*
 * Draws a price symbol string as bold text, shifted down by a top padding that symbolTopPadding
 * picks from the orientation. The color follows the model's text color hex, with defaultTextColor
 * as the fallback.
 */
package com.eldalix.app.nativehome.presentation.component.compose.ad.pricesoff

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.model.ad.PricesAndPercentagesModel
import com.eldalix.app.nativehome.presentation.component.util.dimenToSp
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.nativehome.ui.defaultTextColor

@SuppressLint("IsSpUsed")
@Composable
fun PriceValueSymbolComponent(
    data: PricesAndPercentagesModel,
    symbol: String,
    fontSize: TextUnit,
    isPortrait: Boolean
) {
    // The padding is recomputed on each composition, so a change in isPortrait moves the symbol on
    // the next recomposition.
    val modifier = Modifier.padding(top = symbolTopPadding(isPortrait))
    // The line height comes from the dimen_size_14sp resource and does not follow fontSize, so
    // changing the symbol size leaves the line spacing unchanged.
    Text(
        text = symbol,
        modifier = modifier,
        color = data.textColor?.hex?.let {
            hexToColor(it)
        } ?: defaultTextColor,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
        textAlign = TextAlign.Start,
        lineHeight = dimenToSp(R.dimen.dimen_size_14sp),
        style = MaterialTheme.typography.body2
    )
}
