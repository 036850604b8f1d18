package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.common.util.toDp
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.getTileContentDescription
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

@Composable
private fun FeatureTileTextContent(
    horizontalAlignment: Alignment.Horizontal,
    textColor: String?,
    labelText: String?,
    caption: String?,
    isCenterAligned: Boolean = false,
    onFeatureTileClick: (String, String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment
    ) {
        // A null textColor falls back to #FFFFFF. Label and caption share this one color.
        val color = hexToColor(textColor ?: "#FFFFFF")

        // Null or empty text is skipped, so no empty focusable text element is added.
        labelText?.takeIf { it.isNotEmpty() }?.let {
            // The label uses sp_18 at weight 700 and the caption uses sp_12 at weight 400.
            // isCenterAligned is true only when called from the grid layout.
            HtmlText(
                html = it,
                modifier = Modifier.focusable(),
                fontSize = sp_18,
                textColor = color,
                isCenterAligned = isCenterAligned,
                fontWeight = 700,
                onFeatureTileClick = onFeatureTileClick,
            )
        }

        caption?.takeIf { it.isNotEmpty() }?.let {
            HtmlText(
                html = it,
                modifier = Modifier.focusable(),
                fontSize = sp_12,
                textColor = color,
                isCenterAligned = isCenterAligned,
                fontWeight = 400,
                onFeatureTileClick = onFeatureTileClick,
            )
        }
    }
}

/**
 * Feature tiles grid layout.
 *
 * @param modifier [Modifier]
 * @param imageUrl Feature tile image url.
 * @param imageAltText Feature tile image alt text.
 * @param labelText Feature tile label text.
 * @param caption Feature tile caption.
 * @param textColor feature tile text color.
 * @param backgroundColor feature tile background color.
 * @param borderColor feature tile border color.
 * @param onFeatureTileClick feature tile click callback.
 */
@Composable
fun FeatureTilesGridLayout(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    imageAltText: String?,
    labelText: String?,
    caption: String?,
    textColor: String?,
    backgroundColor: String?,
    borderColor: String?,
    onFeatureTileClick: (String, String) -> Unit,
) {
    // Background and border share the dp_4 rounded shape. The own background is drawn beneath the
    // caller's, so a gradient passed in modifier stays visible. Padding comes after the border in
    // the chain, so the content is inset inside it. Null colors fall back to #0074CC and #EEEEEE.
    Column(
        modifier = Modifier
            .background(
                color = hexToColor(backgroundColor ?: "#0074CC"),
                shape = RoundedCornerShape(dp_4)
            )
            .then(modifier)
            .fillMaxWidth()
            .border(
                width = dp_2,
                color = hexToColor(borderColor ?: "#EEEEEE"),
                shape = RoundedCornerShape(dp_4)
            )
            .padding(horizontal = dp_8, vertical = dp_12),
        verticalArrangement = Arrangement.spacedBy(dp_16),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon always sits in a fixed DP_50 square, whatever the image size.
        Box(
            modifier = Modifier.size(DP_50), contentAlignment = Alignment.Center
        ) {
            ImageBox(
                imageUrl = imageUrl,
                imageAltText = imageAltText,
                modifier = Modifier.fillMaxSize()
            )
        }

        FeatureTileTextContent(
            horizontalAlignment = Alignment.CenterHorizontally,
            textColor = textColor,
            labelText = labelText,
            caption = caption,
            isCenterAligned = true,
            onFeatureTileClick = onFeatureTileClick
        )
    }
}

/**
 * Feature tiles list/row layout.
 *
 * @param modifier [Modifier]
 * @param imageUrl Feature tile image url.
 * @param imageAltText Feature tile image alt text.
 * @param labelText Feature tile label text.
 * @param caption Feature tile caption.
 * @param textColor feature tile text color.
 * @param backgroundColor feature tile background color.
 * @param borderColor feature tile border color.
 * @param onFeatureTileClick feature tile click callback.
 */
