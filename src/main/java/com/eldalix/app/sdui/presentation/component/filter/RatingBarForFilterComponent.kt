/*
 * Draws a row of five star icons for a filter rating: stars up to the rating are blue and the rest
 * are grey. Both drawables are loaded once per composition, and every star in the loop reuses
 * them.
 */
package com.eldalix.app.sdui.presentation.component.filter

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
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_24

/**
 * Sets how many stars are drawn, whatever rating is passed in.
 */
const val MAX_FILTER_RATING_BARS = 5

@Composable
fun RatingBarForFilterComponent(rating: Int) {
    // Load the filled and empty star drawables.
    val full = ImageVector.vectorResource(id = R.drawable.ic_star_blue)
    val empty = ImageVector.vectorResource(id = R.drawable.ic_star_grey)

    // Display the stars by looping through and using either the filled or empty star drawable.
    Row(
        modifier = Modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {

        // The loop counts i from 1 to 5. With rating 3, stars 1 to 3 are filled and stars 4 and 5
        // are empty. A rating of 0 or below draws all grey stars, and a rating above 5 draws all
        // blue ones.
        for (i in 1 until MAX_FILTER_RATING_BARS + 1) {
            // Draw star
            if (i <= rating)
                // The content description is null, so accessibility services treat each star as
                // decorative.
                Image(
                    full,
                    null,
                    modifier = Modifier.size(dp_24)
                )
            else
                Image(
                    empty,
                    null,
                    modifier = Modifier.size(dp_24)
                )
        }
    }
}
