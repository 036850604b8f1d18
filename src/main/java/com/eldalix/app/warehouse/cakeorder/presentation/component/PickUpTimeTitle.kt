/*
 * Shows the pick_up_time string resource as text in the medium Helvetica Neue weight from the
 * fonts factory, resolving the string during composition so it follows the current locale.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.R

private class PickUpTimeTitle(
    private val fonts: FeatureFlagFontsFactory,
) {
    @Composable
    fun invoke() {
        Text(
            text = stringResource(id = R.string.pick_up_time),
            fontFamily = fonts.helveticaNeue.medium,
        )
    }
}