@Composable
fun FeatureTilesListLayout(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    imageAltText: String?,
    labelText: String?,
    caption: String?,
    textColor: String?,
    backgroundColor: String?,
    borderColor: String?,
    onFeatureTileClick: (String, String) -> Unit
) {
    // Padding is uneven here, with dp_12 at the start and dp_8 at the end, while top and bottom
    // use dp_12.
    Row(
        modifier = Modifier
            .background(
                color = hexToColor(backgroundColor ?: "#0074CC"),
                shape = RoundedCornerShape(dp_4)
            )
            .then(modifier)
            .fillMaxWidth()
            .border(
                width = dp_2,
                color = hexToColor(borderColor ?: "#EEEEEE"),
                shape = RoundedCornerShape(dp_4)
            )
            .padding(start = dp_12, top = dp_12, end = dp_8, bottom = dp_12),
        horizontalArrangement = Arrangement.spacedBy(dp_16, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(modifier = Modifier.size(DP_50), contentAlignment = Alignment.Center) {
            ImageBox(imageUrl = imageUrl, imageAltText = imageAltText, modifier = Modifier.fillMaxSize())
        }

        FeatureTileTextContent(
            horizontalAlignment = Alignment.Start,
            textColor = textColor,
            labelText = labelText,
            caption = caption,
            onFeatureTileClick = onFeatureTileClick
        )
    }
}

/**
 * Feature Tiles Layout to display tiles containing image,title and body
 *
 * @param modifier [Modifier]
 * @param isTileVerticalAligned if true vertical facing layout, if false horizontal facing layout displayed.
 * @param featureTiles List of Feature tiles to be displayed
 * @param onFeatureTileClick A callable function for clicking on tiles.
 */
@Composable
fun FeatureTilesLayout(
    modifier: Modifier = Modifier,
    isTileVerticalAligned: Boolean,
    featureTiles: List<FeatureTileComponentModel>,
    onFeatureTileClick: (String, String) -> Unit
) {
    // True stacks every tile as a list row. False lays tiles out in grid rows of three.
    if(isTileVerticalAligned) {
        // Shared state for height in px and if all views are measured
        val allMeasured = remember(featureTiles) { mutableStateOf(false) }
        // No Column wraps these tiles. They are emitted straight into the caller's layout, and the
        // caller's modifier is applied to every tile.
        val maxHeightPx = remember(featureTiles) { mutableIntStateOf(0) }

        // Reset on orientation change
        val isLandscape = isLandscape()
        // Keyed on orientation, this also runs on first composition. When orientation flips, it
        // drops the fixed height so tiles re-measure at the new width. maxHeightPx only ever
        // grows, so without this reset the tallest height from the old orientation would stay in
        // place.
        LaunchedEffect(isLandscape) {
            maxHeightPx.intValue = 0
            allMeasured.value = false
        }

        // Vertical tiles measured height
        featureTiles.forEachIndexed { index, tile ->

            val tileClickUrl = tile.tileNavUrl ?: ""

            // Get the BackgroundColor, GradientColor and Gradient style
            val backgroundColor = tile.backgroundColor
            val gradientStyle = tile.backgroundGradientStyle
            // Each gradient hex is null when backgroundGradientColor or that color is missing.
            val gradient1 = tile.backgroundGradientColor?.color1?.hex
            val gradient2 = tile.backgroundGradientColor?.color2?.hex
            val applyBackground = Modifier.getBackgroundModifier(
                gradientType = gradientStyle,
                backgroundColor = backgroundColor,
                startColor = gradient1,
                endColor = gradient2,
                defaultColor = "#0074CC"
            )

            // Set the max height among list/row items
            val boxModifier = modifier
                .onGloballyPositioned { coordinates ->
                    val height = coordinates.size.height
                    // The height only ever grows, so the result is the tallest tile. For example,
                    // measured heights of 120, 180 and 150 px give 180, and every tile is then set
                    // to 180 px converted with toDp. Once fixed, each tile measures at that
                    // height, so the value settles.
                    if (height > maxHeightPx.intValue) {
                        maxHeightPx.intValue = height
                    }
                    // When the last item is measured, enable the height of background in list/row items
                    if (index == featureTiles.size - 1) {
                        // Fixed heights take effect only after the last index has been positioned.
                        // With an empty list no callback fires, so heights stay Dp.Unspecified.
                        allMeasured.value = true
                    }
                }.height(if (allMeasured.value) maxHeightPx.intValue.toDp() else Dp.Unspecified)
                .clip(shape = RoundedCornerShape(dp_4))

            // Set the max height to all the list/row items along with the click and semantics properties
            val tileModifier = boxModifier
                .clickable {
                    // The click handler is always attached, but navigation happens only with a
                    // non-empty URL. The second argument is always an empty string here.
                    if (tileClickUrl.isNotEmpty()) {
                        onFeatureTileClick(tileClickUrl, "")
                    }
                }
                .focusable()
                .clearAndSetSemantics {
                    // clearAndSetSemantics replaces the children's semantics, including the
                    // focusable texts, with one description for the whole tile.
                    contentDescription = tile.getTileContentDescription()
                    if (tileClickUrl.isNotEmpty()) {
                        // The Button role is announced only when the tile has a URL to open.
                        role = Role.Button
                    }
                }

            // Composing the rows/list items
            Box(modifier = tileModifier) {
                // The same height goes on the inner layout as well as the outer Box, so the
                // background fills the equalized height, not just the content.
                FeatureTilesListLayout(
                    modifier = applyBackground
                        .height(if (allMeasured.value) maxHeightPx.intValue.toDp() else Dp.Unspecified),
                    imageUrl = tile.featureIcon?.url,
                    imageAltText = tile.featureIcon?.altText,
                    labelText = tile.title,
                    caption = tile.subTitle,
                    textColor = tile.textColor,
                    backgroundColor = tile.backgroundColor,
                    borderColor = tile.borderColor,
                    onFeatureTileClick = onFeatureTileClick
                )
            }
        }
    }else {
        // Initialize the chunk Rows containing 3 tiles
        val rows = featureTiles.windowed(size = 3, step = 3, partialWindows = true)
        // allMeasured is reset on orientation change, and each row's height state is re-created.
        // Both start over when the tile list changes.
        val allMeasured = remember(featureTiles) { mutableStateOf(false) }
        // Reset on orientation change
        val isLandscape = isLandscape()
        LaunchedEffect(isLandscape) {
            allMeasured.value = false
        }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Rows hold up to three tiles. For example, 4 tiles give [0,1,2] and [3], and 7 tiles
            // give 3, 3 and 1. The remember call inside this loop gives each row position its own
            // height state.
            rows.forEachIndexed { rowIndex, tilesInRow ->

                // Set shared state for each row stats
                val maxHeightPx = remember(isLandscape, featureTiles) { mutableIntStateOf(0) }

                Row(
                    modifier = Modifier.height(IntrinsicSize.Min), // Row height follows the tallest tile
                    horizontalArrangement = Arrangement.spacedBy(dp_12),
                    verticalAlignment = Alignment.Top
                ) {

                    // weight(1f) splits the row width evenly among the tiles present. A last row
                    // of one tile therefore spans the full width, and two tiles take half each.
                    tilesInRow.forEach { tile ->

                        val tileClickUrl = tile.tileNavUrl ?: ""

                        // Prepare the Background modifier
                        // Get the BackgroundColor, GradientColor and Gradient style
                        val backgroundColor = tile.backgroundColor
                        val gradientStyle = tile.backgroundGradientStyle
                        val gradient1 = tile.backgroundGradientColor?.color1?.hex
                        val gradient2 = tile.backgroundGradientColor?.color2?.hex
                        val applyBackground = Modifier.getBackgroundModifier(
                            gradientType = gradientStyle,
                            backgroundColor = backgroundColor,
                            startColor = gradient1,
                            endColor = gradient2,
                            defaultColor = "#0074CC"
                        )

                        // Set the max height among grid items inside a row
                        val boxModifier = Modifier.weight(1f)
                            .onGloballyPositioned { coordinates ->
                                val height = coordinates.size.height
                                if (height > maxHeightPx.intValue) {
                                    maxHeightPx.intValue = height
                                }
                                // When the last row is measured, enable the height of background in grid items
                                if (rowIndex == rows.size - 1) {
                                    // allMeasured is shared by all rows but flips as soon as any
                                    // tile in the last row is positioned. maxHeightPx is per row,
                                    // so each row takes its own tallest tile height.
                                    allMeasured.value = true
                                }
                            }.height(if (allMeasured.value) maxHeightPx.intValue.toDp() else Dp.Unspecified)
                            .clip(shape = RoundedCornerShape(dp_4))
                        // Prepare the grid items with height and the click and semantics properties
                        val tileModifier = boxModifier
                            .clickable {
                                if (tileClickUrl.isNotEmpty()) {
                                    onFeatureTileClick(tileClickUrl, "")
                                }
                            }
                            .focusable()
                            .clearAndSetSemantics {
                                contentDescription = tile.getTileContentDescription()
                                if (tileClickUrl.isNotEmpty()) {
                                    role = Role.Button
                                }
                            }

                        Box(modifier = tileModifier, contentAlignment = Alignment.Center) {

                            FeatureTilesGridLayout(
                                modifier = applyBackground.height(
                                    if (allMeasured.value) maxHeightPx.intValue.toDp() else Dp.Unspecified
                                ),
                                imageUrl = tile.featureIcon?.url,
                                imageAltText = tile.featureIcon?.altText,
                                labelText = tile.title,
                                caption = tile.subTitle,
                                textColor = tile.textColor,
                                backgroundColor = tile.backgroundColor,
                                borderColor = tile.borderColor,
                                onFeatureTileClick = onFeatureTileClick
                            )
                        }
                    }
                }

                // Add spacing between rows except after the last one
                if (rowIndex < rows.size - 1) {
                    // The spacer goes only between rows, never after the last one.
                    Spacer(modifier = Modifier.height(dp_12))
                }
            }
        }
    }
}

