/*
 * Holds the region settings positive and negative button labels as single composable lambdas,
 * created once and passed into button slots that take a RowScope receiver.
 */
package com.eldalix.app.settings.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.eldalix.app.settings.R

internal object ComposableSingletonsRegionSettingsScreen {

    /**
     * The text is resolved at composition, so the label follows the current locale and the theme's
     * primary color.
     */
    val positiveButtonLabel : @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.Settings_Region_Positive),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 14.sp
        )
    }

    val negativeButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.Settings_Region_Negative),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 14.sp
        )
    }
}
