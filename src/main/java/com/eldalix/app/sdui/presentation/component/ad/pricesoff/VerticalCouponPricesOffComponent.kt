/*
 * Lays out a coupon's price-off block as a vertical stack: an optional prepend line, the price-off
 * content, then an optional append line indented by a measured width. Each line sits in its own
 * Box with a HighlightComponent declared first and the content on top. Every text and highlight
 * size comes from the shared fontSizeHandler. isPortrait is forwarded as isLarge to each highlight
 * and also to PricesOffComponent.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.PricesOffFontSizeHandler
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.appendTextSize
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.prependTextSize
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.symbolTextSize
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel
import com.eldalix.app.sdui.util.hexToColor

@Composable
fun VerticalCouponPricesOffComponent(
        modifier: Modifier,
        pricesAndPercentagesData: PricesAndPercentagesModel,
        isPortrait: Boolean,
        fontSizeHandler: PricesOffFontSizeHandler,
) {

    // The outer box takes the full width allowed by the caller's modifier but only grows as tall
    // as its content, pinned to the top start corner.
    Box(
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            contentAlignment = Alignment.TopStart,
    ) {
        // Stacks the rows top to bottom, all start-aligned, so the append row's start padding is
        // measured from the same edge as the rows above it.
        Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            val prependText = pricesAndPercentagesData.prependText
            // Both null and empty text skip the whole row, highlight included; a string of only
            // spaces still renders.
            if (prependText != null && prependText != "") {
                // IntrinsicSize.Max sizes this box to its widest child's maximum intrinsic width,
                // so the row fits its content instead of stretching across the column.
                Box(
                        modifier = Modifier.width(IntrinsicSize.Max),
                        contentAlignment = Alignment.TopStart,
                ) {
                    // Declared before the Text, so the Box draws it underneath the text.
                    HighlightComponent(
                            highlighted = true,
                            fontSizeHandler = fontSizeHandler,
                            isLarge = isPortrait,
                    )
                    // The colour falls back to defaultTextColor when either textColor or its hex
                    // is null.
                    Text(
                            text = prependText,
                            color =
                                    pricesAndPercentagesData.textColor?.hex?.let { hexToColor(it) }
                                            ?: defaultTextColor,
                            fontSize = fontSizeHandler.prependTextSize,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.body2,
                    )
                }
            }
            Box(
                    modifier = Modifier.width(IntrinsicSize.Max),
                    contentAlignment = Alignment.TopStart,
            ) {
                // Omits highlighted, so HighlightComponent's default applies here, unlike the
                // prepend and append rows, which pass true.
                HighlightComponent(
                        fontSizeHandler = fontSizeHandler,
                        isLarge = isPortrait,
                )
                PricesOffComponent(
                        pricesAndPercentagesData = pricesAndPercentagesData,
                        isPortrait = isPortrait,
                        fontSizeHandler = fontSizeHandler,
                )
            }
            // Computed on every composition, even when there is no append text, from the data at
            // the symbol text size; the result is used only as the append row's start padding.
            val textWidth =
                    measureTextWidth(
                            pricesAndPercentagesData = pricesAndPercentagesData,
                            style = TextStyle(fontSize = fontSizeHandler.symbolTextSize)
                    )
            val appendText = pricesAndPercentagesData.appendText
            if (appendText != null && appendText != "") {
                // Start padding of textWidth shifts the append row right by that measured width;
                // for example, a 24.dp result starts the text 24.dp in from the column's start.
                Box(
                        modifier = Modifier.width(IntrinsicSize.Max).padding(start = textWidth),
                        contentAlignment = Alignment.TopStart,
                ) {
                    HighlightComponent(
                            highlighted = true,
                            fontSizeHandler = fontSizeHandler,
                            isLarge = isPortrait,
                    )
                    // The explicit lineHeight of 10.sp and the font arguments override the caption
                    // style's values, because Text's direct arguments take precedence over its
                    // style.
                    Text(
                            text = appendText,
                            color =
                                    pricesAndPercentagesData.textColor?.hex?.let { hexToColor(it) }
                                            ?: defaultTextColor,
                            fontSize = fontSizeHandler.appendTextSize,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                            textAlign = TextAlign.Start,
                            lineHeight = 10.sp,
                            style = MaterialTheme.typography.caption,
                    )
                }
            }
        }
    }
}
