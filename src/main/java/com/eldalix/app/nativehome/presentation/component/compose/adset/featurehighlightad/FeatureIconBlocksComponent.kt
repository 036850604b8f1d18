/*
 * Renders the feature icon blocks of a feature-highlight ad, each block showing an icon and an
 * optional title. On a larger viewport each block becomes its own padded row with the icon beside
 * start-aligned text. Otherwise the blocks become cards in a flow layout, at most three per line,
 * on the container's background color. Both layouts share one click rule: a block with a non-empty
 * navigation URL goes to the click handler, or, when marked external, stores its URL and raises a
 * warning dialog whose confirmation opens it with a view intent.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.featurehighlightad

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.nativehome.presentation.component.compose.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighLightAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureIconBlock
import com.eldalix.app.nativehome.presentation.component.util.dimenToSp
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.nativehome.presentation.component.util.isLargerViewport
import com.eldalix.app.sdui.util.text

/**
 * Applied to every row in the wide layout but only once, to the FlowRow, in the narrow layout, so
 * a test may find several nodes or one.
 */
const val TEST_TAG_FEATURE_HIGHLIGHT_BLOCKS = "feature-highlight-blocks"
/**
 * Passed as maxItemsInEachRow, so it caps the blocks per line rather than the number of lines;
 * five blocks give lines of three and two.
 */
const val numRowsFeatureHighListBlocks = 3

/**
 * Loads the block icon with a crossfade into a 50dp box, scaled to fit. The size comes after the
 * caller's modifier, so any padding the caller adds sits outside the 50dp.
 */
@Composable
fun FeatureIconBlockImageItem(block: FeatureIconBlock, modifier: Modifier) {
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(block.icon)
        .crossfade(true)
        .build()

    AsyncImage(
        model = imageRequest,
        contentDescription = "",
        modifier = modifier
            .size(50.dp),
        contentScale = ContentScale.Fit
    )
}

@Composable
fun FeatureIconBlockTextItem(block: FeatureIconBlock, modifier: Modifier, isLargerViewPort: Boolean = false) {
    // Returns before emitting anything when the title is null, so such a block shows only its
    // icon.
    val textVal = block.title.takeIf { it != null } ?: return
    // The text is centered under the icon in the card layout and start-aligned beside the icon in
    // the wide layout.
    Text(
        text = textVal,
        modifier = modifier
            .wrapContentSize(),
        color = Color.White,
        fontSize = dimenToSp(R.dimen.feature_highlight_card_icon_block_title_font_size),
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(Font(com.eldalix.app.nativehome.R.font.helvetica_neue)),
        textAlign = if (isLargerViewPort) TextAlign.Start else TextAlign.Center,
        lineHeight = dimenToSp(R.dimen.feature_highlight_card_icon_block_title_line_height)
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FeatureIconBlocksComponent(
    modifier: Modifier = Modifier,
    blocks: FeatureHighLightAdComponentModel,
    clickHandler: NativeHomeComponentClickHandler?
) {
    // Remembered state shared by the dialog and the click lambdas. A click writes the URL before
    // raising the flag, and the next recomposition shows the dialog, which reads that URL.
    var openAlertDialog by remember { mutableStateOf(false) }
    var url by remember { mutableStateOf("") }

    if (openAlertDialog) {
        // The context is read here in composable scope because the confirmation lambda is not
        // composable and cannot read LocalContext itself.
        val tempContext = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = { openAlertDialog = false },
            onConfirmation = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (intent.resolveActivity(tempContext.packageManager) != null) {
                    tempContext.startActivity(intent)
                }
                openAlertDialog = false
            }
        )
    }

    if (isLargerViewport(LocalConfiguration.current)) {
        // A null block list renders nothing. The caller's modifier is reused for every row in this
        // branch, while the card branch starts from a fresh Modifier.
        blocks.featureIconBlocks?.forEach { item ->
            // Row contains the icon and the text
            Row(
                modifier = modifier
                    .testTag(TEST_TAG_FEATURE_HIGHLIGHT_BLOCKS)
                    .padding(horizontal = 50.dp)
                    .padding(bottom = 15.dp)
                    .clickable {
                        // A block with a null or empty URL stays clickable but does nothing. Only
                        // an explicit true for isExternalSite opens the dialog; null or false goes
                        // to the handler, and a null handler drops the click.
                        if (!item.navigationUrl.isNullOrEmpty()) {
                            if (item.isExternalSite == true) {
                                url = text(item.navigationUrl)
                                openAlertDialog = true
                            } else {
                                clickHandler?.onNativeHomeUIComponentClicked(
                                    SDUIComponentTypeEnum.FeatureHighlightBannerFeatureBlock,
                                    item
                                )
                            }
                        }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                FeatureIconBlockImageItem(
                    item,
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.feature_highlight_card_icon_end_padding))
                        .wrapContentSize()
                )
                // Centering this item vertically overrides the row's Top alignment, so the icon
                // stays at the top while the title is centered against it.
                FeatureIconBlockTextItem(
                    item,
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.feature_highlight_card_text_start_padding))
                        .align(Alignment.CenterVertically),
                    isLargerViewPort = true
                )
            }
        }
    } else {
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(TEST_TAG_FEATURE_HIGHLIGHT_BLOCKS),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            maxItemsInEachRow = numRowsFeatureHighListBlocks,
        ) {
            // Built once and reused by every card, with a per-card click appended. Weight 1 splits
            // each line's width among its cards: four blocks give three cards of a third each,
            // then one card spanning the full width.
            val cardModifier = Modifier
                .padding(dimensionResource(R.dimen.dimen_size_8dp))
                .weight(1f)
                .clip(RoundedCornerShape(0.dp))
            blocks.featureIconBlocks?.forEach { item ->
                Card(
                    modifier = cardModifier.clickable {
                        if (!item.navigationUrl.isNullOrEmpty()) {
                            if (item.isExternalSite == true) {
                                url = text(item.navigationUrl)
                                openAlertDialog = true
                            } else {
                                clickHandler?.onNativeHomeUIComponentClicked(
                                    SDUIComponentTypeEnum.FeatureHighlightBannerFeatureBlock,
                                    item
                                )
                            }
                        }
                    },
                ) {
                    // Column contains the icon and the text
                    Column(
                        modifier = Modifier.background(
                            blocks.containerComponentModel?.bgColor?.hexToColor() ?: Color.Unspecified
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Centering overrides the column's Start alignment so the icon sits in the
                        // middle of the card.
                        FeatureIconBlockImageItem(
                            item,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                        )
                        // Centered like the icon, with an 8dp resource gap below it. No
                        // isLargerViewPort is passed, so the default false centers the text.
                        FeatureIconBlockTextItem(
                            item,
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
