package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.HeaderSection
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.ImageWithLegendViewComponent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.TextContent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.getBackgroundModifier
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ImageWithLegendComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LegendImageComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LegendTileComponentModel
import com.eldalix.app.sdui.util.isLandscape
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24

/**
 * A reusable composable function for displaying feature highlight card component with images and legends.
 *
 * This component adapts its layout based on the device type (tablet/phone) and orientation (portrait/landscape),
 * and supports header sections with various styling options.
 *
 * @param model The FeatureHighlightV2ComponentModel containing all configuration data for the card
 */
@Composable
fun ImageWithLegendCardComponent(
    model: FeatureHighlightV2ComponentModel? = null,
    onItemClick: (LegendTileComponentModel) -> Unit,
    onImageClick: (LegendImageComponentModel) -> Unit = {}
) {
    val headerSection = model?.headerSection
    // A null model or a null flag hides the header, even when headerSection is set.
    val useHeaderSection = model?.useHeaderSection ?: false
    val backgroundModifier = Modifier.getBackgroundModifier(
        gradientType = headerSection?.backgroundGradientStyle,
        backgroundColor = headerSection?.backgroundColor,
        startColor = headerSection?.backgroundGradientColor?.color1?.hex,
        endColor = headerSection?.backgroundGradientColor?.color2?.hex
    )

    // Select appropriate header image based on device type and orientation
    val headerImage = headerSection?.run {
        // Use portrait image for phones in portrait, landscape image for tablets or phones in landscape
        (if (enableImageSizeVariations == true) {
            // The portrait image is used only on a phone held in portrait; a tablet gets the
            // landscape image in either orientation.
            if (!isTablet() && !isLandscape()) portraitImageDetailsRepoModel else landscapeImageDetailsRepoModel
        } else {
            // A null or false enableImageSizeVariations falls back to the single background image.
            backgroundImageDetailsRepoModel
        })
    }
    val contentAlignment = model?.tilesButtonConfig?.contentAlignment
    // Missing labels become an empty list, so TextContent always receives a non-null list.
    val textLabels = model?.labels.orEmpty()
    // Only the exact, case-sensitive string "center" centers; null or any other value aligns to
    // Start.
    val horizontalAlignment = if (contentAlignment == "center") Alignment.CenterHorizontally else Alignment.Start
    val isBodySectionCenter = contentAlignment == "center"
    // The config may be null, so every argument can be null and the grey "#F5F5F5" default
    // applies.
    val bodyBackgroundModifier = with(model?.bodySectionConfig) {
        Modifier.getBackgroundModifier(
            gradientType = this?.backgroundGradientStyle,
            backgroundColor = this?.backgroundColor,
            startColor = this?.backgroundGradientColor?.color1?.hex,
            endColor = this?.backgroundGradientColor?.color2?.hex,
            defaultColor = "#F5F5F5"
        )
    }

    // The clip rounds the header and body together as one card. Children here always start-align;
    // only the body column follows contentAlignment.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dp_10))
            .semantics { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header section with background image and border
        if (useHeaderSection) {
            // headerImage may be null here when headerSection has no matching image.
            HeaderSection(
                imageComponent = headerImage,
                headerSectionComponent = headerSection,
                modifier = backgroundModifier,
                isPortrait = true
            )
        }

        // Body section with text content
        Column(
            modifier = bodyBackgroundModifier
                .padding(dp_24)
                .semantics {
                    traversalIndex = 0f
                },
            verticalArrangement = Arrangement.spacedBy(dp_16,Alignment.Top),
            horizontalAlignment = horizontalAlignment
        ) {
            TextContent(
                textContent = textLabels,
                isCenterAligned = isBodySectionCenter,
            )
        }
        // The legend view renders only when imageWithLegend is present, and its images are passed
        // through its images parameter.
        model?.imageWithLegend?.let { imageWithLegend ->
            ImageWithLegendViewComponent(
                model = ImageWithLegendComponentModel(
                    sectionTitle = imageWithLegend.sectionTitle,
                    tiles = imageWithLegend.tiles,
                    images = imageWithLegend.images,
                    imageAltText = imageWithLegend.imageAltText
                ),
                onItemClick = onItemClick,
                onImageClick = onImageClick,
            )
        }
    }
}
