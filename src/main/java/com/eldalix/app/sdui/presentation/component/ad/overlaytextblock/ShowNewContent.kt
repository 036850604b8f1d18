/*
 * Renders an ad's overlay content as a vertical stack of text, link and button blocks inside one
 * positioned Box. The outer size comes from padded and the Box alignment from the placement type.
 * Each entry of data.markdownContents is then sent, in list order, to ShowMarkdownTextComponent.
 * Its MarkdownType picks the font size, line height, colour, alignment and wrapper for that call.
 * Entries with null or blank text, and types not listed, draw nothing, and every block that is
 * drawn reports clicks through the same onUiClickHandler and onClick.
 */
package com.eldalix.app.sdui.presentation.component.ad.overlaytextblock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.eldalix.app.ui.theme.dp_8

/**
 * alignEnd affects only where buttons sit. onClick defaults to an empty lambda but also accepts
 * null, and it is passed unchanged to every block.
 */
@Composable
fun ShowNewContent(
    data: OverlayContentComponentModel,
    dataAdComponentModel: AdComponentModel,
    padded: Boolean = true,
    alignEnd: Boolean = false,
    modifier: Modifier,
    onUiClickHandler: (SDUIComponentTypeEnum, AdSdUiComponentType) -> Unit,
    onClick: (() -> Unit)? = {},
) {
    // Read once per composition and passed to getMarkdownV2FontStyles, so sizes for the V2 text
    // types can depend on the current configuration.
    val configuration = LocalConfiguration.current
    // When padded, the Box fills the whole parent and keeps the dimen_size_12dp resource as space
    // at the bottom. Otherwise it fills only the width, and its height follows the content.
    val modifierRow = if (padded) {
        modifier
            .fillMaxSize()
            .padding(
                bottom = dimensionResource(com.eldalix.app.sdui.R.dimen.dimen_size_12dp),
            )
    } else {
        modifier
            .fillMaxWidth()
    }

    Box(
        modifier = modifierRow,
        contentAlignment = if (data.contentPlacementType == "overlay") {
            contentAlignment(data)
        } else {
            aboveAndBelowTheAddContentAlignment(dataAdComponentModel.aboveAndBelowTheAdStyle)
        },
    ) {
        Column {
            // A null list leaves the Column empty. Entries stack top to bottom in list order.
            data.markdownContents?.forEach { column ->
                when (column.type) {
                    // All six V2 text types share one path. getMarkdownV2FontStyles returns a pair
                    // whose first value is used as fontSize and second as lineHeight.
                    MarkdownType.TYPE_TITLE_XL_V2,
                    MarkdownType.TYPE_TITLE_V2,
                    MarkdownType.TYPE_HEADING_V2,
                    MarkdownType.TYPE_SUBHEADING_V2,
                    MarkdownType.TYPE_BODY_V2,
                    MarkdownType.TYPE_CAPTION_V2,
                    -> {
                        if (!column.text.isNullOrBlank()) {
                            val fontStyles = getMarkdownV2FontStyles(
                                configuration,
                                column.type
                            )
                            // Only this branch and the button's Box alignment take the
                            // above/below-the-ad style into account when working out alignment.
                            // Link and button text use textAlignment(data) alone.
                            ShowMarkdownTextComponent(
                                modifier = Modifier
                                    .fillMaxWidth().padding(horizontal = dp_8),
                                dataAdComponentModel = dataAdComponentModel,
                                text = text(column.text),
                                textAlign = textAlignment(
                                    data,
                                    dataAdComponentModel.aboveAndBelowTheAdStyle,
                                ),
                                color = column.textColor?.let {
                                    // This branch is the only one that passes an explicit
                                    // defaultValue to hexToColor. If textColor is null, the
                                    // theme's defaultTextColor is used in every branch.
                                    hexToColor(
                                        hexString = it,
                                        defaultValue = "#000000",
                                    )
                                } ?: defaultTextColor,
                                fontSize = fontStyles.first,
                                lineHeight = fontStyles.second,
                                onUiClickHandler = onUiClickHandler,
                                onClick = onClick,
                            )
                        }
                    }

                    // Links pass no modifier, so they get ShowMarkdownTextComponent's own default
                    // and not the full-width, 8dp-padded layout used for text. The font size is
                    // the ad type's link size run through adjustFontsize with factor 0.95. The
                    // line height comes from the one_third_ad_link_line_height dimension.
                    MarkdownType.TYPE_URL_V2 -> {
                        if (!column.text.isNullOrBlank()) {
                            ShowMarkdownTextComponent(
                                dataAdComponentModel = dataAdComponentModel,
                                text = text(column.text),
                                textAlign = textAlignment(data),
                                color = column.textColor?.let {
                                    hexToColor(
                                        hexString = it,
                                    )
                                }
                                    ?: defaultTextColor,
                                fontSize = adjustFontsize(getSize(dataAdComponentModel.adType).linkFontSize.value, 0.95f).value,
                                lineHeight = dimenToSp(com.eldalix.app.sdui.R.dimen.one_third_ad_link_line_height).value,
                                onUiClickHandler = onUiClickHandler,
                                onClick = onClick,
                            )
                        }
                    }

                    // Buttons get a spacer above them, an aligned full-width Box padded by dp_8 on
                    // every side, and a rounded, coloured pill that wraps the text.
                    MarkdownType.TYPE_BUTTON_V2 -> {
                        if (!column.text.isNullOrBlank()) {
                            // Spacing above the button
                            Spacer(Modifier.height(dimensionResource(R.dimen.overlay_button_top_spacer)))

                            val textColor = column.textColor?.let {
                                hexToColor(
                                    hexString = it,
                                )
                            } ?: defaultButtonTextColor

                            // Calculate alignment for button Box
                            val alignment = when {
                                // alignEnd takes priority over text alignment. For example, with
                                // alignEnd false and centred text the button is centred. With
                                // start- or end-aligned text it goes to TopStart, because
                                // TextAlign.End is not mapped to an end alignment here.
                                alignEnd -> Alignment.TopEnd
                                textAlignment(data, dataAdComponentModel.aboveAndBelowTheAdStyle) == TextAlign.Center -> Alignment.Center
                                else -> Alignment.TopStart
                            }

                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(dp_8),
                                contentAlignment = alignment,
                            ) {
                                // The corner radius comes from the overlay_button_corner_size
                                // dimension and is used for the background fill shape.
                                val buttonShape = RoundedCornerShape(dimensionResource(R.dimen.overlay_button_corner_size))
                                // Order matters here. The background is applied before both
                                // paddings, so the rounded fill also covers the horizontal padding
                                // and the dp_8 gap below the text. wrapContentWidth keeps the pill
                                // only as wide as its text, not as wide as the full-width Box.
                                val buttonModifier = Modifier
                                    .wrapContentWidth()
                                    .background(defaultButtonColor, buttonShape)
                                    .padding(horizontal = dimensionResource(R.dimen.overlay_button_padding_horizontal))
                                    .padding(bottom = dp_8)

                                // The button size mirrors the link branch: the ad type's
                                // buttonFontSize is scaled by 0.95 through adjustFontsize, and the
                                // line height comes from the one_third_ad_button_line_height
                                // dimension. The text colour falls back to defaultButtonTextColor
                                // rather than defaultTextColor.
                                ShowMarkdownTextComponent(
                                    modifier = buttonModifier,
                                    dataAdComponentModel = dataAdComponentModel,
                                    text = text(column.text),
                                    textAlign = textAlignment(data),
                                    color = textColor,
                                    fontSize = adjustFontsize(getSize(dataAdComponentModel.adType)
                                        .buttonFontSize
                                        .value, 0.95f)
                                        .value,
                                    lineHeight = dimenToSp(com.eldalix.app.sdui.R.dimen.one_third_ad_button_line_height).value,
                                    onUiClickHandler = onUiClickHandler,
                                    onClick = onClick,
                                )
                            }
                        }
                    }

                    else -> Unit // Unknown types render nothing
                }
            }
        }
    }
}
