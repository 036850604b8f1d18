/*
 * Renders a feature-highlight ad as a clickable card. The card has a top image with a white
 * circular badge holding an overlay icon, followed by an optional title, feature icon blocks and a
 * button. Colors, texts and URLs come in as parameters. The icon blocks and the button model are
 * read from item. The click and the accessibility merge sit on the inner column, so one tap target
 * and one semantic node cover the whole card.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.featurehighlightad

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighLightAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureIconBlock

/**
 * The card takes the caller's modifier plus the test tag. Every inner element builds its modifiers
 * from scratch, so the caller's sizing affects only the outer Card.
 */
@Composable
fun FeatureHighlightProductCardComponent(
    modifier: Modifier,
    item: FeatureHighLightAdComponentModel,
    onClick: () -> Unit,
    backgroundColor: Color,
    title: String?,
    titleColor: Color,
    featureIconBlocks: List<FeatureIconBlock>?,
    clickHandler: NativeHomeComponentClickHandler?,
    imageUrl: String?,
    imageAltText: String?,
    overlayIconUrl: String?,
    overlayIconAltText: String?,
    @VisibleForTesting testTag: String = ""
) {
    Card(
        modifier = modifier.testTag(testTag)
    ) {
        // Merging descendant semantics lets accessibility services treat the image, title and
        // blocks as a single clickable element. The rounded background uses the same color that is
        // handed to CropImageBottom, so both areas share one color.
        Column(
            modifier = Modifier
                .semantics(mergeDescendants = true) {}
                .clickable(onClick = onClick)
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.rounded_corner_10_dip))
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The resource height is passed back into imageContent as its parameter. The badge
            // area below uses that height rather than the image's own height. With FillWidth, the
            // image's height depends on its aspect ratio and the card's width.
            CropImageBottom(
                height = dimensionResource(id = R.dimen.feature_highlight_card_image_height),
                backgroundColor = backgroundColor,
                imageContent = { height ->
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // A new request is built on each recomposition, using the composition's
                        // Context. Crossfade fades the image in once it loads.
                        val imageRequest = ImageRequest.Builder(LocalContext.current)
                            .data(imageUrl)
                            .crossfade(true)
                            .build()
                        // Only the top corners are clipped, because the bottom overlay continues
                        // directly beneath the image.
                        AsyncImage(
                            model = imageRequest,
                            contentDescription = imageAltText,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(
                                    shape = RoundedCornerShape(
                                        topStart = 10.dp,
                                        topEnd = 10.dp
                                    )
                                ),
                            contentScale = ContentScale.FillWidth
                        )

                        // A Box stacks its children, so this full-width area lies on top of the
                        // image. Its height is the one CropImageBottom supplied, and
                        // Alignment.Center places the badge in the middle of that area, not in the
                        // middle of the image.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(height),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // Clip comes before size and background, so the white fill is drawn
                            // only inside the 120dp circle.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .clip(CircleShape)
                                    .size(120.dp)
                                    .background(Color.White),
                                contentAlignment = Alignment.TopStart

                            ) {
                                val overlayIcon = ImageRequest.Builder(LocalContext.current)
                                    .data(overlayIconUrl)
                                    .crossfade(true)
                                    .build()
                                // The 20dp padding is applied first, which leaves at most 120 −
                                // 2×20 = 80dp for the icon. Modifier.size respects incoming
                                // constraints, so the requested 100dp is coerced to 80dp. Fit
                                // keeps the icon's aspect ratio inside that square.
                                AsyncImage(
                                    model = overlayIcon,
                                    contentDescription = overlayIconAltText,
                                    modifier = Modifier
                                        .padding(20.dp)
                                        .size(100.dp)
                                        .align(Alignment.Center),
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                    }
                },
                bottomOverlay = {
                    title?.let {
                        // The title is drawn only when it is non-null. It is centered horizontally
                        // within the column, with fixed 15dp padding on the sides and top and a
                        // resource-defined bottom padding.
                        Text(
                            text = it,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = dimensionResource(R.dimen.feature_highlight_card_title_bottom_padding))
                                .wrapContentSize(),
                            color = titleColor,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.helvetica_neue_bold))
                        )
                    }

                    featureIconBlocks?.let {
                        // This component appears only when featureIconBlocks is non-null. The
                        // component itself receives the whole item model, not that list.
                        FeatureIconBlocksComponent(
                            modifier = Modifier.testTag("feature-highlight-blocks"),
                            blocks = item,
                            clickHandler = clickHandler
                        )
                    }
                    item.buttonComponent?.let { buttonModel ->
                        FeatureHighlightAdButtonComponent(buttonModel)
                    }
                }
            )
        }
    }
}
