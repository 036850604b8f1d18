/*
 * A semantics lambda whose invoke leaves the receiver untouched, so it adds no semantics
 * properties.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object MyWarehouseNearbyItemSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
