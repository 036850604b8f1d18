/*
 * Draws a product star rating row with review-count text, plus a shimmering five-star placeholder
 * for loading. RatingComponent builds one clickable, focusable row that accessibility reads as a
 * single button. It loads server strings into a state map once, resolves colours from the optional
 * ProductCarouselColors with hex fallbacks, and hands star drawing to RatingStar. RatingStar
 * stacks an outline under a full fill, a clipped partial fill from PartialStar, or a transparent
 * placeholder for each slot. The text after the stars depends on whether the rating is exactly
 * zero and on the showAllStars, showFirstReviewLink and showRatingValue flags.
 */
package com.eldalix.app.sdui.presentation.component

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.util.AddToListPopupStringProvider
import com.eldalix.app.sdui.util.ProductTileStringProvider
import com.eldalix.app.sdui.util.drawRating
import com.eldalix.app.sdui.util.formatReviewRatingCount
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.shimmerLoadingAnimation
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import com.eldalix.app.ui.theme.dp_14
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_14

/**
 * Number of star slots RatingStar draws, and the upper bound that rating is split against.
 */
private const val MAX_RATING = 5

@Composable
private fun PartialStar(fraction: Float, size: Dp, color: Color) {
    // The shape built from fraction clips the coloured icon through graphicsLayer. The transparent
    // icon drawn first keeps the outer Box at full icon size, so the clipped layer sits over the
    // same area.
    val clipShape = FractionalClipShape(fraction)
    Box {
        // Invisible star placeholder
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.star_filled),
            contentDescription = null,
            modifier = Modifier.size(size - 1.dp),
            tint = Color.Transparent,
        )
        // Visible partial star
        Box(modifier = Modifier.graphicsLayer(shape = clipShape, clip = true)) {
            // The size is one dp smaller than the outline, the same as the full fill in
            // RatingStar, so partial and full fills line up inside their outlines.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.star_filled),
                contentDescription = null,
                modifier = Modifier.size(size - 1.dp),
                tint = color,
            )
        }
    }
}

@Composable
fun RatingBarLoadingState(spacing: Dp = 0.dp) {
    // Create ImageBitmap from drawable resource
    val drawableSvgLoading = ImageBitmap.imageResource(R.drawable.ic_star_loading)
    // The same loading image is loaded twice and passed as both image arguments to drawRating, so
    // whichever image drawRating uses for a star is the loading star.
    val loadingRating = ImageBitmap.imageResource(R.drawable.ic_star_loading)

    // Size the bar to five stars based on the image dimensions
    val imageHeightDp = with(LocalDensity.current) { (drawableSvgLoading.height.toDp()) }
    val imageWidthDp = with(LocalDensity.current) { (drawableSvgLoading.width.toDp()) }

    Box(
        modifier = Modifier
            .width(imageWidthDp * 5)
            .height(imageHeightDp)
            .drawBehind {
                // A fixed rating of 5.0f is drawn behind the box, and shimmerLoadingAnimation is
                // chained after the drawing modifier.
                this.drawRating(
                    5.0f,
                    drawableSvgLoading,
                    loadingRating,
                    gapSize = spacing.toPx(),
                )
            }.shimmerLoadingAnimation(),
    )
}

