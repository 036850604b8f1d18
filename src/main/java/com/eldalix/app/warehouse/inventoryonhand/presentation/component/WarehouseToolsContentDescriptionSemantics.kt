/*
 * Supplies a semantics block that gives a node a fixed spoken label for screen readers.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object WarehouseToolsContentDescriptionSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The label is a literal English string, so it is the same in every locale.
        semantics.contentDescription = "All Events, Button"
    }
}
