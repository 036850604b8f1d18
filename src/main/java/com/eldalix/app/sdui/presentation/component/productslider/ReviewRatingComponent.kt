/*
 * Draws a product's rating as five stars followed by a bracketed review count, or a single
 * outlined star with a no-reviews label when there is no rating data. ReviewRatingComponent reads
 * the model, falling back to defaults for missing values and colors, and passes the rating to
 * RatingStar. RatingStar fills each of five slots fully, partly through PartialStar, or not at
 * all. A LaunchedEffect loads localized strings into a state map, and the no-reviews label reads
 * from that map, so the label can change after the first frame.
 */
package com.eldalix.app.sdui.presentation.component.productslider

import android.util.Log
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ReviewRatingComponentModel
import com.eldalix.app.sdui.presentation.component.FractionalClipShape
import com.eldalix.app.sdui.util.AddToListPopupStringProvider
import com.eldalix.app.sdui.util.ProductTileStringProvider
import com.eldalix.app.sdui.util.formatReviewRatingCount
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_14

/**
 * Sets how many star slots RatingStar's loop draws, whatever the rating value is.
 */
private const val MAX_RATING = 5

/**
 * Applied to the root Row of ReviewRatingComponent so tests can find it.
 */
const val TEST_TAG_REVIEW_RATING_COMPONENT = "review-rating-component"

/**
 * Stacks two star_filled icons of the same size. The lower one is tinted emptyColor and the upper
 * one fillColor, and the upper one is clipped by the shape FractionalClipShape builds from
 * fraction. Both are 2.dp smaller than size so they sit inside the outline that RatingStar draws
 * behind them.
 */
@Composable
private fun PartialStar(
    fraction: Float,
    size: Dp,
    fillColor: Color,
    emptyColor: Color,
) {
    // This Box sets no alignment, so both children sit at top-start; because they are the same
    // size, the clipped star lines up exactly over the background star.
    Box {

        // Background (empty star)
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.star_filled),
            contentDescription = null,
            modifier = Modifier.size(size - 2.dp),
            tint = emptyColor,
        )

        // Foreground (partial filled)
        Box(
            modifier = Modifier.graphicsLayer(
                shape = FractionalClipShape(fraction),
                clip = true,
            ),
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.star_filled),
                contentDescription = null,
                modifier = Modifier.size(size - 2.dp),
                tint = fillColor,
            )
        }
    }
}

/**
 * Each slot first draws starRes at full size tinted borderColor as an outline. It then draws a
 * 2.dp smaller inner star centred on top, chosen by how the slot index compares with the rating.
 */
@Composable
fun RatingStar(
    size: Dp,
    rating: Float = 5f,
    borderColor: Color,
    fillColor: Color,
    @DrawableRes starRes: Int = R.drawable.star,
    emptyColor: Color,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        for (i in 1..MAX_RATING) {
            Box(
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = starRes),
                    contentDescription = null,
                    modifier = Modifier.size(size),
                    tint = borderColor,
                )

                // toInt truncates, so a rating of 3.6 gives fullStars 3 and fraction about 0.6:
                // stars 1 to 3 are filled, star 4 is partial, and star 5 is empty.
                val fullStars = rating.toInt()
                val fraction = rating % 1

                when {
                    i <= fullStars -> {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.star_filled),
                            contentDescription = null,
                            modifier = Modifier.size(size - 2.dp),
                            tint = fillColor,
                        )
                    }

                    // A whole rating such as 4.0 has fraction 0, so no partial star is drawn and
                    // star 5 falls through to empty. Ratings of 5 or more fill all five stars.
                    i == fullStars + 1 && fraction != 0f -> {
                        PartialStar(
                            fraction = fraction,
                            size = size
                            ,
                            fillColor = fillColor,
                            emptyColor = emptyColor,
                        )
                    }

                    else -> {
                        // Callers here pass Color.Transparent as emptyColor, so an empty slot
                        // shows only the border outline.
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.star_empty),
                            contentDescription = null,
                            modifier = Modifier.size(size - 2.dp),
                            tint = emptyColor,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ReviewRatingComponent(
    data: ReviewRatingComponentModel,
    modifier: Modifier = Modifier,
) {
    // remember keeps the map across recompositions, and because it is a state map, filling it
    // later recomposes the no-reviews label.
    val stringsMap = remember { mutableStateMapOf<String, String>() }
    // A null or non-numeric numStars becomes 0.0, which, together with a zero count, leads to the
    // no-reviews branch.
    val numStars = (data.numStars?.toDoubleOrNull() ?: 0.0)
    val numCount = data.numCount ?: 0
    val ratingsCountColor = data.productCarouselColors?.ratingsCountColor ?: "#707070"
    val ratingsCount = ratingsCountColor.hexToColor()

    // Keyed on Unit, so this runs once when the component enters composition. With Kotlin map
    // plus, any key present in both maps takes the value from the add-to-list map.
    LaunchedEffect(Unit) {
        try {
            stringsMap.putAll(
                ProductTileStringProvider.getStringMapProductTile() +
                        AddToListPopupStringProvider.stringMapAddToListPopup,
            )
        } catch (e: Exception) {
            // On failure, the map keeps whatever it held and the label uses its string-resource
            // fallback.
            Log.d("ReviewRatingComponent", "Error with setting stringsMap: $stringsMap")
        }
    }
    // Default fill and border colors are used when the model has no star colors.
    val ratingFillColor = data.productCarouselColors?.ratingStarColors?.fillColor ?: "#FFCC00"
    val fillColor = ratingFillColor.hexToColor()

    val ratingBorderColor = data.productCarouselColors?.ratingStarColors?.borderColor ?: "#CA4D00"
    val ratingBorderColor1 = ratingBorderColor.hexToColor()


    Row(
        modifier = modifier.testTag(TEST_TAG_REVIEW_RATING_COMPONENT),
        horizontalArrangement = Arrangement.spacedBy(dp_4),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Either value being positive shows the stars. For example, numStars 0 with numCount 3
        // shows five outlined empty stars followed by "(3)".
        if (numStars > 0.0 || numCount > 0) {
            RatingStar(
                size = 14.dp,
                rating = numStars.toFloat(),
                borderColor = ratingBorderColor1,
                fillColor = fillColor,
                starRes = R.drawable.star,
                emptyColor = Color.Transparent,
            )
            // The count text comes from formatReviewRatingCount and is wrapped in parentheses.
            val reviewRatingCount = "(${formatReviewRatingCount(numCount)})"
            Text(
                text = reviewRatingCount,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 3.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                color = ratingsCount,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 20.sp,
            )
        } else {
            // Empty star - only show when no rating data is available
            val noReviewsText = stringsMap["noreviews"] ?: "(${stringResource(R.string.zero_ratings)})"
            // A single outlined star in the border color, matching the outline used in RatingStar.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.star),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = ratingBorderColor1,
            )
            // The label is hidden from accessibility services through invisibleToUser, so screen
            // readers skip this text.
            Text(
                text = noReviewsText,
                modifier = Modifier
                    .semantics { invisibleToUser() },
                color = ratingsCount,
                fontSize = sp_14,
                fontFamily = LocalCostcoTypography.current.fontFamily,
            )
        }
    }
}
