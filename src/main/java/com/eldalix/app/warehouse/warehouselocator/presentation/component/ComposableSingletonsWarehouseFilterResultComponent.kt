package com.eldalix.app.warehouse.warehouselocator.presentation.component

import androidx.compose.runtime.Composable

/** Composable singletons holder for lambda caching. */
internal object ComposableSingletonsWarehouseFilterResultComponentKt {
  /**
   * Empty content kept as one shared instance, so recompositions see the same lambda.
   */
  internal val lambda1524507247: @Composable (() -> Unit) = {}
}
