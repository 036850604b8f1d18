/*
 * Draws an offer tile as a rounded, gradient-filled body of markdown text, with a pill-shaped
 * badge holding an optional icon and short markdown text laid over its top edge. Every color comes
 * from the tile model's markdownColor or overlayColor blocks, with fixed fallbacks when they are
 * absent. The outer Box is the only accessibility node, because it merges its descendants and
 * supplies one content description, while the inner rows are marked invisible to users. A tap on
 * either text block goes to the same callback with the tiered offer card type and the parent card
 * model, so the handler receives the whole card, not the tile.
 */
package com.eldalix.app.sdui.presentation.component.tieredoffercard

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.sdui.contentstack.model.common.ImageItem
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ui.defaultLightGray
import com.eldalix.app.sdui.presentation.component.ui.defaultOverlayTileColor
import com.eldalix.app.sdui.presentation.model.tieredoffercard.OverlayTileBlockModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardComponentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.getOverlayTileContentDescription
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.hexToColor

/**
 * The parent card model is not used for drawing. It is only passed back through onUiClickHandler
 * when markdown text is tapped.
 */
@Composable
fun OverlayTilesComponent(
    overlayTileBlockModel: OverlayTileBlockModel,
    buttonAccessibilityText: String,
    tieredOfferCardComponentModel: TieredOfferCardComponentModel,
    onUiClickHandler: (sDUIComponentTypeEnum: SDUIComponentTypeEnum, sduiComponentProps: SdUiComponentType?) -> Unit
) {
    val markdownTextColorHex = overlayTileBlockModel.markdownColor?.textColor
    // If markdownColor or its textColor is null, the text is white. The same color is used for
    // plain, link, bold and italic spans.
    val markdownTextColor = if (markdownTextColorHex != null) hexToColor(markdownTextColorHex) else Color.White

    val overlayTextColorHex = overlayTileBlockModel.overlayColor?.textColor
    // The fallback is defaultOverlayTileColor, the same constant the body background uses as its
    // default.
    val overlayTextColor = if (overlayTextColorHex != null) hexToColor(overlayTextColorHex) else defaultOverlayTileColor

    // Because of focusable plus mergeDescendants, focus lands on the tile as a whole and screen
    // readers read one description instead of each text piece.
    Box(
        modifier = Modifier
            .focusable()
            .semantics(mergeDescendants = true) {
                // The announced text comes from getOverlayTileContentDescription on the model,
                // given the button accessibility text.
                contentDescription = overlayTileBlockModel.getOverlayTileContentDescription(buttonAccessibilityText)
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The padding comes before the background, so the body gradient is inset 5dp from each
        // side of the Box. The badge is centered on the full Box width.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    horizontal = 5.dp,
                )
                .semantics {
                    // This hides the body from accessibility services, leaving only the merged
                    // description on the Box.
                    invisibleToUser()
                }
                .background(
                    getGradient(
                        overlayTileBlockModel.markdownColor?.backgroundGradientColor1,
                        overlayTileBlockModel.markdownColor?.backgroundGradientColor2,
                        overlayTileBlockModel.markdownColor?.backgroundColor,
                        overlayTileBlockModel.markdownColor?.backgroundGradientStyle,
                        defaultColor = defaultOverlayTileColor,
                    ),
                    shape = RoundedCornerShape(6.dp),
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 16dp top padding, twice the other sides, leaves room under the badge that
            // overlaps the top edge.
            Column(
                modifier = Modifier
                    .padding(8.dp, 16.dp, 8.dp, 8.dp)
                    .semantics { invisibleToUser() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // With no markdown the column draws only its padding, a 16 by 24 dp patch of
                // gradient, because the row wraps its content.
                overlayTileBlockModel.markdown?.let {
                    // Any tap on this text reports the card through onUiClickHandler. The trailing
                    // lambda that receives text and uri ignores both.
                    MarkdownTextComponent(
                        text = it,
                        textSize = 16.sp,
                        lineHeight = 24.sp,
                        isClickable = true,
                        textColor = markdownTextColor,
                        linkColor = markdownTextColor,
                        boldColor = markdownTextColor,
                        italicColor = markdownTextColor,
                        onMarkdownTextComponentClicked = {
                            onUiClickHandler(
                                SDUIComponentTypeEnum.TieredOfferCardComponentType,
                                tieredOfferCardComponentModel
                            )
                        },
                    ) { text, uri -> }
                }
            }
        }

        // This row is declared after the body, so it draws on top of it. Offset moves it 5dp above
        // the Box's top edge without adding to the Box's measured size. Its pill background falls
        // back to defaultLightGray.
        Row(
            modifier = Modifier
                .offset(y = (-5).dp)
                .align(Alignment.TopCenter)
                .background(
                    getGradient(
                        overlayTileBlockModel.overlayColor?.backgroundGradientColor1,
                        overlayTileBlockModel.overlayColor?.backgroundGradientColor2,
                        overlayTileBlockModel.overlayColor?.backgroundColor,
                        overlayTileBlockModel.overlayColor?.backgroundGradientStyle,
                        defaultColor = defaultLightGray,
                    ),
                    shape = RoundedCornerShape(20.dp),
                )
                .semantics { invisibleToUser() }
            ,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // spacedBy adds its 4dp gap only between children that are present, so a badge with
            // just text or just an icon has no extra space.
            Row(
                modifier = Modifier
                    .padding(8.dp, 2.dp)
                    .semantics { invisibleToUser() },
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                val imageUrl = overlayTileBlockModel.overlayIcon?.url
                // The icon is requested through Coil only when a URL exists, with a crossfade as
                // it loads. Its height is fixed at 14dp, and it has no description because the
                // merged Box node covers the tile.
                if (imageUrl != null) {
                    val context = LocalContext.current
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(imageUrl)
                            .crossfade(true)
                            .build(),
                        modifier = Modifier.height(14.dp),
                        contentDescription = null,
                    )
                }
                overlayTileBlockModel.overlayText?.let {
                    // The empty clearAndSetSemantics block removes all semantics from the badge
                    // text, on top of the invisibleToUser markers above it.
                    Row(
                        modifier = Modifier.clearAndSetSemantics {

                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        MarkdownTextComponent(
                            text = it,
                            textSize = 12.sp,
                            lineHeight = 18.sp,
                            isClickable = true,
                            textColor = overlayTextColor,
                            linkColor = overlayTextColor,
                            boldColor = overlayTextColor,
                            italicColor = overlayTextColor,
                            onMarkdownTextComponentClicked = {
                                onUiClickHandler(
                                    SDUIComponentTypeEnum.TieredOfferCardComponentType,
                                    tieredOfferCardComponentModel
                                )
                            },
                        ) { text, uri -> }
                    }
                }
            }
        }
    }
}

/**
 * The sample sets no color blocks, so the preview shows every fallback color. Its empty
 * accessibility text and no-op handler mean taps do nothing.
 */
@Preview(showBackground = true)
@Composable
fun OverlayTilesComponentPreview() {
    val tileModel = OverlayTileBlockModel(
        overlayIcon = ImageItem(
            url = "https://images.example/assets/overlay-icon.png",
        ),
        markdown = "Overlay",
        overlayText = "Primary Text Here",
    )

    MaterialTheme {
        OverlayTilesComponent(
            overlayTileBlockModel = tileModel,
            buttonAccessibilityText = "",
            tieredOfferCardComponentModel = TieredOfferCardComponentModel(),
            onUiClickHandler = { _, _ -> }
        )
    }
}
