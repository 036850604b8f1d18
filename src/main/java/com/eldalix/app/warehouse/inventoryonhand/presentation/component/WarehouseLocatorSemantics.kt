/*
 * A semantics block, usable as a semantics modifier lambda, that sets the locator text as the
 * content description and marks the node as a button for accessibility services.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

private class WarehouseLocatorSemantics(private val warehouseLocator: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = warehouseLocator
        semantics.role = Role.Button
    }
}
