/*
 * Shows a product's review rating as a row of five star icons followed by the rating count in
 * parentheses, or shows nothing at all. The star string is parsed and rounded to a whole number of
 * filled stars. Missing or unparsable values count as zero. The row is emitted only when the
 * rounded stars or the count is positive.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.productmultiitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.model.adset.productmulititem.ReviewRatingComponentModel
import com.eldalix.app.nativehome.presentation.component.util.hexToColorExtension

import kotlin.math.roundToInt

internal const val TEST_TAG_REVIEW_RATING_COMPONENT = "review-rating-component"

@Composable
internal fun ReviewRatingComponent(
    data: ReviewRatingComponentModel,
    modifier: Modifier = Modifier
) {
    // The value is parsed as a Double and rounded to the nearest integer, with halves going up.
    // For example, "3.5" becomes 4 and "4.4" becomes 4. Null or non-numeric text becomes 0, and so
    // does a null count.
    val numberOfStars: Int = data.numStars?.toDoubleOrNull()?.roundToInt() ?: 0
    val numOfRatings: Int = data.numCount ?: 0

    // When both values are zero, nothing is composed, not even an empty row. If only one value is
    // positive the row still appears. For example, stars "4.6" with a null count shows five filled
    // stars and "(0)".
    if (numberOfStars > 0 || numOfRatings > 0) {
        Row(
            modifier = modifier.testTag(TEST_TAG_REVIEW_RATING_COMPONENT),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Index `it` runs from 0 to 4. Star `it` is filled when `it + 1 <= numberOfStars`, so
            // a value of 3 fills the first three stars. A value of 5 or more fills all five, and a
            // value of 0 or below fills none.
            repeat(5) {
                // Only filled stars get the blue tint. `Color.Unspecified` leaves the empty-star
                // drawable in its own colors.
                val iconTint = if ((it + 1) <= numberOfStars) "#0060A9".hexToColorExtension() else Color.Unspecified
                val star: ImageVector = ImageVector.vectorResource(
                    id = if ((it + 1) <= numberOfStars) R.drawable.star_filled else R.drawable.star_empty
                )
                // A null content description means accessibility services do not announce the
                // individual stars.
                Icon(star, contentDescription = null, tint = iconTint)
            }
            // The count text is always drawn whenever the row exists, because `let` on a non-null
            // Int always runs.
            numOfRatings.let {
                Text(
                    text = "(${numOfRatings})",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(
                            start = 3.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                    color = Color(0xFF0060A9),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(com.eldalix.app.ui.R.font.helvetica_neue)),
                    lineHeight = 20.sp
                )
            }
        }
    }
}
