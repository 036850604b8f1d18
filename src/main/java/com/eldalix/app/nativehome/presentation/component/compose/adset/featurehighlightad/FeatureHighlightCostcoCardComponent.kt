/*
 * Renders a clickable card with a rounded background colour, an image loaded from a URL and an
 * optional markdown caption below it, plus two preview variants. The image sits at the top with
 * only its top corners rounded, and the caption component gets the container model for its
 * styling. The whole column is merged into one accessibility node and forwards taps to the
 * caller's onClick. The previews differ only in background colour, each shown at the default width
 * and at 748dp.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.featurehighlightad

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.nativehome.R
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ContainerComponentModel
import com.eldalix.app.nativehome.presentation.component.util.hexToColor

/**
 * Representative UI component for showing a feature highlight banner.
 */
@Composable
fun FeatureHighlightCostcoCardComponent(
    modifier: Modifier,
    onClick: () -> Unit,
    backgroundColor: Color,
    imageUrl: String?,
    imageAltText: String?,
    featureCaption: String?,
    containerComponentModel: ContainerComponentModel?,
    @VisibleForTesting testTag: String? = "",
    @VisibleForTesting imagePlaceholder: Painter? = null
) {
    // The testTag is asserted non-null, so an explicit null throws here; when omitted, the
    // empty-string default is applied.
    Card(modifier = modifier.testTag(testTag!!)) {
        // Modifier order matters: merged semantics make the image description and caption read as
        // one node, clickable covers the full column, and the background is painted with the 10dip
        // rounded shape so its corners match the card clip.
        Column(
            modifier = Modifier
                .semantics(mergeDescendants = true) {}
                .clickable { onClick() }
                .background(
                    backgroundColor,
                    RoundedCornerShape(dimensionResource(R.dimen.rounded_corner_10_dip))
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Coil loads imageUrl with a crossfade, showing imagePlaceholder until the image is
            // drawn. Only the top corners are clipped at 10.dp so the bottom edge meets the
            // caption squarely, and ContentScale.Fit keeps the whole image visible within the
            // fixed dimension height.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = imageAltText,
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(
                            topStart = 10.dp,
                            topEnd = 10.dp
                        )
                    )
                    .height(dimensionResource(R.dimen.feature_highlight_card_image_height)),
                placeholder = imagePlaceholder,
                contentScale = ContentScale.Fit
            )
            // A null caption renders nothing here, leaving an image-only card; the possibly null
            // container model is passed through unchanged.
            featureCaption?.let {
                FeatureMarkDownJsonTextComponent(
                    featureCaption = it,
                    model = containerComponentModel
                )
            }
        }
    }
}

/**
 * The caption joins a trimIndent raw string with "\n\n", so the markdown gets two bold-led
 * paragraphs; the painter placeholder gives the preview an image to draw.
 */
@Preview
@Preview(widthDp = 748)
@Composable
fun FeatureHighlightCostcoCardComponentPreview() {
    FeatureHighlightCostcoCardComponent(
        modifier = Modifier
            .fillMaxWidth(1f)
            .clip(RoundedCornerShape(dimensionResource(R.dimen.rounded_corner_10_dip))),
        onClick = {},
        backgroundColor = hexToColor("#c13532"),
        imageUrl = "test",
        imageAltText = "test",
        featureCaption = """
            **The price you SEE is the price you PAY**!""".trimIndent() +
                "\n\n**Compare Costco's all-in pricing**. No surprises at check out for services such" +
                " as installation, haul away and extended warranties. See product pages for details.",
        containerComponentModel = ContainerComponentModel("#FFFFFF", "#c13532"),
        imagePlaceholder = painterResource(id = R.drawable.preview_why_buy_at_costco)
    )
}

/**
 * Identical to the first preview except the background is #999999, while the caption model keeps
 * the same two colours, so the caption can be compared against a different background.
 */
@Preview
@Preview(widthDp = 748)
@Composable
fun FeatureHighlightCostcoCardComponentPreviewBackgroundGrey() {
    FeatureHighlightCostcoCardComponent(
        modifier = Modifier
            .fillMaxWidth(1f)
            .clip(RoundedCornerShape(dimensionResource(R.dimen.rounded_corner_10_dip))),
        onClick = {},
        backgroundColor = hexToColor("#999999"),
        imageUrl = "test",
        imageAltText = "test",
        featureCaption = """
            **The price you SEE is the price you PAY**!""".trimIndent() +
                "\n\n**Compare Costco's all-in pricing**. No surprises at check out for services such" +
                " as installation, haul away and extended warranties. See product pages for details.",
        containerComponentModel = ContainerComponentModel("#FFFFFF", "#c13532"),
        imagePlaceholder = painterResource(id = R.drawable.preview_why_buy_at_costco)
    )
}
