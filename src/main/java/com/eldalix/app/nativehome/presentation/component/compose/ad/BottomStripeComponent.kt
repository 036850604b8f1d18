/*
 * Draws the thin stripe below an ad: a full-width Box at least 28dp tall, with a background built
 * from the model's gradient colors and style. When the model has text, that text is HTML-decoded,
 * uppercased and centred inside the stripe in a 10sp bold font. With null text, only the
 * background is drawn.
 */
package com.eldalix.app.nativehome.presentation.component.compose.ad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.model.ad.TopAndBottomStripComponentModel
import com.eldalix.app.nativehome.presentation.component.util.getGradient
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.nativehome.presentation.component.util.replaceHtmlEntitiesWithTags
import com.eldalix.app.nativehome.ui.defaultTextColor

/**
 * Tag placed on the stripe Box so UI tests can find it.
 */
const val TEST_TAG_AD_BOTTOM_STRIPE = "banner-bottom-stripe"

@Suppress("MagicNumber")
@Composable
internal fun BottomStripeComponent(
    data: TopAndBottomStripComponentModel,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .testTag(TEST_TAG_AD_BOTTOM_STRIPE)
            .background(
                getGradient(
                    bgGradientColor1 = data.backgroundGradientColor1,
                    bgGradientColor2 = data.backgroundGradientColor2,
                    bgColor = data.backgroundColor,
                    gradientStyleType = data.backgroundGradientStyle
                )
            )
            .fillMaxWidth()
            .defaultMinSize(minHeight = 28.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The text goes through replaceHtmlEntitiesWithTags, then HtmlCompat parsing in compact
        // mode. toString then drops any styling spans, leaving plain text. Uppercasing happens
        // after parsing, so only the visible text changes, not the markup.
        // replaceHtmlEntitiesWithTags then runs once more on the plain result.
        data.text?.let { text ->
            val htmlFormattedText = replaceHtmlEntitiesWithTags(
                HtmlCompat.fromHtml(
                    replaceHtmlEntitiesWithTags(text),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                ).toString().uppercase()
            )
            // The text is centred within the Box. Its color comes from the model's hex value when
            // present, and defaultTextColor is used when textColor is null.
            Text(
                text = htmlFormattedText,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(5.dp)
                    .align(Alignment.Center),
                color = data.textColor?.let { hexToColor(it) } ?: defaultTextColor,
                fontSize = 10.sp,
                fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                textAlign = TextAlign.Center,
                lineHeight = 12.sp
            )
        }
    }
}
