/*
 * Draws a full-width, square-edged strip at least 34dp tall, with 16dp horizontal and 8dp vertical
 * padding and a background brush that getGradient builds from the model's colors and gradient
 * style. Text, when present, passes through replaceHtmlEntitiesWithTags, is parsed as compact HTML
 * and flattened to a plain string, then passes through replaceHtmlEntitiesWithTags a second time
 * before display. It is drawn centered, colored from its hex value or defaultTextColor, sized from
 * a dimension resource and weighted W700. The preview uses fetchTopBottomMockData.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat

import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.mockdata.fetchTopBottomMockData
import com.eldalix.app.nativehome.presentation.component.model.ad.TopAndBottomStripComponentModel
import com.eldalix.app.nativehome.presentation.component.util.dimenToSp
import com.eldalix.app.nativehome.presentation.component.util.getGradient
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.nativehome.presentation.component.util.replaceHtmlEntitiesWithTags
import com.eldalix.app.nativehome.ui.defaultTextColor

/**
 * Same value as the literal testTag below, so tests locate the stripe through it.
 */
const val TEST_TAG_AD_TOP_STRIPE = "banner-top-stripe"

@Composable
fun TopStripeComponent(
    data: TopAndBottomStripComponentModel, modifier: Modifier = Modifier,
) {
    // The minimum size is applied before padding, so the 34dp minimum includes the 8dp top and
    // bottom padding.
    Box(modifier = modifier
        .testTag(tag = "banner-top-stripe")
        .background(
            brush = getGradient(
                bgGradientColor1 = data.backgroundGradientColor1,
                bgGradientColor2 = data.backgroundGradientColor2,
                bgColor = data.backgroundColor,
                gradientStyleType = data.backgroundGradientStyle
            )
        )
        .defaultMinSize(minHeight = 34.dp)
        .padding(horizontal = 16.dp, vertical = 8.dp)
        .fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // With null text the stripe still shows its background at minimum height, and the Text's
        // align(Center) overrides the box's TopStart alignment.
        data.text?.let { it ->
            HtmlCompat.fromHtml(
                replaceHtmlEntitiesWithTags(it),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            ).let { styledText ->
                Text(text = replaceHtmlEntitiesWithTags(styledText.toString()),
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center),
                    color = data.textColor?.hexToColor() ?: defaultTextColor,
                    fontSize = dimenToSp(resId = R.dimen.top_strip_text_size),
                    fontWeight = FontWeight.W700,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Preview
@Composable
fun ShowData() {
    TopStripeComponent(data = fetchTopBottomMockData())
}
