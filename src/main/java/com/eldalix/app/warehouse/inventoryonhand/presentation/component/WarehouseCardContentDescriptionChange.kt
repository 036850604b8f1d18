/*
 * Supplies, as one reusable object, the semantics block that labels the change warehouse button on
 * the warehouse card.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * [DrawWarehouseCard] Content description for the change my warehouse button
 */
internal object WarehouseCardContentDescriptionChange : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The label is a hard-coded English literal ending in "Button", so the role is spoken with
        // it and the text is not localized.
        receiver.contentDescription = "Change my Warehouse, Button"
    }
}
