/*
 * Holds one shared composable lambda that renders nothing when invoked.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.Composable

object `ComposableSingletons$WarehouseFilterResultComponentKt` {
    internal val lambda_1: @Composable () -> Unit = {}
}
