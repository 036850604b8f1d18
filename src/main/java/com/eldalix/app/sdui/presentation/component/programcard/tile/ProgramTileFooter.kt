/*
 * Draws a tile footer as a full-width gradient box holding markdown text, and draws nothing only
 * when the markdown text is exactly empty. Several footers can share one MutableIntState: each box
 * raises it to its own measured height when that is larger, and every box uses the current value
 * as its minimum height, so sibling footers grow to match the tallest one measured so far.
 * Semantics are replaced by a single content description, which is marked as a heading when a
 * semantics type is set.
 */
package com.eldalix.app.sdui.presentation.component.programcard.tile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading

import com.eldalix.app.common.util.toDp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.TileFooter
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapGradientStyle
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

/**
 * biggestFooterHeight holds pixels, which toDp converts for the minimum height, and this
 * composable both reads and writes it; onClick fires for taps on the text, and onLinkClick
 * receives the link text and the URL as a string.
 */
@Composable
fun ProgramTileFooter(
    footer: TileFooter?,
    biggestFooterHeight: MutableIntState,
    onClick: () -> Unit,
    onLinkClick: ((String, String) -> Unit)? = { _, _ -> },
){
    // A null footer or null text makes this comparison true, so the box still renders, with an
    // empty string as its text.
    if(footer?.tileText?.markdownText != "") {

        val textColor = footer?.tileText?.color?.textColor?.hex?.let { hexToColor(it) }
        val bgColorHex = footer?.tileText?.color?.backgroundColor?.hex
        val gradientColor1Hex =
            footer?.tileText?.color?.backgroundGradientColor?.color1?.hex
        val gradientColor2Hex =
            footer?.tileText?.color?.backgroundGradientColor?.color2?.hex
        val gradientStyleStr =
            footer?.tileText?.color?.backgroundGradientStyle
        val selectSemanticsType = footer?.tileText?.selectSemanticsType
        // Any non-blank selectSemanticsType, whatever its value, turns on both the heading
        // semantics and the markdown header style.
        val asHeading = !selectSemanticsType.isNullOrBlank()
        Box(
            modifier = Modifier
                .background(
                    getGradient(
                        bgSolidColor = bgColorHex,
                        bgGradientColor1 = gradientColor1Hex,
                        bgGradientColor2 = gradientColor2Hex,
                        gradientType = gradientStyleStr?.let { mapGradientStyle(it) },
                    )
                )
                .fillMaxWidth()
                .onGloballyPositionedCrashPrevention {
                    // keep the maximum measured height
                    if (it.size.height > biggestFooterHeight.intValue) {
                        // The height only grows: footers measuring 120 and 90 px leave 120, and
                        // because the state is read during composition, the 90 px footer then gets
                        // a 120 px minimum.
                        biggestFooterHeight.intValue = it.size.height
                    }
                }
                .defaultMinSize(minHeight = biggestFooterHeight.intValue.toDp())
                .clearAndSetSemantics(
                    properties = {
                        this.contentDescription =
                            getContentDescription(footer?.tileText?.markdownText) ?: ""
                        if (asHeading) {
                            heading()
                        }
                    },
                )
            ,
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                Modifier
                    .padding(
                        horizontal =
                            dimensionResource(id = R.dimen.tile_block_component_footer_horizontal_padding),
                        vertical =
                            dimensionResource(id = R.dimen.tile_block_component_footer_vertical_padding)
                    )
            ) {
                // Every text style uses the one footer text color, which falls back to black when
                // no hex is given.
                MarkdownTextComponent(
                    text = footer?.tileText?.markdownText ?: "",
                    isHeader = asHeading,
                    textColor = textColor ?: Color.Black,
                    boldColor = textColor ?: Color.Black,
                    italicColor = textColor ?: Color.Black,
                    boldItalicColor = textColor ?: Color.Black,
                    underlineColor = textColor ?: Color.Black,
                    linkColor = textColor ?: Color.Black,
                    onMarkdownTextComponentClicked = {
                        onClick()
                    },
                    onLinkClicked = { text, url ->
                        onLinkClick?.invoke(text, url.toString())
                    }
                )
            }
        }
    }
}
