/*
 * Renders a server-driven legend section: an optional title, a list of colour-swatch tiles
 * separated by dividers, then one image underneath. A tile becomes clickable, gets a chevron and
 * is announced as a button only when its navigation URL is non-empty. Taps do not navigate here;
 * they pass the tapped tile model back through the callback. Accessibility text for each tile and
 * for the image comes from extension functions on the models, and clearAndSetSemantics makes each
 * row and the image read as a single node. The preview builds a sample model with four
 * non-navigable tiles and one image.
 */
package com.eldalix.app.sdui.contentstack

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ImageWithLegendComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LegendImageComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LegendTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.loadImageAccessibilityText
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.loadTileAccessibilityText
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.ui.theme.DarkGray
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_28
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.Gray500
import com.eldalix.app.ui.theme.LightGray
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_21
import com.eldalix.app.ui.theme.White

/**
 * Renders nothing for a null model. The title and tiles are each optional, but the trailing spacer
 * and the image are always emitted for a non-null model, even when its image list is null or
 * empty, in which case the request gets null data.
 */
@Composable
fun ImageWithLegendViewComponent(
    imageWithLegend: ImageWithLegendComponentModel?,
    onItemClick: (LegendTileComponentModel) -> Unit,
) {
    // Everything sits inside this let, so a null model emits no composables at all.
    imageWithLegend?.let {
        it.sectionTitle?.let { title ->
            Text(
                text = title,
                style = TextStyle(
                    fontSize = sp_14,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                    lineHeight = sp_21,
                ),
            )
            // This spacer appears only under a title; the spacer above the image is separate and
            // unconditional.
            Spacer(modifier = Modifier.height(dp_16))
        }
        // One divider goes above the first tile and one after every tile, so n tiles draw n + 1
        // dividers, for example 4 tiles give 5. A null tile list skips all of them, while an empty
        // list still draws the top divider.
        it.tiles?.let { tiles ->
            Divider(
                thickness = dp_1,
                color = Gray500,
            )

            // Each tile builds its own closure capturing its model, so the callback receives the
            // tapped tile and not the last one in the loop.
            tiles.forEach { item ->
                val onClickAction: () -> Unit = {
                    onItemClick(item)
                }
                // Both null and empty URLs count as not navigable. The chevron check further down
                // applies the same rule, so the click handler, the button role and the chevron
                // always agree.
                val navigable = !item.tileNavUrl.isNullOrEmpty()
                // The row is focusable whether or not it is navigable. Only the click handler is
                // conditional.
                val clickableModifier = Modifier
                    .focusable()
                    .padding(
                        vertical = dp_8,
                    ).let { modifier ->
                        if (navigable) {
                            modifier.clickable(
                                onClick = onClickAction,
                            )
                        } else {
                            modifier
                        }
                    }.clearAndSetSemantics {
                        // Clearing semantics drops the title Text's own semantics, so this
                        // description must carry everything a screen reader should hear for the
                        // row.
                        contentDescription = item.loadTileAccessibilityText()
                        if (navigable) {
                            // Non-navigable rows get no role, so they are not announced as
                            // buttons.
                            role = Role.Button
                        }
                    }
                Row(
                    modifier = clickableModifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(dp_8),
                ) {
                    // A 28dp white frame with a 1dp border holds the 24dp swatch, leaving 2dp on
                    // each side.
                    Box(
                        modifier = Modifier
                            .size(dp_28)
                            .background(White, shape = RoundedCornerShape(dp_2))
                            .border(dp_1, DarkGray, RoundedCornerShape(dp_2)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Colour swatch, dark grey when the tile has no colour set
                        Box(
                            modifier = Modifier
                                .size(dp_24)
                                .background(
                                    (item.swatchColor ?: "#333333").hexToColor(),
                                    RoundedCornerShape(dp_1),
                                ),
                            contentAlignment = Alignment.TopStart,
                        ) {
                        }
                    }
                    // The weight makes the title fill the space between the swatch and the
                    // chevron. Without a title there is no weighted child, so the chevron sits
                    // right after the swatch.
                    item.tileTitle?.let { title ->
                        Text(
                            text = title,
                            modifier = Modifier.weight(1f),
                            style = TextStyle(
                                fontSize = sp_14,
                                fontWeight = FontWeight(400),
                                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                                lineHeight = sp_21,
                            ),
                        )
                    }
                    item.tileNavUrl?.let { navUrl ->
                        if (navUrl.isNotEmpty()) {
                            // Decorative icon with no description of its own; the row's semantics
                            // already describe the tile.
                            Icon(
                                imageVector = ImageVector.vectorResource(R.drawable.chevron_right),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(dp_1)
                                    .size(dp_24),
                                tint = LightGray,
                            )
                        }
                    }
                }
                // Closing divider for this tile, which also separates it from the next one.
                Divider(
                    thickness = dp_1,
                    color = Gray500,
                )
            }
        }
        // Always emitted for a non-null model, even when there is no title or tile list.
        Spacer(modifier = Modifier.height(dp_16))
        // Only the first image's URL is used, and any further images are ignored. Fit scales the
        // image to the fixed 200dp height without cropping.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(it.images?.firstOrNull()?.imageUrl)
                .build(),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .clearAndSetSemantics {
                    // `it` here is the outer section model, not a tile. This description replaces
                    // the empty string passed to AsyncImage above.
                    contentDescription = it.loadImageAccessibilityText()
                },
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Design-time preview with fixed sample data.
 */
@Preview(showBackground = true)
@Composable
fun PreviewImageWithLegendViewComponent() {
    // Every sample tile has an empty URL, so the preview shows no clickable rows and no chevrons.
    val legendTiles = listOf(
        LegendTileComponentModel(
            swatchColor = "#33FF57",
            tileTitle = "New York - NY",
            tileNavUrl = "",
        ),
        LegendTileComponentModel(
            swatchColor = "#FF5733",
            tileTitle = "Bay Area Region - BA",
            tileNavUrl = "",
        ),
        LegendTileComponentModel(
            swatchColor = "#3357FF",
            tileTitle = "L.A Region - LA",
            tileNavUrl = "",
        ),
        LegendTileComponentModel(
            swatchColor = "#005DAB",
            tileTitle = "Mid West Region - MW",
            tileNavUrl = "",
        ),
    )

    // A single image, so this entry is the one the component displays.
    val legendImage = listOf(
        LegendImageComponentModel(
            imageUrl = "https://cdn.example/assets/USA_Map.png?auto=webp&format=jpg",
        ),
    )
    // The third argument is passed positionally as null, between the named arguments.
    val componentModel = ImageWithLegendComponentModel(
        sectionTitle = "Select a link below to view special events in your region",
        tiles = legendTiles,
        null,
        images = legendImage,
    )
    // The Column only wraps the component with top-start alignment for the preview.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The empty trailing lambda is the tile click callback, so taps do nothing in the preview.
        ImageWithLegendViewComponent(componentModel) {}
    }
}
