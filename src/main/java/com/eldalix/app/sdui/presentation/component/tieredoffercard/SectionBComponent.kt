/*
 * Renders section B of a tiered offer card as a vertical stack: SectionBComponent walks the
 * model's content list in order and sends each item by its type to a markdown renderer or to a
 * tile row. Markdown items pick a font size and line height from their markdown type; the V2 types
 * get both from getMarkdownV2FontStyles using the current configuration. SectionBMarkdownComponent
 * and TileBlockComponent both receive the whole card model, so click callbacks report the card
 * model (markdown) or pass overlay tile data through to the caller's handler. The preview builds
 * one title and four ghost tiles to show the layout.
 */
package com.eldalix.app.sdui.presentation.component.tieredoffercard

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.TextUnit
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.GhostTileBlock
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ui.defaultGray
import com.eldalix.app.sdui.presentation.model.tieredoffercard.SectionBMarkdownText
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardAlignment
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardComponentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardContentItemType
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardContentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.getSectionBMarkdownTextDescription
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.getMarkdownV2FontStyles
import com.eldalix.app.sdui.util.hexToColor

/**
 * Items are drawn in list order, each separated by 16dp inside a 16dp padded, centred column; a
 * null content list gives an empty background column, and item types not matched below draw
 * nothing.
 */
