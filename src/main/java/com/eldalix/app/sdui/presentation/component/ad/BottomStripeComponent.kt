/*
 * Draws a full-width banner strip at least 28dp tall, centring its content over a background that
 * getGradient builds from two gradient colours, a solid colour and a style. The content is the
 * model's HTML-style text, the strip text's markdown, or both; when both are present they overlap
 * in the same Box. Colours are resolved before layout, first from the strip text and then from the
 * model. Each text falls back to defaultTextColor when no colour is given.
 */
package com.eldalix.app.sdui.presentation.component.ad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.BottomStripText
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapGradientStyle
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.replaceHtmlEntitiesWithTags

/**
 * Applied to the outer Box so UI tests can find the strip by this tag.
 */
const val TEST_TAG_AD_BOTTOM_STRIPE = "banner-bottom-stripe"

@Suppress("ComposableNaming")
@Composable
fun BottomStripeComponent(
    modifier: Modifier = Modifier,
    model: TopAndBottomStripComponentModel? = null,
    text: BottomStripText? = null
) {
    // Colors from the strip text take precedence over the ones of the model
    val bgColor = text?.color?.backgroundColor?.hex ?: model?.backgroundColor

    // Each gradient end is resolved on its own, so the ends can mix sources: if the strip text
    // gives only color1, color1 comes from the text and color2 from the model.
    val gradientColor1 =
        text?.color?.backgroundGradientColor?.color1?.hex ?: model?.backgroundGradientColor1

    val gradientColor2 =
        text?.color?.backgroundGradientColor?.color2?.hex ?: model?.backgroundGradientColor2

    // A style from the strip text goes through mapGradientStyle first, while the model's style is
    // used as it is.
    val gradientStyle =
        text?.color?.backgroundGradientStyle?.let { mapGradientStyle(it) } ?: model?.backgroundGradientStyle

    // Only the strip text supplies this colour, so the markdown ignores the model's textColor and
    // falls back to defaultTextColor.
    val textColor = text?.color?.textColor?.hex?.let { hexToColor(it) }

    Box(
        modifier =
            modifier
                .testTag(TEST_TAG_AD_BOTTOM_STRIPE)
                .background(getGradient(gradientColor1, gradientColor2, bgColor, gradientStyle))
                .fillMaxWidth()
                .defaultMinSize(minHeight = 28.dp),
        contentAlignment = Alignment.Center
    ) {
        // The model text has entities turned into tags, then is parsed in compact HTML mode;
        // toString drops the resulting spans, so only the plain characters are shown.
        model?.text?.let { modelText ->
            Text(
                text = HtmlCompat.fromHtml(
                    replaceHtmlEntitiesWithTags(modelText),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                ).toString(),
                modifier =
                    Modifier
                        .wrapContentSize()
                        .padding(
                            5.dp
                        ).align(alignment = Alignment.Center),
                color = model?.textColor?.let { hexToColor(it) }
                    ?: defaultTextColor,
                fontSize = 10.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp
            )
        }
        // One resolved colour is used for every markdown style, and both click callbacks are empty
        // lambdas.
        text?.markdownText?.let {
            MarkdownTextComponent(
                modifier = Modifier.padding(dimensionResource(id = R.dimen.dimen_size_8dp)),
                text = it,
                textSize = 12.sp,
                centered = true,
                textColor = textColor ?: defaultTextColor,
                underlineColor = textColor ?: defaultTextColor,
                boldColor = textColor ?: defaultTextColor,
                italicColor = textColor ?: defaultTextColor,
                boldItalicColor = textColor ?: defaultTextColor,
                strikeThroughColor = textColor ?: defaultTextColor,
                linkColor = textColor ?: defaultTextColor,
                onMarkdownTextComponentClicked = {},
                onLinkClicked = { _, _ -> }
            )
        }
    }
}
