/*
 * Lays out a vertical price-off block as a full-width column with optional prepend text, then the
 * price value, then optional append text. The value comes from the Canada French variant or from
 * the standard vertical value component, depending on isCanadaFrench. Every text size is taken
 * from the shared font size handler. The caller's horizontal arrangement is mapped onto the
 * column's alignment, so only Arrangement.Center centres the content.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.cafrench.VerticalCanadaFrenchPricesOffComponent
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.PricesOffFontSizeHandler
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel
import com.eldalix.app.sdui.util.hexToColor

@Composable
fun VerticalPricesOffComponent(
    modifier: Modifier,
    pricesAndPercentagesData: PricesAndPercentagesModel,
    isLarge: Boolean,
    fontSizeHandler: PricesOffFontSizeHandler,
    isCanadaFrench: Boolean,
    horizontalArrangement: Arrangement.Horizontal
){
    // The caller's modifier comes first, and the full-width and wrap-content-height constraints
    // are appended after it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ){
        // Any arrangement other than Arrangement.Center, such as End or SpaceBetween, falls back
        // to start alignment, because the check is plain equality with the Center object.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = if (horizontalArrangement == Arrangement.Center) Alignment.CenterHorizontally else Alignment.Start
        ) {
            // A null prepend text is treated as empty, so both null and whitespace-only values
            // skip the Text.
            val prependText = pricesAndPercentagesData.prependText ?: ""
            if (prependText.isNotBlank()) {
                // The explicit colour, size, weight and family arguments take precedence over the
                // bodyMedium style. The colour falls back to defaultTextColor whenever the
                // textColor-to-hex chain yields null.
                Text(
                    text = prependText,
                    modifier = Modifier,
                    color = pricesAndPercentagesData.textColor?.hex?.hexToColor() ?: defaultTextColor,
                    fontSize = fontSizeHandler.getPrependTextSize(),
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // Only one value component is drawn, and both choices receive the same model, size
            // flag and font handler.
            if (isCanadaFrench) {
                VerticalCanadaFrenchPricesOffComponent(
                    pricesAndPercentagesData,
                    isLarge,
                    fontSizeHandler
                )
            } else {
                VerticalPricesOffValueComponent(pricesAndPercentagesData, isLarge, fontSizeHandler)
            }
            measureTextWidth(pricesAndPercentagesData, TextStyle(fontSize = fontSizeHandler.getSymbolTextSize()))
            // Append text follows the same null-or-blank rule as the prepend text, and uses the
            // same colour fallback.
            val appendText = pricesAndPercentagesData.appendText ?: ""
            if (appendText.isNotBlank()) {
                // The fixed 10.sp line height sets the spacing of wrapped append text regardless
                // of the bodySmall style's own line height.
                Text(
                    text = appendText,
                    color = pricesAndPercentagesData.textColor?.hex?.hexToColor() ?: defaultTextColor,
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
}
