/*
 * Provides one shared lambda that fills the available space with a column holding
 * NoConnectionScreen, passing it the font family read from the typography composition local.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.nointernet.NoConnectionScreen

@Suppress("unused")
internal object `ComposableSingletons$WalletWebViewScreenKt` {

    /**
     * The AnimatedVisibilityScope receiver lets it serve as animated-visibility content, though
     * the body never uses the scope.
     */
    internal val `lambda$1406577380`: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            Column(
                modifier =
                    Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The font is read here at composition, so the screen follows the nearest provided
                // typography.
                NoConnectionScreen(
                    fontFamily =
                        LocalCostcoTypography.current.fontFamily,
                )
            }
        }
}
