/*
 * Renders an ad's overlay text block as a vertical column of optional title, subtitle and body
 * texts, plus a pill-shaped button label and a URL text shown only when the placement type is
 * "overlay". Each field is skipped when null or blank. Each field's string passes through
 * replaceHtmlEntitiesWithTags, is parsed by HtmlCompat and flattened with toString, which drops
 * styling spans, so only plain text reaches Text. Font sizes and line heights come from
 * getSize(adType) and dimension resources, and a larger viewport switches several of them to
 * Unspecified. Hex colours from the model fall back to shared defaults, and the caller's modifier
 * is applied only to the button text.
 */
package com.eldalix.app.sdui.presentation.component.ad.overlaytextblock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.core.text.HtmlCompat
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.screen.OverlayContentComponentModel
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonColor
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonTextColor
import com.eldalix.app.sdui.presentation.component.ui.defaultOverlayTileColor
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.util.AdType
import com.eldalix.app.sdui.util.adjustFontsize
import com.eldalix.app.sdui.util.dimenToSp
import com.eldalix.app.sdui.util.getSize
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isLargerViewport
import com.eldalix.app.sdui.util.replaceHtmlEntitiesWithTags
import com.eldalix.app.sdui.util.textAlignment
import com.eldalix.app.ui.theme.dp_4

/**
 * The modifier parameter is not applied to the column; it only styles the button label further
 * down.
 */
