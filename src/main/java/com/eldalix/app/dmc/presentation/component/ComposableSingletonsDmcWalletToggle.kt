/*
 * Holds one shared composable lambda with an empty body, so invoking it draws nothing.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.runtime.Composable

@Suppress("unused")
internal object `ComposableSingletons$DmcWalletToggleKt` {

    internal val `lambda$1738569079`: @Composable () -> Unit =
        {
        }
}
