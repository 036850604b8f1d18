/*
 * Supplies a semantics block whose invoke sets no properties on any SemanticsPropertyReceiver.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object MyWarehouseNearbyItemClearSemantics :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
