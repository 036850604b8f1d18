/*
 * Draws a row of MAX_FILTER_RATING_BARS star icons for a rating filter. The first filledStarCount
 * stars use the ic_star_blue vector and the rest use ic_star_grey. Each icon is dp_24 in size, and
 * the icons sit 4dp apart.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.eldalix.app.nativesearch.R
import com.eldalix.app.ui.theme.dp_24

/**
 * Length of the star row, so every call draws exactly this many icons whatever filledStarCount is.
 */
const val MAX_FILTER_RATING_BARS = 5

@Composable
fun RatingBarForFilterComponent(filledStarCount: Int) {
    // Both vectors are resolved once per composition and shared by every loop pass.
    val imgFullStar = ImageVector.vectorResource(id = R.drawable.ic_star_blue)
    val imgFullStarGrey = ImageVector.vectorResource(id = R.drawable.ic_star_grey)

    Row(
        modifier = Modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Stars up to filledStarCount are drawn filled, the rest grey
        for (i in 1..MAX_FILTER_RATING_BARS) {
            // A count of zero or less gives an all-grey row, and one above five gives all five
            // filled; for example 3 fills stars 1 to 3 and greys 4 and 5.
            if (i <= filledStarCount) Image(
                imageVector = imgFullStar,
                contentDescription = null,
                modifier = Modifier.size(dp_24)
            )
            else Image(
                imageVector = imgFullStarGrey,
                contentDescription = null,
                modifier = Modifier.size(dp_24)
            )
        }
    }
}
