/*
 * Renders a list of server-driven feature tiles either as a vertical list of full-width rows or as
 * a grid of up to three tiles per row. FeatureTilesLayout is the entry point. For each
 * FeatureTileComponentModel it builds a gradient or solid background, wraps the tile in a
 * clickable, single-node accessible Box, and hands drawing to FeatureTilesListLayout or
 * FeatureTilesGridLayout. Both of those place a 50 dp icon beside or above the text from
 * FeatureTileTextContent. Tile heights are equalised in two passes: tiles first lay out at natural
 * height while position callbacks record the tallest, then a flag pins them all to that height. In
 * grid mode the tallest height is tracked per row.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurevariant

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.common.util.toDp
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.FeatureHighlightCardImageBox
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.getBackgroundModifier
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.convertMarkdownLinkToHtml
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.convertToMarkdownIfRequired
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.getTileContentDescription
import com.eldalix.app.sdui.util.HtmlText
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isLandscape
import com.eldalix.app.ui.theme.DP_50
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

/**
 * Stacks an optional title above an optional subtitle, each rendered through HtmlText, with
 * alignment and centering chosen by the caller. List tiles pass Start with isCentered left false,
 * and grid tiles pass CenterHorizontally with isCentered true. A null or empty title or subtitle
 * emits nothing, so a tile with neither shows only its icon. onFeatureTileClick is handed
 * unchanged to each HtmlText.
 */
@Composable
private fun FeatureTileTextContent(
    horizontalAlignment: Alignment.Horizontal,
    textColor: String?,
    title: String?,
    subTitle: String?,
    isCentered: Boolean = false,
    onFeatureTileClick: (String, String) -> Unit,
) {
    val arrangement = Arrangement.Top
    Column(
        verticalArrangement = arrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
        // Title and subtitle share one color, and a null textColor falls back to "#FFFFFF" before
        // hexToColor converts it.
        val resolvedTextColor = hexToColor(textColor ?: "#FFFFFF")

        if (!title.isNullOrEmpty()) {
            // The title uses 18 sp at weight 700 and the subtitle below uses 12 sp at weight 400.
            // Each is focusable on its own, but the tile wrappers in FeatureTilesLayout use
            // clearAndSetSemantics, which replaces the semantics of everything inside them.
            HtmlText(
                html = title,
                modifier = Modifier.focusable(true),
                fontSize = sp_18,
                color = resolvedTextColor,
                isCentre = isCentered,
                fontWeightValue = 700,
                onFeatureTileClick = onFeatureTileClick,
            )
        }
        if (!subTitle.isNullOrEmpty()) {
            HtmlText(
                html = subTitle,
                modifier = Modifier.focusable(true),
                fontSize = sp_12,
                color = resolvedTextColor,
                isCentre = isCentered,
                fontWeightValue = 400,
                onFeatureTileClick = onFeatureTileClick,
            )
        }
    }
}

/**
 * This is a grid tile: a 50 dp icon above centered text, with the colors falling back when absent.
 * Callers pass the background and height through modifier, and the own background is drawn beneath
 * it.
 */
@Composable
fun FeatureTilesGridLayout(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    altText: String?,
    title: String?,
    subTitle: String?,
    textColor: String?,
    bgColor: String?,
    borderColor: String?,
    onFeatureTileClick: (String, String) -> Unit,
) {
    // Modifier order decides layering. The fallback background ("#0074CC" when bgColor is null) is
    // drawn first, then the caller's modifier, which from FeatureTilesLayout carries the gradient
    // or solid background and the shared height. The 2 dp border and the 8 dp horizontal and 12 dp
    // vertical padding come after it, so the border follows the final size and the padding only
    // insets the icon and text.
    Column(
        modifier = Modifier
            .background(hexToColor(bgColor ?: "#0074CC"), shape = RoundedCornerShape(dp_4))
            .then(modifier)
            .fillMaxWidth()
            .border(dp_2, hexToColor(borderColor ?: "#EEEEEE"), RoundedCornerShape(dp_4))
            .padding(horizontal = dp_8, vertical = dp_12),
        verticalArrangement = Arrangement.spacedBy(dp_16),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A fixed 50 dp slot, with the image filling it, keeps every icon the same size whatever
        // the source image measures.
        Box(
            modifier = Modifier.size(DP_50),
            contentAlignment = Alignment.Center,
        ) {
            FeatureHighlightCardImageBox(
                imageUrl = imageUrl,
                imageAltText = altText,
                modifier = Modifier.fillMaxSize(),
            )
        }

        FeatureTileTextContent(
            horizontalAlignment = Alignment.CenterHorizontally,
            textColor = textColor,
            title = title,
            subTitle = subTitle,
            isCentered = true,
            onFeatureTileClick = onFeatureTileClick,
        )
    }
}

