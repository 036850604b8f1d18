/*
 * A semantics block that ignores its receiver, so the node it is applied to gains no properties.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object NearByInventoryItemRowEmptySemantics :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
