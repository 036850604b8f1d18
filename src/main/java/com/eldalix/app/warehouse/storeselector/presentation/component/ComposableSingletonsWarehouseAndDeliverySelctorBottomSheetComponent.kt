/*
 * Holds an empty composable lambda that renders nothing when invoked.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.compose.runtime.Composable

internal val `lambda$-2119534537`: @Composable () -> Unit = {
}