/**
 * Chooses between the list and grid arrangements and gives tiles equal height within their group.
 * The caller's modifier is used differently per mode. In list mode it starts each tile's own
 * modifier, and the tiles are emitted straight into the caller's layout with no wrapper. In grid
 * mode it goes on the wrapping Column. An empty featureTiles list draws no tiles.
 */
@Composable
fun FeatureTilesLayout(
    modifier: Modifier = Modifier,
    isListLayout: Boolean,
    featureTiles: List<FeatureTileComponentModel>,
    onFeatureTileClick: (String, String) -> Unit,
) {
    if (isListLayout) {
        // Tiles are measured first, then all are sized to the tallest one, again for a new list.
        val maxHeightPx = remember(featureTiles) { mutableIntStateOf(0) }
        // Only the last tile's position callback sets this flag. Until then every tile gets
        // Dp.Unspecified and keeps its natural height.
        val allMeasured = remember(featureTiles) { mutableStateOf(false) }
        val isLandscape = isLandscape()

        // Runs on first composition and again whenever orientation flips. Clearing both values
        // makes the tiles re-measure at natural height, since the maximum taken at the old width
        // may not suit the new one.
        LaunchedEffect(isLandscape) {
            maxHeightPx.value = 0
            allMeasured.value = false
        }

        featureTiles.forEachIndexed { index, tile ->
            val tileNavUrl = tile.tileNavUrl.orEmpty()
            val bgColor = tile.backgroundColor
            val gradientStartColor =
                tile.backgroundGradientColor?.color1?.hex
            val gradientEndColor =
                tile.backgroundGradientColor?.color2?.hex

            // Passes the gradient style, backgroundColor, both gradient stops and "#0074CC" as the
            // default color. getBackgroundModifier decides what is actually painted.
            val backgroundModifier = Modifier.getBackgroundModifier(
                type = tile.backgroundGradientStyle,
                backgroundColorCode = bgColor,
                startColorCode = gradientStartColor,
                endColorCode = gradientEndColor,
                defaultColor = "#0074CC",
            )

            // Worked example: three tiles lay out at 120, 180 and 150 px. The callbacks raise
            // maxHeightPx to 180, and the third tile sets allMeasured. On recomposition every tile
            // is fixed at 180 px converted with toDp. Measuring again at that height reports 180
            // once more, so the values stay put.
            val tileModifier = modifier
                .onGloballyPositionedCrashPrevention {
                    val height = it.size.height
                    if (height > maxHeightPx.value) maxHeightPx.value = height
                    if (index == featureTiles.lastIndex) allMeasured.value = true
                }
                .height(if (allMeasured.value) maxHeightPx.value.toDp() else Dp.Unspecified)
                .clip(RoundedCornerShape(dp_4))
                .let {
                    // A whole-tile click exists only when the tile has a nav url, and it sends
                    // that url with an empty title. Without a url the tile itself is not
                    // clickable, but the text callback below is still wired.
                    if (tileNavUrl.isNotEmpty()) it.clickable {
                        if (tileNavUrl.isNotEmpty()) onFeatureTileClick(tileNavUrl, "")
                    } else it
                }.focusable(true)
                .clearAndSetSemantics {
                    contentDescription = tile.getTileContentDescription()
                    if (tileNavUrl.isNotEmpty()) role = Role.Button
                }

            // The same pinned height is set on this Box and on the inner background modifier, so
            // the background and border stretch to the shared height rather than ending at the
            // content.
            Box(
                modifier = tileModifier,
                contentAlignment = Alignment.TopStart,
            ) {
                FeatureTilesListLayout(
                    modifier = backgroundModifier.height(
                        if (allMeasured.value) maxHeightPx.value.toDp() else Dp.Unspecified
                    ),
                    imageUrl = tile.featureIcon?.url,
                    altText = tile.featureIcon?.altText,
                    title = tile.title?.convertToMarkdownIfRequired(),
                    subTitle = tile.subTitle?.convertMarkdownLinkToHtml(),
                    textColor = tile.textColor,
                    bgColor = bgColor,
                    borderColor = tile.borderColor,
                    onFeatureTileClick = { url, title ->
                        if (url.isNotEmpty() || tileNavUrl.isNotEmpty()) {
                            // A click from the text prefers the url it carries and falls back to
                            // the tile's url. For example, ("", "Offer") with tileNavUrl "x"
                            // becomes ("x", "Offer"). When both urls are empty nothing is sent.
                            onFeatureTileClick(
                                url.ifEmpty { tileNavUrl },
                                title,
                            )
                        }
                    },
                )
            }
        }
    } else {
        // Splits the tiles into rows of up to three, so four tiles give rows of 3 and 1. Each tile
        // carries weight 1f and shares its row's width equally with the other tiles in that row.
        val chunkedTiles = featureTiles.chunked(3)
        // One flag covers the whole grid and is cleared on orientation change. Unlike list mode,
        // no height is stored here because heights are kept per row.
        val allMeasured = remember(featureTiles) { mutableStateOf(false) }
        val isLandscape = isLandscape()

        LaunchedEffect(isLandscape) {
            allMeasured.value = false
        }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            chunkedTiles.forEachIndexed { rowIndex, tileRow ->
                val maxHeight = remember(isLandscape, featureTiles) { mutableIntStateOf(0) }
                // IntrinsicSize.Min sets the Row's height to the largest minimum intrinsic height
                // among its tiles.
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.spacedBy(dp_12),
                    verticalAlignment = Alignment.Top,
                ) {
                    tileRow.forEachIndexed { _, tile ->
                        val tileNavUrl = tile.tileNavUrl.orEmpty()
                        val bgColor = tile.backgroundColor
                        val gradientStartColor =
                            tile.backgroundGradientColor?.color1?.hex
                        val gradientEndColor =
                            tile.backgroundGradientColor?.color2?.hex

                        val backgroundModifier = Modifier.getBackgroundModifier(
                            type = tile.backgroundGradientStyle,
                            backgroundColorCode = bgColor,
                            startColorCode = gradientStartColor,
                            endColorCode = gradientEndColor,
                            defaultColor = "#0074CC",
                        )

                        val tileModifier = Modifier
                            .weight(1f)
                            .onGloballyPositionedCrashPrevention {
                                val height = it.size.height
                                if (height > maxHeight.intValue) {
                                    maxHeight.intValue = height
                                }
                                // Any tile in the last row sets the flag, not just the final tile.
                                // With four tiles, the lone tile of row 1 triggers it. If row 0
                                // measured 200, 240 and 220 px and row 1 measured 160, row 0 is
                                // pinned at 240 and row 1 at 160.
                                if (rowIndex == chunkedTiles.lastIndex) {
                                    allMeasured.value = true
                                }
                            }
                            .height(if (allMeasured.value) maxHeight.intValue.toDp() else Dp.Unspecified)
                            .clip(RoundedCornerShape(dp_4))
                            .let {
                                if (tileNavUrl.isNotEmpty()) it.clickable {
                                    if (tileNavUrl.isNotEmpty()) onFeatureTileClick(tileNavUrl, "")
                                } else it
                            }.focusable(true)
                            .clearAndSetSemantics {
                                contentDescription = tile.getTileContentDescription()
                                if (tileNavUrl.isNotEmpty()) role = Role.Button
                            }

                        Box(
                            modifier = tileModifier,
                            contentAlignment = Alignment.Center,
                        ) {
                            // Given the same pinned height as its wrapper, so the grid tile's
                            // background fills its row's tallest height.
                            FeatureTilesGridLayout(
                                modifier = backgroundModifier.height(
                                    if (allMeasured.value) maxHeight.intValue.toDp() else Dp.Unspecified
                                ),
                                imageUrl = tile.featureIcon?.url,
                                altText = tile.featureIcon?.altText,
                                title = tile.title?.convertToMarkdownIfRequired(),
                                subTitle = tile.subTitle?.convertMarkdownLinkToHtml(),
                                textColor = tile.textColor,
                                bgColor = bgColor,
                                borderColor = tile.borderColor,
                                onFeatureTileClick = { url, title ->
                                    if (url.isNotEmpty() || tileNavUrl.isNotEmpty()) {
                                        // Same fallback as list mode: the url from the text wins,
                                        // otherwise the tile's url is used, and nothing is sent
                                        // when both are empty.
                                        onFeatureTileClick(
                                            url.ifEmpty { tileNavUrl },
                                            title,
                                        )
                                    }
                                },
                            )
                        }
                    }
                }
                // A 12 dp gap goes between rows only, matching the 12 dp horizontal spacing, and
                // the last row gets none.
                if (rowIndex < chunkedTiles.size - 1) Spacer(modifier = Modifier.height(dp_12))
            }
        }
    }
}

