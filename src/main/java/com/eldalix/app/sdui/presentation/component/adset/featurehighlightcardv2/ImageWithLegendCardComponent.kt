/*
 * Renders a server-driven feature highlight card as a clipped, full-width column: an optional
 * header, a padded body of labels, and, when the model carries an image-with-legend block, a
 * legend section underneath. The header and body backgrounds are each built by
 * getBackgroundModifier from a solid color or a two-color gradient. Only the body is given a fixed
 * fallback color. A remembered image-loading flag is created here and handed to the header. Tile
 * and image taps are not handled here but forwarded unchanged to ImageWithLegendViewComponent.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex

import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.CardTextContent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.HeaderSectionComponent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.getBackgroundModifier
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ImageWithLegendComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LegendImageComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LegendTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.getDisplayImageModel
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24

/**
 * Every model field is read through safe calls. A null model therefore yields a card with no
 * header, an empty label list and no legend section, leaving only the body column with its default
 * background.
 */
@Composable
fun ImageWithLegendCardComponent(
    model: FeatureHighlightV2ComponentModel? = null,
    onItemClick: (model: LegendTileComponentModel) -> Unit,
    onImageClick: ((model: LegendImageComponentModel) -> Unit)? = {}
) {
    val headerSection = model?.headerSection
    // The header appears only when the flag is explicitly true; a missing header flag or a null
    // model counts as false.
    val useHeaderSection = model?.useHeaderSection ?: false
    val headerBackgroundGradientStyle = headerSection?.backgroundGradientStyle
    val headerBackgroundColor = headerSection?.backgroundColor
    val headerColor1 = headerSection?.backgroundGradientColor?.color1?.hex
    val headerColor2 = headerSection?.backgroundGradientColor?.color2?.hex
    // Unlike the body modifier below, no default color is supplied. The header background comes
    // solely from the configured color or gradient.
    val headerBackgroundInitialModifier = Modifier.getBackgroundModifier(
        type = headerBackgroundGradientStyle,
        backgroundColorCode = headerBackgroundColor,
        startColorCode = headerColor1,
        endColorCode = headerColor2,
        defaultColor = null
    )

    val displayImageModel = headerSection?.getDisplayImageModel()
    val contentAlignment = model?.tilesButtonConfig?.contentAlignment
    val labels = model?.labels ?: emptyList()
    // Only the exact lowercase string "center" centers the body. Any other value, including null
    // or "Center", aligns it to the start.
    val horizontalAlignment =
        if (contentAlignment == "center") Alignment.CenterHorizontally else Alignment.Start
    // This Boolean goes to CardTextContent and is true under the same single condition as the
    // horizontal alignment above.
    val textAlign = contentAlignment == "center"

    val bodySectionConfig = model?.bodySectionConfig
    val bodyBackgroundColor = bodySectionConfig?.backgroundColor
    val bodyBackgroundGradientStyle = bodySectionConfig?.backgroundGradientStyle
    val bodyColor1 = bodySectionConfig?.backgroundGradientColor?.color1?.hex
    val bodyColor2 = bodySectionConfig?.backgroundGradientColor?.color2?.hex

    val bodyBackgroundModifier = Modifier.getBackgroundModifier(
        type = bodyBackgroundGradientStyle,
        backgroundColorCode = bodyBackgroundColor,
        startColorCode = bodyColor1,
        endColorCode = bodyColor2,
        defaultColor = "#F5F5F5"
    )

    // The state object is shared with the header through canPlayVideo. Its value survives
    // recompositions but is reset to false if the card leaves composition.
    val isImageLoadingError = remember { mutableStateOf(false) }
    val cardModifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(dp_10))

    // With mergeDescendants set to false, the card's children stay separate accessibility nodes
    // instead of being read as one.
    Column(
        modifier = cardModifier.semantics(mergeDescendants = false) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header Section
        if (useHeaderSection) {
            HeaderSectionComponent(
                displayImageModel,
                headerSection,
                headerBackgroundInitialModifier,
                canPlayVideo = isImageLoadingError
            )
        }
        // body section
        Column(
            modifier = bodyBackgroundModifier
                .padding(dp_24)
                .semantics(mergeDescendants = false) {
                    // The traversal index orders this body among sibling semantics nodes for
                    // screen readers. Nodes with lower indices are visited first.
                    traversalIndex = 0f
                },
            verticalArrangement = Arrangement.spacedBy(dp_16, Alignment.Top),
            horizontalAlignment = horizontalAlignment

        ) {
            CardTextContent(labels, textAlign, null)
        }
        // image with legend section
        model?.imageWithLegend?.let { imageWithLegend ->
            val sectionTitle = imageWithLegend.sectionTitle
            val tileConfig = imageWithLegend.tiles
            val images = imageWithLegend.images
            val imageAltText = imageWithLegend.imageAltText
            // The model is rebuilt positionally from four fields. The order sectionTitle, tiles,
            // alt text, images must match the constructor's parameter order.
            val imageWithLegendComponentModel =
                ImageWithLegendComponentModel(sectionTitle, tileConfig, imageAltText, images)
            // onImageClick may be null when a caller passes null explicitly. Its default is a
            // no-op lambda.
            ImageWithLegendViewComponent(imageWithLegendComponentModel, onItemClick, onImageClick)
        }
    }
}
