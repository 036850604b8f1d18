/*
 * A semantics block that marks the receiving node as a traversal group for accessibility ordering.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup

private object NearByInventoryItemRowSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Accessibility services visit this node's children together before moving on to sibling
        // content.
        receiver.isTraversalGroup = true
    }
}
