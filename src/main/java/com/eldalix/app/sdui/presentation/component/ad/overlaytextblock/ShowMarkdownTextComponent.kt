/*
 * Renders a markdown text block inside an ad overlay, spaced 8dp below the content above it. Every
 * markdown style is drawn in the one given color. Taps on the text as a whole go to onClick. Taps
 * on a link go to onUiClickHandler as an Ad event, carrying a copy of the ad model with
 * navigationUrl set to that link.
 */
package com.eldalix.app.sdui.presentation.component.ad.overlaytextblock

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.AdSdUiComponentType
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel

/**
 * fontSize and lineHeight are plain floats read as sp, so 14f becomes 14.sp. A null onClick makes
 * text taps do nothing.
 */
@Composable
fun ShowMarkdownTextComponent(
    modifier: Modifier = Modifier,
    dataAdComponentModel: AdComponentModel,
    text: String,
    textAlign: TextAlign,
    color: Color,
    fontSize: Float,
    lineHeight: Float,
    onUiClickHandler: (SDUIComponentTypeEnum, AdSdUiComponentType) -> Unit,
    onClick: (() -> Unit)? = {}
) {

    // The caller's modifier is shadowed here, so the top padding is added after the caller's own
    // modifiers.
    val modifier = modifier.padding(
        top = dimensionResource(R.dimen.dimen_size_8dp)
    )
    // Only TextAlign.Center gives centered text, and any other alignment falls back to the
    // default. Bold and italic share the base color, so they stand out by weight or slant alone.
    MarkdownTextComponent(
        modifier, text,
        textSize = fontSize.sp,
        lineHeight = lineHeight.sp,
        centered = textAlign == TextAlign.Center,
        textColor = color,
        boldColor = color,
        italicColor = color,
        boldItalicColor = color,
        underlineColor = color,
        onMarkdownTextComponentClicked = { onClick?.invoke() },
        // A tapped link is reported as an ad click carrying the link as the button URL
        onLinkClicked = { title, url ->
            onUiClickHandler.invoke(
                SDUIComponentTypeEnum.Ad,
                dataAdComponentModel.copy(
                    navigationUrl =  url.toString()
                ))
        }
    )


}
