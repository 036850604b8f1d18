/*
 * Shows the pick-up location label from a string resource, in the medium weight of the font set
 * that the caller passes in.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.R

@Composable
internal fun PickUpLocationPlaceholder(fonts: FeatureFlagFontsFactory) {
    Text(
        text = stringResource(R.string.pick_up_location),
        fontFamily = fonts.helveticaNeue.medium,
    )
}
