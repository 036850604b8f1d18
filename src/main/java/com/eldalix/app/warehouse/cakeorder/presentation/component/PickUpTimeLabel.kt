/*
 * Shows the given pick-up time string as plain text in the medium weight of the Helvetica Neue
 * family supplied by the fonts factory.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory

private class PickUpTimeLabel(
    private val pickUpTimeText: String,
    private val fonts: FeatureFlagFontsFactory,
) {
    @Composable
    fun invoke() {
        Text(
            text = pickUpTimeText,
            fontFamily = fonts.helveticaNeue.medium,
        )
    }
}