@Composable
fun ShowDeprecatedContent(
    data: OverlayContentComponentModel,
    dataAdComponentModel: AdComponentModel,
    modifier: Modifier
) {
    // Read once per composition; a true result makes the title use the resource size and leaves
    // several line heights and the body size Unspecified.
    val largeViewport = isLargerViewport(LocalConfiguration.current)
    // Only a Center result centres the children; any other alignment, such as End, places them at
    // Start, though each Text still receives textAlignment(data).
    val horizontalalignment =
        if (textAlignment(data) == TextAlign.Center) Alignment.CenterHorizontally else Alignment.Start
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top, horizontalAlignment = horizontalalignment
    ) {
        // takeIf drops blank titles, so whitespace-only content produces no Text and no empty
        // line.
        data.title?.takeIf { it.isNotBlank() }?.let {
            // Entities are replaced before parsing so fromHtml sees tags; the parsed string is
            // passed through the same helper again, so its rewrite also applies to text produced
            // by the parse.
            val spannedText =
                HtmlCompat.fromHtml(replaceHtmlEntitiesWithTags(it), HtmlCompat.FROM_HTML_MODE_LEGACY)
            val overlayTextBlockTitle = replaceHtmlEntitiesWithTags(spannedText.toString())
            // On a larger viewport this is null and the fallback below uses the
            // one_fourth_ad_sub_title_text_size dimension for every ad type; otherwise the ad
            // type's size table wins.
            val titleFontSize =
                if (largeViewport) null else getSize(dataAdComponentModel.adType).titleFontSize
            Text(
                text = overlayTextBlockTitle,
                modifier = Modifier.testTag("overlay-text-block-title-component"),
                color = data.titleTextColor?.hexToColor() ?: defaultTextColor,
                fontSize = titleFontSize ?: dimenToSp(R.dimen.one_fourth_ad_sub_title_text_size),
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = textAlignment(data),
                lineHeight = if (largeViewport) TextUnit.Unspecified else {
                    // ONE_FOURTH_AD gets its own title line height; every other ad type shares the
                    // one-third dimension.
                    if (dataAdComponentModel.adType == AdType.ONE_FOURTH_AD) dimenToSp(R.dimen.one_fourth_ad_title_line_height) else dimenToSp(
                        R.dimen.one_third_ad_title_line_height
                    )
                },
                overflow = TextOverflow.Ellipsis
            )
        }
        // Unlike the title, the subtitle size always comes from the ad type's table, whatever the
        // viewport.
        data.subTitle?.takeIf { it.isNotBlank() }?.let {
            val spannedText = HtmlCompat.fromHtml(replaceHtmlEntitiesWithTags(it), HtmlCompat.FROM_HTML_MODE_LEGACY)
            val overlayTextBlockSubtitle = replaceHtmlEntitiesWithTags(spannedText.toString())
            // The 4dp top padding is applied even when no title was drawn.
            Text(
                text = overlayTextBlockSubtitle,
                modifier = Modifier
                    .padding(top = dp_4)
                    .testTag("overlay-text-block-subtitle-component"),
                color = data.subTitleTextColor?.hexToColor() ?: defaultTextColor,
                fontSize = getSize(dataAdComponentModel.adType).subTitleFontSize,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = textAlignment(data),
                lineHeight = (if (largeViewport) null else dimenToSp(R.dimen.one_third_ad_sub_title_line_height))
                    ?: TextUnit.Unspecified
            )
        }
        // BODY
        data.body?.takeIf { it.isNotBlank() }?.let {
            // Body text falls back to defaultOverlayTileColor rather than defaultTextColor when
            // bodyTextColor is null.
            val spannedText = HtmlCompat.fromHtml(replaceHtmlEntitiesWithTags(it), HtmlCompat.FROM_HTML_MODE_LEGACY)
            // On small viewports the font size reuses the subtitle line-height dimension; on
            // larger ones it is Unspecified, while the line height stays at the 24sp dimension in
            // both cases.
            Text(
                text = replaceHtmlEntitiesWithTags(spannedText.toString()),
                color = data.bodyTextColor?.hexToColor() ?: defaultOverlayTileColor,
                fontSize = (if (largeViewport) null else dimenToSp(R.dimen.one_third_ad_sub_title_line_height))
                    ?: TextUnit.Unspecified,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = textAlignment(data),
                lineHeight = dimenToSp(R.dimen.dimen_size_24sp),
            )
        }
        // BUTTON
        if (dataAdComponentModel.overlayTextBlockData?.contentPlacementType == "overlay") {
            // Reached only when contentPlacementType equals "overlay" exactly; a null
            // overlayTextBlockData hides both the button and the link.
            data.button?.takeIf { it.isNotBlank() }?.let { it ->
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.overlay_button_top_spacer)))
                // The spacer sits in the column above the Box, so the gap appears only when a
                // button is drawn.
                val html = HtmlCompat.fromHtml(replaceHtmlEntitiesWithTags(it), HtmlCompat.FROM_HTML_MODE_LEGACY)
                // Mirrors the column's rule: Center centres the pill, any other alignment pins it
                // to the top start.
                val alignment =
                    if (textAlignment(data) == TextAlign.Center) Alignment.Center else Alignment.TopStart
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = alignment) {
                    val overlayTextBlockButton =
                        replaceHtmlEntitiesWithTags(html.toString())
                    // wrapContentWidth keeps the background hugging the text, and padding applied
                    // after background lands inside the rounded pill; the size-table button size
                    // is passed to adjustFontsize with a 0.95 factor.
                    Text(
                        text = overlayTextBlockButton,
                        modifier = modifier.then(Modifier.wrapContentWidth()
                            .background(defaultButtonColor, shape = RoundedCornerShape(dimensionResource(id = R.dimen.overlay_button_corner_size)))
                            .padding(horizontal = dimensionResource(R.dimen.overlay_button_padding_horizontal))
                            .padding(top = dimensionResource(id = R.dimen.overlay_button_padding_top), bottom = dimensionResource(id = R.dimen.overlay_button_padding_bottom))),
                        color = data.buttonColor?.hexToColor() ?: defaultButtonTextColor,
                        fontSize = adjustFontsize(
                            getSize(dataAdComponentModel.adType).buttonFontSize.value,
                            0.95f
                        ),
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = textAlignment(data),
                        lineHeight = dimenToSp(R.dimen.one_third_ad_button_line_height)
                    )
                }
            }
            // The link shows only when the button text is non-blank and url is non-null.
            data.button?.takeIf { it.isNotBlank() }?.let {
                // The URL skips replaceHtmlEntitiesWithTags and is parsed in compact mode with
                // line-break separators for block elements, then flattened with toString.
                data.url?.let { url ->
                    Text(
                        text = HtmlCompat.fromHtml(
                            url,
                            HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                        ).toString(),
                        color = data.urlColor?.hexToColor() ?: defaultTextColor,
                        fontSize = adjustFontsize(
                            getSize(dataAdComponentModel.adType).linkFontSize.value,
                            0.95f
                        ),
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = textAlignment(data),
                        lineHeight = dimenToSp(R.dimen.one_third_ad_link_line_height),
                    )
                }

            }
        }
    }
}
