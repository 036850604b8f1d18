/*
 * Semantics block for the see-all-savings control. It sets the given text as the content
 * description that accessibility services read, and marks the node with the button role.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

internal class SeeAllSavingsSemantics(
    private val seeAllSavings: String,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = seeAllSavings
        semantics.role = Role.Button
    }
}