@Composable
fun RatingComponent(
    modifier: Modifier = Modifier,
    rating: Double,
    reviewCount: Long,
    colors: ProductCarouselColors?,
    showFirstReviewLink: Boolean = false,
    showAllStars: Boolean = false,
    showRatingValue: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The map is remembered across recompositions, and it is a state map so that filling it
    // recomposes the Text calls that read its keys.
    val stringsMap = remember {
        mutableStateMapOf<String, String>()
    }
    // Runs once when the component enters composition. Until it finishes, or if it throws, every
    // map lookup returns null and the Text calls fall back to string resources.
    LaunchedEffect(Unit) {
        try {
            stringsMap.putAll(
                ProductTileStringProvider.getStringMapProductTile() + AddToListPopupStringProvider.stringMapAddToListPopup,
            )
        } catch (e: Exception) {
            Log.d("RatingComponent", "Error with setting stringsMap: $stringsMap")
        }
    }
    // A gray default is used when colors or its ratingsCountColor is null.
    val ratingCountColor: Color = (colors?.ratingsCountColor ?: "#707070").hexToColor()

    // The spoken label uses the rating as a Float string and the raw count; for example, 4.5 and
    // 100 pass "4.5" and "100" into the ally_ratings format.
    val ratingDescription = LocalContext.current.getString(
        R.string.ally_ratings,
        rating.toFloat().toString(),
        reviewCount.toString(),
    )

    // mergeDescendants makes the row one Button node announced with ratingDescription, and the
    // child texts are marked invisibleToUser so they are not read a second time.
    Row(
        modifier = modifier
            .focusable()
            .semantics(mergeDescendants = true) {
                contentDescription = ratingDescription
                role = Role.Button
            }
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(dp_4),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Star colours fall back to fixed hex values when the remote star colours are missing.
        val fillColor: Color = (colors?.ratingStarColors?.fillColor ?: "#FFCC00").hexToColor()

        val borderColor: Color = (colors?.ratingStarColors?.borderColor ?: "#CA4D00").hexToColor()
        RatingStar(
            size = dp_14,
            rating = rating.toFloat(),
            borderColor = borderColor,
            fillColor = fillColor,
            showAllStars = showAllStars,
        )

        // An exact 0.0 takes the no-reviews path whatever reviewCount holds.
        if (rating == 0.0) {
            // With showAllStars the count is shown in parentheses beside five outline stars;
            // otherwise RatingStar shows a single outline star.
            if (showAllStars) {
                Text(
                    text = "(" + formatReviewRatingCount(reviewCount.toInt()) + ")",
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        invisibleToUser()
                    },
                    color = ratingCountColor,
                    fontSize = sp_14,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                )
            } else {
                // The server "noreviews" string is used as given, and only the resource fallback
                // is wrapped in parentheses. The text turns black when the first-review link
                // follows it.
                Text(
                    text = stringsMap["noreviews"] ?: ("(" + LocalContext.current.getString(R.string.zero_ratings) + ")"),
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        invisibleToUser()
                    },
                    color = if (showFirstReviewLink) Color.Black else ratingCountColor,
                    fontSize = sp_14,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                )

                // This link text is not hidden from accessibility and has no click handler of its
                // own, so a tap reaches the row's onClick.
                if (showFirstReviewLink) {
                    Text(
                        text = stringsMap["noreviewsbefirst"]
                            ?: LocalContext.current.getString(R.string.zero_ratings_pdp),
                        color = PalletColor.gray20,
                        fontSize = sp_14,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textDecoration = TextDecoration.Underline,
                    )
                }
            }
        } else {
            // The value uses one decimal and the default locale, so 4.46 shows as "4.5", and some
            // locales use a comma as the separator.
            if (showRatingValue || showFirstReviewLink) {
                Text(
                    text = "%.1f".format(rating),
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        invisibleToUser()
                    },
                    color = ratingCountColor,
                    fontSize = sp_14,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                )
            }

            // The count is narrowed to Int before formatReviewRatingCount receives it.
            Text(
                text = "(" + formatReviewRatingCount(reviewCount.toInt()) + ")",
                modifier = Modifier.semantics(mergeDescendants = false) { invisibleToUser() },
                color = ratingCountColor,
                fontSize = sp_14,
                fontFamily = LocalCostcoTypography.current.fontFamily,
            )
        }
    }
}

@Composable
@Preview
private fun RatingPreview() {
    // Rating 4.5 gives four full stars, a half-clipped fifth star and the count in parentheses,
    // with no numeric value because both value flags are false.
    RatingComponent(rating = 4.5, reviewCount = 100L, colors = null, onClick = {})
}

@Composable
fun RatingStar(
    size: Dp,
    rating: Float = 5f,
    borderColor: Color,
    fillColor: Color,
    drawableRes: Int = R.drawable.star,
    showAllStars: Boolean = false,
) {
    Row {
        // Each slot stacks the outline and the fill icon in a centred Box; for example, 3.7 gives
        // intPart 3 and a fraction near 0.7.
        for (index in 0 until MAX_RATING) {
            Box(contentAlignment = Alignment.Center) {
                // Base empty star (outline)
                Icon(
                    imageVector = ImageVector.vectorResource(drawableRes),
                    contentDescription = null,
                    modifier = Modifier.size(size),
                    tint = borderColor,
                )

                // Filled or partially filled star
                val intPart = rating.toInt()
                val fraction = rating % 1
                when {
                    // In the 3.7 example, indices 0 to 2 fall here and get a full fill; a rating
                    // of 5 fills all five because intPart equals MAX_RATING.
                    index < intPart -> {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.star_filled),
                            contentDescription = null,
                            modifier = Modifier.size(size - 1.dp),
                            tint = fillColor,
                        )
                    }
                    // The fraction check stops a whole number such as 3.0 from drawing an empty
                    // partial star at index 3; in the 3.7 example, index 3 gets the partial fill.
                    index == intPart && fraction != 0f -> {
                        PartialStar(fraction = fraction, size = size, color = fillColor)
                    }
                    else -> {
                        // Unfilled slots still hold a same-sized icon so every Box stays the same
                        // size and the row width stays steady.
                        Icon(
                            // Invisible placeholder to maintain alignment
                            imageVector = ImageVector.vectorResource(R.drawable.star_filled),
                            contentDescription = null,
                            modifier = Modifier.size(size - 1.dp),
                            tint = Color.Transparent,
                        )
                    }
                }
            }

            // For a zero rating without showAllStars, the loop stops after index 0, leaving one
            // outline star.
            if (rating == 0f && !showAllStars) break
        }
    }
}