// Preview functions
@Preview(showBackground = true)
@Composable
fun PreviewFeatureTilesLayout() {
    // Four tiles give a full row of three plus a single-tile row. The mixed caption lengths
    // exercise height equalization.
    val featureTiles=listOf(
        FeatureTileComponentModel(
            featureIcon  = ImageBlockComponentModel(url = "https://images.example/feature-tile.jpg", altText = "Sample Image"),
            title = "Northwind Traders",
            subTitle = "Northwind Traders is a sample company which operates a chain of membership-only big-box warehouse club retail stores.",
            textColor = "#ffffff",
            backgroundColor = "#0000FF",
            borderColor = "#808080"
        ),
        FeatureTileComponentModel(
            featureIcon  = ImageBlockComponentModel(url = "https://images.example/feature-tile.jpg", altText = "Sample Image"),
            title = "Northwind Traders",
            subTitle = "Northwind Traders ",
            textColor = "#ffffff",
            backgroundColor = "#0000FF",
            borderColor = "#808080"
        ),
        FeatureTileComponentModel(
            featureIcon  = ImageBlockComponentModel(url = "https://images.example/feature-tile.jpg", altText = "Sample Image"),
            title = "Northwind Traders",
            subTitle = "Northwind Traders is a sample company which operates a chain of membership-only big-box warehouse club retail stores.",
            textColor = "#ffffff",
            backgroundColor = "#0000FF",
            borderColor = "#808080"
        ),
        FeatureTileComponentModel(
            featureIcon  = ImageBlockComponentModel(url = "https://images.example/feature-tile.jpg", altText = "Sample Image"),
            title = "Northwind Traders",
            subTitle = "Northwind Traders is a sample company which operates a chain of membership-only big-box warehouse club retail stores.",
            textColor = "#ffffff",
            backgroundColor = "#0000FF",
            borderColor = "#808080"
        )
    )
    Column(
        modifier = Modifier
            .padding(dp_16)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(dp_16),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Horizontal Layout",
            style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
        )
        // Both modes are previewed with the same tiles so they can be compared.
        FeatureTilesLayout(
            isTileVerticalAligned = false,
            featureTiles = featureTiles,
            onFeatureTileClick = { _, _ -> }
        )

        Spacer(modifier = Modifier.height(dp_16))

        Text(
            text = "Vertical Layout",
            style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
        )
        FeatureTilesLayout(
            isTileVerticalAligned = true,
            featureTiles = featureTiles,
            onFeatureTileClick = { _, _ -> }
        )
    }
}
