/*
 * Supplies, as one reusable object, the semantics block that labels the warehouse inventory search
 * button for screen readers.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * [BarWareHouseSearchView] Content description for the search warehouse inventory button
 */
internal object BarSearchButtonSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The label is a hard-coded English literal ending in "Button", so the role is spoken with
        // it and the text is not localized.
        receiver.contentDescription = "Search Warehouse Inventory, Button"
    }
}
