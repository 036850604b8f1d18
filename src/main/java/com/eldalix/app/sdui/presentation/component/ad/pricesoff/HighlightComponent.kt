/*
 * Draws a 10dp tall, full-width green bar with rounded corners as a highlight for a coupon value.
 * The bar is shifted vertically by an amount the font-size handler computes from the isLarge and
 * highlighted flags.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.DefaultFontSizeHandlerImpl
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.PricesOffFontSizeHandler

@Composable
internal fun HighlightComponent(
    highlighted: Boolean = false,
    fontSizeHandler: PricesOffFontSizeHandler,
    isLarge: Boolean
) {

    // Only a DefaultFontSizeHandlerImpl handler produces a highlight; for any other handler
    // nothing is drawn. The type check also smart-casts the handler so getHighlightSpacing can be
    // called.
    if (fontSizeHandler is DefaultFontSizeHandlerImpl) {
        // offset is applied before background, so the bar is drawn shifted by the spacing without
        // changing the space the Row takes in layout.
        Row(
            Modifier
                .fillMaxWidth()
                .height(10.dp)
                .offset(y = fontSizeHandler.getHighlightSpacing(isLarge, highlighted))
                .background(
                    color = colorResource(R.color.highlight_green),
                    shape = RoundedCornerShape(2.dp)
                )
        ) {
            Box(
                Modifier
                    .padding(start = 2.dp, end = 2.dp)
            )
        }
    }
}
