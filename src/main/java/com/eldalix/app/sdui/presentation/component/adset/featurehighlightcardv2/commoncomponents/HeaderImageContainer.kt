/*
 * Lays out the header of a feature highlight card as a full-width box at least 200 dp tall, with
 * its content centered. It can show two layers: an optional header image and an optional circular
 * overlay icon. The header image is drawn first, so the icon, when present, sits on top of it.
 * Both layers are rendered through FeatureHighlightCardImageBox, with different sizes and scaling.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightCardV2HeaderSectionComponentModel
import com.eldalix.app.sdui.util.isLandscapeOrLargerViewport
import com.eldalix.app.ui.theme.dp_10

@Composable
fun HeaderImageContainer(
    modifier: Modifier,
    model: ImageBlockComponentModel?,
    description: String?,
    headerSectionComponentModel: FeatureHighlightCardV2HeaderSectionComponentModel?,
) {
    // The configuration is read here, outside the conditional block, so it can decide the image's
    // content scale below.
    val configuration = LocalConfiguration.current
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 200.dp),
    ) {
        // With no image model, no header image is drawn, but the box keeps its 200 dp minimum
        // height and can still show the overlay icon.
        model?.let { image ->
            // Crop on landscape or wide viewports, otherwise stretch to fill the bounds
            val contentScale = if (isLandscapeOrLargerViewport(configuration)) {
                ContentScale.Crop
            } else {
                ContentScale.FillBounds
            }
            // The image repeats the 200 dp minimum and full width so it fills the container and is
            // pinned to the bottom if the box grows taller.
            val headerModifier = Modifier.defaultMinSize(minHeight = 200.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .focusable(enabled = !description.isNullOrEmpty())
                .semantics(mergeDescendants = false) {
                    // A null description is set to an empty content description. An empty
                    // description also turns off focus, so screen readers get no text to read from
                    // this image.
                    description?.let {
                        contentDescription = it
                    } ?: run {
                        contentDescription = ""
                    }
                }

            FeatureHighlightCardImageBox(
                imageUrl = image.url,
                imageAltText = description,
                modifier = headerModifier,
                imageScaleType = contentScale,
            )
        }

        // A null useOverlayIcon counts as false, so the icon appears only when the flag is
        // explicitly true.
        headerSectionComponentModel?.let { headerModel ->
            if (headerModel.useOverlayIcon == true) {
                // The white circle is 80 dp across and holds a 60 dp icon, scaled with Fit so it
                // stays whole inside the padding.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .background(Color.White, shape = CircleShape)
                        .size(80.dp)
                        .padding(dp_10),
                ) {
                    // Icon details may be null, in which case a null URL and alt text are passed
                    // on to the image box.
                    val overlayIcon = headerModel.overlayIconDetails
                    FeatureHighlightCardImageBox(
                        imageUrl = overlayIcon?.url,
                        imageAltText = overlayIcon?.altText,
                        modifier = Modifier.size(60.dp),
                        imageScaleType = ContentScale.Fit,
                    )
                }
            }
        }
    }
}
