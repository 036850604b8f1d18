/*
 * Renders a server-driven legend card: an optional section title, a list of legend tiles separated
 * by dividers, then one fixed-height image. Each tile shows a color swatch, an optional title and,
 * when it has a navigation URL, a chevron. Only tiles with a non-empty URL are clickable, and a
 * click hands that tile to onItemClick. A tap on the image hands the first image model to
 * onImageClick. Tile and image accessibility text come from model extension functions and replace
 * the semantics of their children.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.FeatureHighlightCardImageBox
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ImageWithLegendComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LegendImageComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LegendTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.loadImageAccessibilityText
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.loadTileAccessibilityText
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_28
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_21

@Composable
fun ImageWithLegendViewComponent(
    model: ImageWithLegendComponentModel?,
    onItemClick: (LegendTileComponentModel) -> Unit,
    onImageClick: ((LegendImageComponentModel) -> Unit)? = {}
) {
    // Every section below depends on a non-null model, so a null model leaves no layout and no
    // spacing behind.
    model?.let {
        // Section Title
        model.sectionTitle?.let { sectionTitle ->
            Text(
                text = sectionTitle,
                style = TextStyle(
                    fontSize = sp_14,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_21
                )
            )
            // The spacer sits inside the title block, so a missing title also drops this gap.
            Spacer(Modifier.height(dp_16))
        }

        // Legend Tiles
        model.tiles?.let { tiles ->
            Divider(color = PalletColor.gray80, thickness = dp_1)
            // The divider above the loop and the divider after each row give every tile a line
            // above and below it. With an empty tile list, only the top divider is drawn.
            tiles.forEach { item ->
                val link = item.tileNavUrl ?: ""
                val rowModifier = Modifier
                    .focusable()
                    .padding(vertical = dp_8)
                    .let {
                        // The click handler is attached only when there is a link. A tile without
                        // one is still focusable but does nothing when activated.
                        if (link.isNotEmpty()) it.clickable { onItemClick(item) } else it
                    }
                    .clearAndSetSemantics {
                        // clearAndSetSemantics drops the semantics of the title text and swatch. A
                        // screen reader therefore announces only this text for the row. The button
                        // role is added only when the row is clickable.
                        contentDescription = item.loadTileAccessibilityText()
                        if (link.isNotEmpty()) role = Role.Button
                    }

                Row(
                    modifier = rowModifier,
                    horizontalArrangement = Arrangement.spacedBy(dp_8),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Swatch
                    Box(
                        modifier = Modifier
                            .size(dp_28)
                            .background(PalletColor.white, RoundedCornerShape(dp_2))
                            .border(dp_1, PalletColor.gray20, RoundedCornerShape(dp_2)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The 24dp inner swatch is centered in a 28dp white frame with a border,
                        // which leaves a 2dp white margin on each side. When swatchColor is null,
                        // the fixed dark fallback color is used.
                        Box(
                            modifier = Modifier
                                .size(dp_24)
                                .background(
                                    item.swatchColor?.hexToColor() ?: "#333333".hexToColor(),
                                    RoundedCornerShape(dp_1)
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {

                        }
                    }
                    // Tile title
                    item.tileTitle?.let { tileTitle ->
                        Text(
                            text = tileTitle,
                            modifier = Modifier.weight(1f),
                            style = TextStyle(
                                fontSize = sp_14,
                                fontWeight = PalletFontWeight.regular,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = sp_21
                            )
                        )
                    }

                    // Chevron
                    if (!item.tileNavUrl.isNullOrEmpty()) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.chevron_right),
                            modifier = Modifier
                                .padding(dp_1)
                                .size(dp_24),
                            contentDescription = null,
                            tint = PalletColor.gray50
                        )
                    }
                }

                // This trailing divider closes each row.
                Divider(color = PalletColor.gray80, thickness = dp_1)
            }
        }

        // Image
        Spacer(Modifier.height(dp_16))
        // Only the first image is shown; any later images are ignored. With a null or empty list,
        // a null URL goes to the image box.
        val firstImageUrl = model.images?.firstOrNull()?.imageUrl

        // The image box is always clickable and 200dp tall, whether or not an image exists.
        val clickModifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The list is read again when the click happens. The callback fires only if a
                // first image is present; otherwise the tap is dropped.
                model.images?.firstOrNull()?.let {
                    onImageClick?.invoke(it)
                }
            }
            .height(200.dp)
            .clearAndSetSemantics {
                // The description is set for the whole image box here, which is why imageAltText
                // is passed as null below.
                contentDescription = model.loadImageAccessibilityText()
            }

        FeatureHighlightCardImageBox(
            imageUrl = firstImageUrl,
            imageAltText = null,
            modifier = clickModifier
        )
    }
}

/**
 * The preview renders a sample card inside a top-aligned column.
 */
@Preview(showBackground = true)
@Composable
fun PreviewImageWithLegendViewComponent() {
    // Every sample tile has a null URL, so the preview shows no chevrons and no clickable rows.
    val receiveOrderTiles = listOf(
        LegendTileComponentModel(
            tileNavUrl = null,
            tileTitle = "New York - NY",
            swatchColor = "#33FF57"
        ),
        LegendTileComponentModel(
            tileNavUrl = null,
            tileTitle = "Bay Area Region - BA",
            swatchColor = "#FF5733"
        ),
        LegendTileComponentModel(
            tileNavUrl = null,
            tileTitle = "L.A Region - LA",
            swatchColor = "#3357FF"
        ),
        LegendTileComponentModel(
            tileNavUrl = null,
            tileTitle = "Mid West Region - MW",
            swatchColor = "#005DAB"
        )
    )

    // A single image is enough, because the component uses only the first one.
    val receiveOrderImages = listOf(
        LegendImageComponentModel(
            imageUrl = "https://images.example/USA_Map.png?auto=webp&format=jpg"
        )
    )

    // Group component model
    val imageWithLegendComponentModel = ImageWithLegendComponentModel(
        sectionTitle = "Select a link below to view special events in your region",
        tiles = receiveOrderTiles,
        null,
        images = receiveOrderImages
    )

    // View
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // onImageClick is left at its no-op default, and onItemClick is empty because no tile here
        // can be clicked.
        ImageWithLegendViewComponent(
            model = imageWithLegendComponentModel,
            onItemClick = {}
        )
    }
}
