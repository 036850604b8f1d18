/*
 * Renders an ad's overlay content as one row, with a weighted text column on the left and at most
 * one button on the right. The first button entry with non-blank text becomes the button. Every
 * other non-button entry is drawn in list order in the column, styled by its markdown type. All
 * entries go through ShowMarkdownTextComponent, which receives onUiClickHandler, and only the
 * button also gets onButtonClick. The outer box aligns the row from the overlay settings when the
 * placement is "overlay", and from the above-and-below style otherwise.
 */
package com.eldalix.app.sdui.presentation.component.ad.overlaytextblock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.AdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.contentstack.model.common.screen.OverlayContentComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonColor
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonTextColor
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.util.aboveAndBelowTheAddContentAlignment
import com.eldalix.app.sdui.util.adjustFontsize
import com.eldalix.app.sdui.util.contentAlignment
import com.eldalix.app.sdui.util.dimenToSp
import com.eldalix.app.sdui.util.getMarkdownV2FontStyles
import com.eldalix.app.sdui.util.getSize
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.text
import com.eldalix.app.sdui.util.textAlignment

@Composable
fun ShowNewContentForHorizontalButton(
    data: OverlayContentComponentModel,
    dataAdComponentModel: AdComponentModel,
    fullScreen: Boolean = true,
    modifier: Modifier,
    onUiClickHandler: (uiType: SDUIComponentTypeEnum, componentType: AdSdUiComponentType) -> Unit,
    onButtonClick: (() -> Unit)? = {},
) {
    val configuration = LocalConfiguration.current
    // Only the first qualifying button is shown. The filter below removes every TYPE_BUTTON_V2
    // entry from the text list, blank ones included, so later buttons never appear. A null
    // markdownContents gives an empty text list and no button, so only the empty box is drawn.
    val buttonContent = data.markdownContents.orEmpty().firstOrNull {
        it.type == MarkdownType.TYPE_BUTTON_V2 && it.text.isNullOrBlank().not()
    }
    // Filtering keeps the original order, so text lines appear top to bottom as listed. Types not
    // matched in the when below reach the else branch and draw nothing.
    val textNonBlockContent = data.markdownContents.orEmpty().filter { it.type != MarkdownType.TYPE_BUTTON_V2 }

    // With fullScreen true the box takes all available space and gets bottom padding. With false
    // it only fills the width and its height wraps the row.
    val fullScreenModifier = if (fullScreen) Modifier.fillMaxSize()
        .padding(bottom = dimensionResource(R.dimen.dimen_size_12dp)) else Modifier.fillMaxWidth()

    // This is an exact, case-sensitive string match. Any other value, including null, falls
    // through to the above-and-below alignment.
    val boxAlignment = if(data.contentPlacementType == "overlay") {
        contentAlignment(model = data)
    } else {
        aboveAndBelowTheAddContentAlignment(dataAdComponentModel.aboveAndBelowTheAdStyle)
    }

    Box(
        modifier = modifier.then(fullScreenModifier),
        contentAlignment = boxAlignment
    ) {
        // The button is measured at its own wrapped width, and the weighted column takes whatever
        // width remains. Top alignment keeps the button level with the first text line however
        // tall the column grows.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // --- Text Block ---
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(R.dimen.dimen_size_8dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                textNonBlockContent.forEach { richText ->
                    when (richText.type) {
                        MarkdownType.TYPE_TITLE_XL_V2,
                        MarkdownType.TYPE_TITLE_V2,
                        MarkdownType.TYPE_HEADING_V2,
                        MarkdownType.TYPE_SUBHEADING_V2,
                        MarkdownType.TYPE_BODY_V2,
                        MarkdownType.TYPE_CAPTION_V2 -> {
                            // Blank entries are skipped entirely, so they leave no empty gap in
                            // the column.
                            if (richText.text.isNullOrBlank().not()) {
                                // A null textColor falls back to defaultTextColor. When a color is
                                // present it is converted through hexToColor.
                                val textColor = richText.textColor
                                    ?.let { hexToColor(it) } ?: defaultTextColor
                                val fontSize: Float
                                val lineHeight: Float
                                // The pair's first value is the font size and its second is the
                                // line height. Both depend on the current configuration and the
                                // markdown type.
                                getMarkdownV2FontStyles(configuration, richText.type).let {
                                    fontSize = it.first
                                    lineHeight = it.second
                                }
                                // Title-to-caption entries pass the above-and-below style to
                                // textAlignment, while URL entries below call textAlignment with
                                // data alone.
                                ShowMarkdownTextComponent(
                                    modifier = Modifier.fillMaxWidth(),
                                    dataAdComponentModel = dataAdComponentModel,
                                    text = text(richText.text),
                                    textAlign = textAlignment(data, dataAdComponentModel.aboveAndBelowTheAdStyle),
                                    color = textColor,
                                    fontSize = fontSize,
                                    lineHeight = lineHeight,
                                    onUiClickHandler = onUiClickHandler
                                )
                            }
                        }

                        MarkdownType.TYPE_URL_V2 -> {
                            if (richText.text.isNullOrBlank().not()) {
                                val textColor = richText.textColor
                                    ?.let { hexToColor(it) } ?: defaultTextColor

                                // Link size comes from the ad type's linkFontSize, passed to
                                // adjustFontsize with factor 0.95f. Unlike the other text types,
                                // the line height here is a fixed dimension resource rather than a
                                // per-type value.
                                val fontSize = adjustFontsize(getSize(dataAdComponentModel.adType).linkFontSize.value
                                    , 0.95f)
                                ShowMarkdownTextComponent(
                                    modifier = Modifier.fillMaxWidth(),
                                    dataAdComponentModel = dataAdComponentModel,
                                    text = text(richText.text),
                                    textAlign = textAlignment(data),
                                    color = textColor,
                                    fontSize = fontSize.value,
                                    lineHeight = dimenToSp(resourceId = R.dimen.one_third_ad_link_line_height).value,
                                    onUiClickHandler = onUiClickHandler
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }

            // --- Button ---
            buttonContent?.let { buttonContent ->
                ShowMarkdownTextComponent(
                    modifier = Modifier.wrapContentWidth()
                        .background(
                            color = defaultButtonColor,
                            RoundedCornerShape(dimensionResource(R.dimen.overlay_button_corner_size))
                        )
                        .padding(horizontal = dimensionResource(R.dimen.overlay_button_padding_horizontal))
                        .padding(
                            top = dimensionResource(R.dimen.overlay_button_padding_top),
                            bottom = dimensionResource(R.dimen.overlay_button_padding_bottom)
                        ),
                    dataAdComponentModel = dataAdComponentModel,
                    text = text(buttonContent.text),
                    textAlign = TextAlign.Center,
                    color = buttonContent.textColor?.let {
                        // When the button entry has no textColor, defaultButtonTextColor is used.
                        // The background is always defaultButtonColor. Because the padding
                        // modifiers come after background, the rounded fill also covers the padded
                        // area around the text.
                        hexToColor(hexString = it)
                    } ?: defaultButtonTextColor,
                    fontSize = adjustFontsize(getSize(dataAdComponentModel.adType).buttonFontSize.value
                        , 0.95f)
                        .value,
                    lineHeight = dimenToSp(resourceId = R.dimen.one_third_ad_button_line_height).value,
                    onUiClickHandler = onUiClickHandler,
                    onClick = onButtonClick
                )
            }
        }
    }
}