@Composable
fun SectionBComponent(
    tieredOfferCardComponentModel: TieredOfferCardComponentModel,
    modifier: Modifier = Modifier,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    onLinkClicked: (name: String, value: String) -> Unit
) {
    // The background gradient and solid color come from the optional config model, with
    // defaultGray passed to getGradient as the fallback color.
    Column(
        modifier = modifier
            .background(
                getGradient(
                    bgGradientColor1 = tieredOfferCardComponentModel.tieredOfferCardConfigModel?.backgroundGradientColor1,
                    bgGradientColor2 = tieredOfferCardComponentModel.tieredOfferCardConfigModel?.backgroundGradientColor2,
                    bgSolidColor = tieredOfferCardComponentModel.tieredOfferCardConfigModel?.backgroundColor,
                    gradientType = tieredOfferCardComponentModel.tieredOfferCardConfigModel?.backgroundGradientStyle,
                    defaultColor = defaultGray
                )
            )
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(dimensionResource(R.dimen.dimen_size_16dp))
            .semantics { },
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.dimen_size_16dp)),
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // Each section is read by its item type alone, so a MARKDOWN item only uses
        // sectionBMarkdownText and a tile item only uses its tile list.
        tieredOfferCardComponentModel.tieredOfferCardContentModel?.forEach { section ->
            when (section.tieredOfferCardContentItemType) {
                TieredOfferCardContentItemType.MARKDOWN -> {
                    // Read for every markdown item, though only the V2 branch below passes it on.
                    val configuration = LocalConfiguration.current
                    // A null sectionBMarkdownText gives a null type, which falls to the empty else
                    // branch and draws nothing.
                    when (val markdownTextType = section.sectionBMarkdownText?.markdownTextType) {
                        // Fixed sizes per legacy type: a title is 28sp text on a 32sp line height,
                        // body 14/21, subtitle 12/18.
                        MarkdownType.TYPE_TITLE -> SectionBMarkdownComponent(
                            tieredOfferCardComponentModel, section.sectionBMarkdownText,
                            28.sp, 32.sp,
                            onUiClickHandler, onLinkClicked
                        )

                        MarkdownType.TYPE_BODY -> SectionBMarkdownComponent(
                            tieredOfferCardComponentModel, section.sectionBMarkdownText,
                            14.sp, 21.sp,
                            onUiClickHandler, onLinkClicked
                        )

                        MarkdownType.TYPE_SUBTITLE -> SectionBMarkdownComponent(
                            tieredOfferCardComponentModel, section.sectionBMarkdownText,
                            12.sp, 18.sp,
                            onUiClickHandler, onLinkClicked
                        )

                        // Disclaimers pass TextUnit.Unspecified, so no line height is set here and
                        // the text component's own default applies.
                        MarkdownType.TYPE_DISCLAIMER -> SectionBMarkdownComponent(
                            tieredOfferCardComponentModel, section.sectionBMarkdownText,
                            12.sp, TextUnit.Unspecified,
                            onUiClickHandler, onLinkClicked
                        )

                        // The V2 types share one branch; the size and line height depend on the
                        // configuration, not on fixed numbers here.
                        MarkdownType.TYPE_TITLE_XL_V2, MarkdownType.TYPE_TITLE_V2,
                        MarkdownType.TYPE_BODY_V2,
                        MarkdownType.TYPE_HEADING_V2,
                        MarkdownType.TYPE_SUBHEADING_V2,
                        MarkdownType.TYPE_CAPTION_V2 -> {
                            // The pair's first value becomes the font size and the second the line
                            // height, both converted to sp.
                            val fontStyles = getMarkdownV2FontStyles(
                                configuration,
                                markdownTextType
                            )
                            SectionBMarkdownComponent(
                                tieredOfferCardComponentModel, section.sectionBMarkdownText,
                                fontStyles.first.sp, fontStyles.second.sp,
                                onUiClickHandler, onLinkClicked
                            )

                        }

                        else -> {}
                    }
                }

                // Ghost and overlay tiles share TileBlockComponent; the passed tile type decides
                // both the row spacing and which tile list of the section is read.
                TieredOfferCardContentItemType.GHOST_TILE -> {
                    TileBlockComponent(
                        model = tieredOfferCardComponentModel,
                        section = section,
                        sectionBTileType = TieredOfferCardContentItemType.GHOST_TILE,
                        tieredOfferCardComponentModel.buttonAccessibilityText,
                        onUiClickHandler
                    )
                }

                TieredOfferCardContentItemType.OVERLAY_TIlE -> {
                    TileBlockComponent(
                        model = tieredOfferCardComponentModel,
                        section = section,
                        sectionBTileType = TieredOfferCardContentItemType.OVERLAY_TIlE,
                        tieredOfferCardComponentModel.buttonAccessibilityText,
                        onUiClickHandler
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Lays out one section's tiles in a centred FlowRow of at most two per row, so the preview's four
 * ghost tiles form two rows of two; a null tile list leaves the row empty.
 */
@Composable
private fun TileBlockComponent(
    model: TieredOfferCardComponentModel,
    section: TieredOfferCardContentModel,
    sectionBTileType: TieredOfferCardContentItemType,
    buttonAccessibilityText: String?,
    onUIClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit
) {
    // Passing true merges the descendants' semantics, so accessibility services treat the tile
    // group as one node.
    FlowRow(
        modifier = Modifier
            .semantics(true) { }
            .wrapContentSize(),
        horizontalArrangement = Arrangement.Center,
        verticalArrangement = if (sectionBTileType == TieredOfferCardContentItemType.GHOST_TILE)
            Arrangement.spacedBy(10.dp)
        else Arrangement.spacedBy(16.dp),
        maxItemsInEachRow = 2

    ) {
        // The matching tile list is chosen again from sectionBTileType, so passing a type other
        // than ghost or overlay draws nothing.
        when (sectionBTileType) {
            TieredOfferCardContentItemType.GHOST_TILE -> {
                // A null buttonAccessibilityText is passed to each tile as an empty string.
                section.ghostTileBlock?.forEach { tilesSymbolBlockModel ->
                    GhostTilesComponent(
                        tile = tilesSymbolBlockModel,
                        buttonAccessibilityText = buttonAccessibilityText.orEmpty()
                    )
                }
            }

            TieredOfferCardContentItemType.OVERLAY_TIlE -> {
                // The wrapped click handler forwards to the caller only when the tile supplies
                // non-null data, dropping clicks that carry none.
                section.overlayTileBlock?.forEach { overlayTileBlock ->
                    OverlayTilesComponent(
                        overlayTileBlockModel = overlayTileBlock,
                        buttonAccessibilityText = buttonAccessibilityText.orEmpty(),
                        tieredOfferCardComponentModel = model,
                        onUiClickHandler = { type, data -> data?.let { onUIClickHandler(type, it) } }
                    )
                }
            }

            else -> {}
        }
    }
}

/**
 * Shows one markdown block with the given size and line height, in a full-width column aligned to
 * the start when the config asks for LEFT and centred otherwise; a null block or null text renders
 * nothing.
 */
@Composable
private fun SectionBMarkdownComponent(
    model: TieredOfferCardComponentModel,
    sectionBMarkdownText: SectionBMarkdownText?,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    onUIClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    onLinkClicked: (name: String, value: String) -> Unit
) {
    // Only text with a value is drawn; the semantics below use the same block for the spoken
    // description.
    sectionBMarkdownText?.markdownText?.let { markdownText ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .focusable()
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the markdown child's own semantics, so screen
                    // readers hear only this derived description.
                    contentDescription = sectionBMarkdownText.getSectionBMarkdownTextDescription()
                    // Any non-blank selectSemanticsType marks the block as a heading; its value is
                    // not compared to anything.
                    if (sectionBMarkdownText.selectSemanticsType.isNullOrBlank().not())
                        heading()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment =
                if (model.tieredOfferCardConfigModel?.contentAlignment == TieredOfferCardAlignment.LEFT)
                    Alignment.Start
                else Alignment.CenterHorizontally
        ) {
            // Colors
            val colorText = sectionBMarkdownText.color?.textColor
            // A non-empty hex string is converted with hexToColor, otherwise text is black; one
            // color is reused for bold, italic, underline, strike-through and link spans, so
            // emphasis never changes color here.
            val textColor =
                if (!colorText.isNullOrEmpty())
                    hexToColor(colorText) else Color.Black
            // maxLines is handed a remembered state that starts at 1 and survives recomposition of
            // this block.
            MarkdownTextComponent(
                text = markdownText,
                textSize = fontSize,
                lineHeight = lineHeight,
                maxLines = remember { mutableStateOf(1) },
                textColor = textColor,
                boldColor = textColor,
                italicColor = textColor,
                boldItalicColor = textColor,
                underlineColor = textColor,
                strikeThroughColor = textColor,
                linkColor = textColor,
                onLinkClicked = { name, url ->
                    onLinkClicked(name, url.toString())
                },
                onMarkdownTextComponentClicked = {
                    onUIClickHandler(
                        SDUIComponentTypeEnum.TieredOfferCardComponentType,
                        model
                    )
                }
            )
        }
    }
}

/**
 * Preview with a title markdown item and four ghost tiles, giving a 28sp title over two rows of
 * two tiles; both callbacks do nothing.
 */
@Preview(showBackground = true)
@Composable
fun SectionBComponentPreview() {
    // Wrapped in MaterialTheme so theme lookups inside the component have values in the preview.
    MaterialTheme {
        SectionBComponent(
            tieredOfferCardComponentModel = TieredOfferCardComponentModel(
                tieredOfferCardContentModel = listOf(
                    TieredOfferCardContentModel(
                        tieredOfferCardContentItemType = TieredOfferCardContentItemType.MARKDOWN,
                        sectionBMarkdownText = SectionBMarkdownText(
                            markdownTextType = MarkdownType.TYPE_TITLE,
                            markdownText = "Title"
                        )
                    ),
                    TieredOfferCardContentModel(
                        tieredOfferCardContentItemType = TieredOfferCardContentItemType.GHOST_TILE,
                        ghostTileBlock = listOf(
                            GhostTileBlock(
                                boldTextField = "Save $40",
                                normalTextField = "Buy 2 Items"
                            ),
                            GhostTileBlock(
                                boldTextField = "Save $100",
                                normalTextField = "Buy 3 Items"
                            ),
                            GhostTileBlock(
                                boldTextField = "Save $180",
                                normalTextField = "Buy 4 Items"
                            ),
                            GhostTileBlock(
                                boldTextField = "Save $300",
                                normalTextField = "Buy 5 or More Items"
                            ),
                        )
                    )
                )
            ),
            modifier = Modifier,
            onUiClickHandler = { _, _ ->
            },
            onLinkClicked = { _, _ ->

            }
        )
    }
}
