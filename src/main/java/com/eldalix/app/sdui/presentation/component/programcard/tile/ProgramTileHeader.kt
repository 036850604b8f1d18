/*
 * Draws a full-width program tile header: a column whose background comes from the header's solid
 * or gradient colours, holding padded markdown text whose styles all share one text colour.
 * Sibling headers share one height state, so each header is kept at least as tall as the tallest
 * one measured so far and headers laid out together line up. Text and link clicks go to the
 * caller's callbacks.
 */
package com.eldalix.app.sdui.presentation.component.programcard.tile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.unit.dp
import com.eldalix.app.common.util.toDp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.TileHeader
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapGradientStyle
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

/**
 * biggestHeaderHeightPx is owned by the caller, is in pixels and only ever grows; pass the same
 * instance to every header that should match height.
 */
@Composable
fun ProgramTileHeader(
    modifier: Modifier = Modifier,
    header: TileHeader?,
    biggestHeaderHeightPx: MutableIntState,
    onHeaderClick: () -> Unit = {},
    onLinkClick: (String, String) -> Unit = { _, _ -> },
) {
    // With a null header every colour value is null, and getGradient receives nulls for all of its
    // colour arguments.
    val backgroundColorHex = header?.headerText?.color?.backgroundColor?.hex
    val gradientColor1Hex = header?.headerText?.color?.backgroundGradientColor?.color1?.hex
    val gradientColor2Hex = header?.headerText?.color?.backgroundGradientColor?.color2?.hex
    val gradientStyle = header?.headerText?.color?.backgroundGradientStyle
    val textColorHex = header?.headerText?.color?.textColor?.hex
    // Resolved once and reused for every text style, falling back to black, or to blue for links.
    val textColorResolved = textColorHex?.let { hexToColor(it) }

    // The minimum height reads the shared state and the position callback then writes a larger
    // measured height back. Example: headers measuring 40 and 56 px raise the state to 56, so the
    // 40 px header recomposes with a 56 px minimum.
    Column(
        modifier = modifier
            .defaultMinSize(minHeight = biggestHeaderHeightPx.intValue.toDp())
            // Remember the tallest header height seen so far
            .onGloballyPositionedCrashPrevention { layoutCoordinates ->
                if (layoutCoordinates.size.height > biggestHeaderHeightPx.intValue) {
                    // Smaller measurements never lower the value, so a header that later gets
                    // shorter keeps the old minimum height.
                    biggestHeaderHeightPx.intValue = layoutCoordinates.size.height
                }
            }
            .fillMaxWidth()
            .clearAndSetSemantics {}
            .background(
                getGradient(
                    bgGradientColor1 = gradientColor1Hex,
                    bgGradientColor2 = gradientColor2Hex,
                    bgSolidColor = backgroundColorHex,
                    gradientType = gradientStyle?.mapGradientStyle()
                )
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        val innerPadding = 8.dp
        // Start padding adds the row start padding and the inner circle size to the 8 dp inset.
        val startPadding = dimensionResource(R.dimen.tile_block_header_row_start_padding) +
            dimensionResource(R.dimen.tile_block_header_inner_circle_size) + innerPadding

        Column(
            modifier = Modifier.padding(
                start = startPadding,
                top = innerPadding,
                end = innerPadding,
                bottom = innerPadding
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // isHeader is true only for a non-blank semantics type, and missing text renders as an
            // empty string.
            MarkdownTextComponent(
                text = header?.headerText?.markdownText ?: "",
                isHeader = header?.headerText?.selectSemanticsType?.isNotBlank() ?: false,
                textColor = textColorResolved ?: Color.Black,
                boldColor = textColorResolved ?: Color.Black,
                italicColor = textColorResolved ?: Color.Black,
                boldItalicColor = textColorResolved ?: Color.Black,
                underlineColor = textColorResolved ?: Color.Black,
                linkColor = textColorResolved ?: Color.Blue,
                onLinkClicked = { text, uri ->
                    onLinkClick(text, uri.toString())
                },
                onMarkdownTextComponentClicked = {
                    onHeaderClick()
                }
            )
        }
    }
}