/**
 * Row counterpart of FeatureTilesGridLayout, with the same fallback background beneath the
 * caller's modifier, the same 2 dp border and the same fallback colors. Here the 50 dp icon sits
 * left of start-aligned text, both centered vertically. Padding is 12 dp at start, top and bottom
 * and 8 dp at end, and the icon and text are 16 dp apart.
 */
@Composable
fun FeatureTilesListLayout(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    altText: String?,
    title: String?,
    subTitle: String?,
    textColor: String?,
    bgColor: String?,
    borderColor: String?,
    onFeatureTileClick: (String, String) -> Unit,
) {
    Row(
        modifier = Modifier
            .background(hexToColor(bgColor ?: "#0074CC"), shape = RoundedCornerShape(dp_4))
            .then(modifier)
            .fillMaxWidth()
            .border(dp_2, hexToColor(borderColor ?: "#EEEEEE"), RoundedCornerShape(dp_4))
            .padding(start = dp_12, top = dp_12, end = dp_8, bottom = dp_12),
        horizontalArrangement = Arrangement.spacedBy(dp_16, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(DP_50),
            contentAlignment = Alignment.Center,
        ) {
            FeatureHighlightCardImageBox(
                imageUrl = imageUrl,
                imageAltText = altText,
                modifier = Modifier.fillMaxSize(),
            )
        }

        FeatureTileTextContent(
            horizontalAlignment = Alignment.Start,
            textColor = textColor,
            title = title,
            subTitle = subTitle,
            onFeatureTileClick = onFeatureTileClick,
        )
    }
}

