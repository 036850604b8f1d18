/*
 * Draws one price number as a single bold text. The caller supplies the font size and modifier,
 * and the color comes from the model's text color hex, or defaultTextColor when that is absent.
 */
package com.eldalix.app.nativehome.presentation.component.compose.ad.pricesoff

import android.annotation.SuppressLint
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
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.nativehome.ui.defaultTextColor

@SuppressLint("IsSpUsed")
@Composable
fun NumberPriceValueComponent(
    data: PricesAndPercentagesModel,
    fontSize: TextUnit,
    numberValue: String,
    modifier: Modifier,
) {
    // Only textColor is read from data, and the string shown is numberValue as given, so the
    // caller decides how the number is formatted.
    Text(
        text = numberValue,
        modifier = modifier,
        color = data.textColor?.hex?.let {
            hexToColor(it)
        } ?: defaultTextColor,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.body2
    )
}
