/*
 * Renders a list of feature icon blocks from a FeatureHighLightAdComponentModel, each block
 * showing an icon with an optional bold white title. On larger viewports each block is emitted as
 * its own Row. Otherwise all blocks go into a FlowRow of equally weighted cards. Tapping a block
 * with a navigation URL either sends it to the caller's click handler or, for external sites,
 * stores the URL and opens a warning dialog. The dialog launches a view intent only after the user
 * confirms.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightad

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighLightAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureIconBlock
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.dimenToSp
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isLargerViewport
import com.eldalix.app.sdui.util.text

/**
 * Applied to every per-block Row in the large layout but only once, to the FlowRow, in the small
 * layout, so tests may match several nodes on large screens.
 */
const val TEST_TAG_FEATURE_HIGHLIGHT_BLOCKS = "feature-highlight-blocks"
// Maximum number of blocks placed in one row on smaller viewports
const val numRowsFeatureHighListBlocks = 3

/**
 * Loads block.icon through Coil with a crossfade into a fixed 50dp box; ContentScale.Fit keeps the
 * icon's aspect ratio inside that box.
 */
@Composable
fun FeatureIconBlockImageItem(block: FeatureIconBlock, modifier: Modifier) {
    val context = LocalContext.current
    val iconImageRequest =
        ImageRequest.Builder(context).data(block.icon).crossfade(true).build()

    AsyncImage(
        model = iconImageRequest,
        contentDescription = "",
        modifier = modifier.size(50.dp),
        contentScale = ContentScale.Fit
    )
}

/**
 * Renders nothing when block.title is null, leaving the icon alone in the block; text is
 * start-aligned beside the icon on large viewports and centred under it otherwise.
 */
@Composable
fun FeatureIconBlockTextItem(block: FeatureIconBlock, modifier: Modifier, isLargeViewport: Boolean = false) {
    block.title?.let {
        Text(
            text = it,
            modifier = modifier.wrapContentSize(),
            color = Color.White,
            fontSize = dimenToSp(R.dimen.feature_highlight_card_icon_block_title_font_size),
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = if (isLargeViewport) TextAlign.Start else TextAlign.Center,
            lineHeight = dimenToSp(R.dimen.feature_highlight_card_icon_block_title_line_height)
        )
    }
}

/**
 * The caller's modifier is reused as the base of each block's Row in the large layout, while the
 * small layout builds its modifiers from a fresh Modifier and ignores it.
 */
@Composable
fun FeatureIconBlocksComponent(
    modifier: Modifier = Modifier, blocks: FeatureHighLightAdComponentModel,
    onUiClickHandler: (SDUIComponentTypeEnum, FeatureHighlightCardComponentType) -> Unit
) {
    // Both values survive recomposition via remember; the click handlers write the URL first and
    // then raise the flag, so the dialog sees the URL when it appears.
    var showDialog = remember { mutableStateOf(false) }
    var externalSiteURL = remember { mutableStateOf("") }

    // The dialog is composed only while showDialog is true; cancelling clears the flag without
    // touching the stored URL.
    if (showDialog.value) {
        val context = LocalContext.current

        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = { showDialog.value = false },
            onConfirmation = {
                val url = externalSiteURL.value
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (intent.resolveActivity(context.packageManager) != null) {
                    // Reached only when resolveActivity finds a handler for the ACTION_VIEW
                    // intent, so a URL no installed app can open is silently ignored rather than
                    // throwing; the dialog closes either way.
                    context.startActivity(intent)
                }
                showDialog.value = false
            }
        )
    }

    // The configuration is read during composition, so a configuration change that alters the
    // viewport check switches between the Row and FlowRow layouts on recomposition.
    if (isLargerViewport(LocalConfiguration.current)) {
        // Layout for larger viewport (using Row)
        blocks.featureIconBlocks?.forEach { block ->
            // Create a modifier with click functionality
            val blockModifier = modifier
                .testTag(TEST_TAG_FEATURE_HIGHLIGHT_BLOCKS)
                .padding(horizontal = 50.dp)
                .padding(bottom = 15.dp)
                .clickable {
                    // External links go through the warning dialog, others to the click handler
                    if (!block.navigationUrl.isNullOrEmpty()) {
                        // A null isExternalSite counts as internal. Blocks with a null or empty
                        // navigationUrl stay clickable but do nothing.
                        if (block.isExternalSite == true) {
                            // The dialog's confirm action later parses this stored value with
                            // Uri.parse.
                            externalSiteURL.value = text(block.navigationUrl)
                            showDialog.value = true
                        } else {
                            // The block itself is passed as the component type argument, tagged
                            // with the feature-block enum value.
                            onUiClickHandler(
                                SDUIComponentTypeEnum.FeatureHighlightBannerFeatureBlock,
                                block
                            )
                        }

                    }
                }

            // Top-aligned Row with the icon first; the title overrides this by centring itself
            // vertically against the icon.
            Row(
                modifier = blockModifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // End padding on the icon and start padding on the title together set the gap
                // between them.
                FeatureIconBlockImageItem(
                    block,
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.feature_highlight_card_icon_end_padding))
                        .wrapContentSize()
                )
                // The isLargeViewport flag switches the title to start alignment.
                FeatureIconBlockTextItem(
                    block,
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.feature_highlight_card_text_start_padding))
                        .align(Alignment.CenterVertically), isLargeViewport = true
                )
            }
        }
    } else {
        // Layout for smaller viewport (using FlowRow)
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(TEST_TAG_FEATURE_HIGHLIGHT_BLOCKS),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            maxItemsInEachRow = numRowsFeatureHighListBlocks,
        ) {
            // The FlowRow caps each row at numRowsFeatureHighListBlocks items and weight(1f)
            // splits a row's width evenly, e.g. 5 blocks give a row of 3 cards at a third each and
            // a row of 2 at half each.
            blocks.featureIconBlocks?.forEach { block ->
                Card(
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.dimen_size_8dp))
                        .weight(1f)
                        .clip(RoundedCornerShape(0.dp))
                        .clickable {
                            // Same routing as the large layout: external URLs go through the
                            // dialog, internal ones to onUiClickHandler, and empty URLs are
                            // ignored.
                            if (!block.navigationUrl.isNullOrEmpty()) {
                                if (block.isExternalSite == true) {
                                    externalSiteURL.value = text(block.navigationUrl)
                                    showDialog.value = true
                                } else {
                                    onUiClickHandler(
                                        SDUIComponentTypeEnum.FeatureHighlightBannerFeatureBlock,
                                        block
                                    )
                                }
                            }
                        }
                ) {
                    // Fills the card with the container's bgColor converted by hexToColor, falling
                    // back to Color.Unspecified when the container model or its bgColor is null.
                    Column(
                        modifier = Modifier.background(
                            color = blocks.containerComponentModel?.let {
                                it.bgColor?.let { bgColor ->
                                    hexToColor(bgColor)
                                } ?: Color.Unspecified
                            } ?: Color.Unspecified
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Centred horizontally despite the column's Start alignment, so the icon
                        // sits above the title.
                        FeatureIconBlockImageItem(
                            block,
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        )
                        // Centred like the icon, with 8dp top padding separating it from the
                        // image.
                        FeatureIconBlockTextItem(
                            block,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = dimensionResource(R.dimen.dimen_size_8dp))
                        )
                    }
                }
            }
        }
    }
}