/**
 * Shows four sample tiles twice: as a grid, which splits them into a row of three and a row of
 * one, and then as a list. In list mode the tiles become direct children of this Column, so its 16
 * dp spacedBy also separates each list tile.
 */
@Preview(showBackground = true)
@Composable
fun PreviewFeatureTilesLayout() {
    val tiles =
        listOf(
            FeatureTileComponentModel(
                featureIcon = ImageBlockComponentModel(
                    url = "https://cdn.example/assets/sample-banner.jpg?auto=webp&format=jpg",
                    altText = "Example Mart Image",
                ),
                title = "Example Mart Group",
                subTitle = "Example Mart Group is an American multinational corporation which operates " +
                    "a chain of membership-only big-box warehouse club retail stores." +
                    "",
                backgroundColor = "#ffffff",
                textColor = "#0000FF",
                borderColor = "#808080",
            ),
            FeatureTileComponentModel(
                featureIcon = ImageBlockComponentModel(
                    url = "https://cdn.example/assets/sample-banner.jpg?auto=webp&format=jpg",
                    altText = "Example Mart Image",
                ),
                title = "Example Mart Group",
                subTitle = "Example Mart Group " +
                    "" +
                    "",
                backgroundColor = "#ffffff",
                textColor = "#0000FF",
                borderColor = "#808080",
            ),
            FeatureTileComponentModel(
                featureIcon = ImageBlockComponentModel(
                    url = "https://cdn.example/assets/sample-banner.jpg?auto=webp&format=jpg",
                    altText = "Example Mart Image",
                ),
                title = "Example Mart Group",
                subTitle = "Example Mart Group is an American multinational corporation which operates " +
                    "a chain of membership-only big-box warehouse club retail stores." +
                    "",
                backgroundColor = "#ffffff",
                textColor = "#0000FF",
                borderColor = "#808080",
            ),
            FeatureTileComponentModel(
                featureIcon = ImageBlockComponentModel(
                    url = "https://cdn.example/assets/sample-banner.jpg?auto=webp&format=jpg",
                    altText = "Example Mart Image",
                ),
                title = "Example Mart Group",
                subTitle = "Example Mart Group is an American multinational corporation which operates " +
                    "a chain of membership-only big-box warehouse club retail stores." +
                    "",
                backgroundColor = "#ffffff",
                textColor = "#0000FF",
                borderColor = "#808080",
            ),
        )

    Column(
        modifier = Modifier
            .padding(dp_16)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(dp_16),
        horizontalAlignment = Alignment.Start,
    ) {
        Text("Horizontal Layout", style = TextStyle(fontSize = 20.sp, fontWeight = PalletFontWeight.bold))
        FeatureTilesLayout(
            featureTiles = tiles,
            onFeatureTileClick = { _, _ -> },
            isListLayout = false,
        )

        // This adds to the Column's own 16 dp spacing on both sides, so the gap before the second
        // heading is 48 dp.
        Spacer(modifier = Modifier.height(dp_16))

        Text("Vertical Layout", style = TextStyle(fontSize = 20.sp, fontWeight = PalletFontWeight.bold))
        FeatureTilesLayout(
            featureTiles = tiles,
            onFeatureTileClick = { _, _ -> },
            isListLayout = true,
        )
    }
}
