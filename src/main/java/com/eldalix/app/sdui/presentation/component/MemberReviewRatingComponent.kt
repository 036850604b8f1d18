package com.eldalix.app.sdui.presentation.component

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.util.AddToListPopupStringProvider
import com.eldalix.app.sdui.util.ProductTileStringProvider
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import com.eldalix.app.ui.remoteconfig.model.RatingStarColors
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_20

@Preview(showBackground = true)
@Composable
fun MemberReviewCardPreview() {
    // Sample values that render a partly filled star row with a review count.
    MemberReviewRatingComponent(
        reviewRating = 4.3,
        totalNoReviewData = 3145,
        modifier = Modifier,
        onReviewClick = {}
    )
}

/**
 * Section component that displays member review rating summary consisting of:
 * - "Member reviews" title (localized when available)
 * - Star rating row (using [RatingComponent]) and a navigation arrow
 * - Optional empty-state text when a product has no reviews yet
 *
 * Accessibility:
 * - The whole row is focusable and acts as a single "button" with a descriptive value
 *
 * @param reviewRating The average rating value to display inside the star row
 * @param totalNoReviewData The total number of reviews used for display and a11y label
 * @param modifier [Modifier] to adjust the root layout
 * @param onReviewClick Invoked when the user taps the row
 */
@Composable
fun MemberReviewRatingComponent(
    reviewRating: Double?,
    totalNoReviewData: Long?,
    modifier: Modifier,
    onReviewClick: () -> Unit
) {
    // A localized string takes precedence over the bundled resource.
    val txt_MEMBER_REVIEWS = PDPLocalizedStringProvider.getInstance()?.getLocalizedStrings()?.get(PDPKeys.MEMBERREVIEWS)
        ?: stringResource(R.string.memberReviews)
    // The accessibility label formats both rating and count into the resource string, e.g. 4.3
    // and 3145.
    val txt_MEMBER_REVIEWS_CONTENTDESCRIPTION =
        stringResource(
                R.string.ally_ratings_member_reviews,
                (reviewRating ?: 0.0).toFloat().toString(),
                (totalNoReviewData ?: 0L).toString()
            )
    val stringMap = remember { mutableStateMapOf<String, String>() }

    // Runs once while this component stays in composition. The map starts empty, so the first
    // frame uses the resource fallback and recomposes once the entries arrive.
    LaunchedEffect(Unit) {
        try {
            stringMap.putAll(
                ProductTileStringProvider.getStringMapProductTile() +
                    AddToListPopupStringProvider.stringMapAddToListPopup
            )
        } catch (e: Exception) {
            // On failure the map keeps whatever it held, and texts read from it fall back to
            // string resources.
            Log.d(
                "MemberReviewRatingComponent",
                "Error with setting stringMap: $stringMap"
            )
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                onReviewClick()
            }
            .semantics {
                contentDescription = txt_MEMBER_REVIEWS_CONTENTDESCRIPTION
                role = Role.Button
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = dp_16, vertical = dp_8)
                .semantics {
                    // Hidden from accessibility so only the Box's single label and Button role are
                    // announced, not each child.
                    invisibleToUser()
                },
            verticalArrangement = Arrangement.spacedBy(dp_4),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = txt_MEMBER_REVIEWS,
                style = TextStyle(
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    fontSize = sp_14,
                    lineHeight = sp_20
                )
            )
            // The Box, this row and the arrow each call the same handler; the innermost clickable
            // takes the tap, so one tap calls it once.
            RatingReview(reviewRating, totalNoReviewData, onReviewClick)

            // The empty state shows only for a rating of exactly 0.0 or a null count; a null
            // rating with a non-null count does not trigger it.
            if (reviewRating == 0.0 || totalNoReviewData == null) {
                Text(
                    text = stringMap["nomemberreviewsbefirst"]
                        ?: stringResource(R.string.zero_member_ratings),
                    modifier = Modifier.padding(vertical = dp_4),
                    style = TextStyle(
                        color = PalletColor.gray20,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        fontSize = sp_14,
                        lineHeight = sp_20
                    )
                )
            }
        }
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = "Expand",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = dp_16)
                .clickable { onReviewClick() }
                .semantics {
                    // The Box already announces this action as a button, so the arrow's "Expand"
                    // label is kept out of the accessibility tree.
                    invisibleToUser()
                },
            tint = Color.Gray
        )
    }
}

/**
 * Row that renders the star rating and provide tap action for the entire rating line.
 *
 * @param reviewRating The average rating value to display
 * @param totalNoReviewData The number of reviews associated with the rating
 * @param onReviewClick Invoked when the rating row is tapped
 */
@Composable
fun RatingReview(reviewRating: Double?, totalNoReviewData: Long?, onReviewClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(end = dp_12)
            .clickable {
                onReviewClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        RatingComponent(
            modifier = Modifier
                .semantics {
                    // Keeps the star row's own text out of accessibility; the parent Box supplies
                    // the spoken rating.
                    this.invisibleToUser()
                },
            rating = reviewRating ?: 0.0,
            reviewCount = totalNoReviewData ?: 0L,
            colors = ProductCarouselColors(
                productDescColor = "0xFF0060A9",
                ratingStarColors = RatingStarColors(
                    fillColor = "#CA4D00",
                    borderColor = "#FFCC00"
                ),
                ratingsCountColor = "#707070",
            ),
            showRatingValue = true,
            showFirstReviewLink = true,
            onClick = {onReviewClick()}
        )
    }
}
