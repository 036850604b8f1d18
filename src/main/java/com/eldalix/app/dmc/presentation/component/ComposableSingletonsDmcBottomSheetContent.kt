/*
 * Holds one shared composable lambda whose body is empty, so calling it emits nothing.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.runtime.Composable

@Suppress("unused")
internal object `ComposableSingletons$DmcBottomSheetContentKt` {

    internal val `lambda$1874728119`: @Composable () -> Unit = {
    }
}
