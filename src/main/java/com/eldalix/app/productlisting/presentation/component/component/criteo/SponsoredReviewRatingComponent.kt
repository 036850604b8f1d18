/*
 * Draws a row of five stars followed by the review count in parentheses for an ItemRate. The
 * rating is rounded to a whole number and the count is converted to an Int. Each star position up
 * to the rounded rating gets the filled drawable and a tint, and the rest get the empty drawable.
 * The row carries a test tag so tests can find it.
 */
package com.eldalix.app.productlisting.presentation.component.component.criteo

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

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.productlisting.R
import com.eldalix.app.sdui.presentation.model.searchItem.ItemRate
import com.eldalix.app.sdui.util.hexToColor

import kotlin.math.roundToInt

/**
 * Set on the row as its test tag, so any test lookup by this string breaks if it changes.
 */
const val TEST_TAG_REVIEW_RATING_COMPONENT = "review-rating-component"

@Composable
fun SponsoredReviewRatingComponent(
    data: ItemRate,
    modifier: Modifier = Modifier
) {
    // roundToInt rounds to the nearest whole number, so 3.5 becomes 4 and 3.4 becomes 3, and it
    // throws on a NaN rating.
    val reviewRating = data.reviewRating.roundToInt()
    val reviewCount = data.reviewCount.toInt()
    // Nothing is shown when there is neither a rating nor any reviews
    if (reviewRating > 0 || reviewCount > 0) {
        Row(
            modifier = modifier.testTag(TEST_TAG_REVIEW_RATING_COMPONENT),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Positions 1 to 5 are compared with the rounded rating: a rating of 4 gives four
            // filled stars and one empty, a rating above 5 still gives five filled stars, and 0 or
            // less gives five empty ones.
            for (i in 1..5) {
                // The icons are decorative with a null content description; empty stars get
                // Color.Unspecified, so no tint is applied and the drawable keeps its own colors.
                Icon(
                    imageVector = if (i <= reviewRating) {
                        ImageVector.vectorResource(R.drawable.star_filled)
                    } else {
                        ImageVector.vectorResource(R.drawable.star_empty)
                    },
                    contentDescription = null,
                    tint = if (i <= reviewRating) "#0060A9".hexToColor() else Color.Unspecified
                )
            }
            // A count of 12 shows as "(12)", and the 3dp start padding separates it from the last
            // star.
            Text(
                text = "($reviewCount)",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(
                        start = 3.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                color = PalletColor.blue40,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 20.sp
            )
        }
    }
}
