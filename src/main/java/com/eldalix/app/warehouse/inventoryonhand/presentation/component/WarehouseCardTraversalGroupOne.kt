/*
 * Supplies, as one reusable object, a semantics block that marks an element of the warehouse card
 * as a traversal group.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup

/**
 * [DrawWarehouseCard] Marks the element as a traversal group
 */
internal object WarehouseCardTraversalGroupOne : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Accessibility focus visits this element's children together before it moves on; the code
        // is the same as in WarehouseCardTraversalGroupTwo.
        receiver.isTraversalGroup = true
    }
}
