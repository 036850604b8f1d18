/*
 * Renders a clickable promotional card: a Card holding a column with a remotely loaded image on
 * top and optional markdown text below. The Card replaces all child semantics with one combined
 * description, so screen readers announce it as a single item, while the inner column opts out of
 * focus so keyboard focus lands on the card. Two previews render the same content on a red and on
 * a grey background.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightad

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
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
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.markdown.buildAnnotatedString
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ContainerComponentModel
import com.eldalix.app.sdui.util.hexToColor

/**
 * The testTag and painter parameters exist for tests and previews. The painter is used only as the
 * image placeholder, and markdownJson both drives the visible text and feeds the spoken
 * description.
 */
@Composable
fun FeatureHighlightCostcoCardComponent(
    modifier: Modifier,
    onClick: () -> Unit,
    backgroundColor: Color,
    imageUrl: String?,
    contentDescription: String?,
    markdownJson: String?,
    model: ContainerComponentModel?,
    @VisibleForTesting testTag: String = "",
    @VisibleForTesting painter: Painter? = null,
) {
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda below.
    val whyBuyAtCostco = stringResource(R.string.WhyBuyAtCostco)
    // The description joins the heading, contentDescription and the markdown's annotated text with
    // no separators, and a null part becomes empty. For example, heading "A", description "B" and
    // null markdown give "AB". clearAndSetSemantics discards the image's own contentDescription,
    // so it is only spoken through this string.
    Card(
        modifier = modifier
            .testTag(testTag)
            .focusable()
            .clickable { onClick() }
            .clearAndSetSemantics { this.contentDescription = "$whyBuyAtCostco${contentDescription ?: ""}${markdownJson?.buildAnnotatedString() ?: ""}" },
    ) {
        // canFocus = false keeps focus traversal from stopping on the column, leaving the Card as
        // the focus and click target. The rounded background sits behind both image and text.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .focusProperties { this.canFocus = false }
                .background(
                    backgroundColor,
                    RoundedCornerShape(dimensionResource(R.dimen.rounded_corner_10_dip)),
                )
        ) {
            // Only the top corners are clipped at 10.dp so the image follows the card's upper edge
            // while its bottom meets the text squarely. Fit scales the whole image into the fixed
            // height, and the placeholder shows the painter while loading, or nothing when it is
            // null.
            AsyncImage(
                ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = contentDescription,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(
                            topStart = 10.dp,
                            topEnd = 10.dp
                        )
                    )
                    .height(height = dimensionResource(R.dimen.feature_highlight_card_image_height))
                    .focusable(),
                placeholder = painter
            )
            // Text appears only when markdownJson is non-null, and model is passed through
            // unchanged.
            markdownJson?.let {
                FeatureMarkDownJsonTextComponent(it, model)
            }
        }
    }
}

/**
 * Rendered at the default width and at 748dp. The placeholder painter gives the preview a visible
 * image, since "test" is not a real image address.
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
        contentDescription = "test",
        markdownJson = "**The price you SEE is the price you PAY**!\n" +
                "\n" +
                "**Compare Costco's all-in pricing**. No surprises at check out for services such as " +
                "installation, haul away and extended warranties. See product pages for details.",
        model = ContainerComponentModel(
            "#FFFFFF",
            "#c13532",
        ),
        painter = painterResource(id = R.drawable.preview_why_buy_at_costco)
    )
}

/**
 * Identical to the preview above except for the grey background, to show the card on a neutral
 * color.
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
        contentDescription = "test",
        markdownJson = "**The price you SEE is the price you PAY**!\n" +
                "\n" +
                "**Compare Costco's all-in pricing**. No surprises at check out for services such as " +
                "installation, haul away and extended warranties. See product pages for details.",
        model = ContainerComponentModel(
            "#FFFFFF",
            "#c13532",
        ),
        painter = painterResource(id = R.drawable.preview_why_buy_at_costco)
    )
}
