package com.eldalix.app.nativesearch.presentation.component.component.criteo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.nativesearch.R
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.model.searchItem.ItemRate
import com.eldalix.app.sdui.util.hexToColor

import kotlin.math.roundToInt

internal const val TEST_TAG_REVIEW_RATING_COMPONENT = "review-rating-component"

/**
 * A Composable function that displays a row of stars and a review count, useful for showcasing item ratings.
 *
 * This function shows filled stars for the rounded review rating (up to 5 stars), empty stars for the remaining score.
 * It also displays the number of reviews in parentheses next to the stars.
 *
 * If both the rounded review rating and the review count are zero or less, nothing is displayed.
 *
 * The filled stars are tinted with a blue color, and the review count is styled using custom fonts and colors.
 *
 * @param data An `ItemRate` object containing the `reviewRating` (rating score) and `reviewCount` (number of reviews).
 * @param modifier Optional modifier to adjust the layout or appearance of the component.
 */
@Composable
fun SponsoredReviewRatingComponent(data: ItemRate, modifier: Modifier = Modifier) {
    // roundToInt rounds halves up, so a 3.5 rating fills 4 stars and 3.4 fills 3.
    val roundedRating = data.reviewRating.roundToInt()
    val numericRating = data.reviewCount.toInt()

    // The row is hidden only when both values are zero or less; a zero rating with reviews still
    // shows five empty stars and the count.
    if (roundedRating <= 0 && numericRating <= 0) return

    Row(
        modifier = modifier.testTag(TEST_TAG_REVIEW_RATING_COMPONENT),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Always draws exactly five icons. A rounded rating above 5 fills all five, and zero or
        // less fills none. Filled stars get the blue tint, while empty stars keep their drawable
        // colours.
        repeat(5) { index ->
            Icon(
                imageVector = if (index + 1 <= roundedRating) {
                    ImageVector.vectorResource(R.drawable.star_filled)
                } else {
                    ImageVector.vectorResource(R.drawable.star_empty)
                },
                contentDescription = null,
                tint = if (index + 1 <= roundedRating) hexToColor("#0060A9") else Color.Unspecified,
            )
        }
        // The count is wrapped in parentheses, so 12 reviews renders as "(12)".
        Text(
            text = "($numericRating)",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 3.dp),
            color = PalletColor.blue40,
            fontSize = 14.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 20.sp
        )
    }
}
