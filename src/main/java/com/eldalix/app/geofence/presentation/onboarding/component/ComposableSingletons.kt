/*
 * Keeps a shared composable lambda for the welcome screen's lazy list, so the same instance is
 * reused on every composition.
 */
package com.eldalix.app.geofence.presentation.onboarding.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.eldalix.app.geofence.presentation.theme.dimen52

object ComposableSingletons {
    object GeofenceWelcomeScreenComponentKt {
        /**
         * Adds a fixed dimen52-high vertical gap as a list item.
         */
        internal val lambda_1316533276: @Composable LazyItemScope.() -> Unit = {
            Spacer(
                modifier = Modifier.height(dimen52)
            )
        }
    }
}
