/*
 * Semantics block that gives its element the Button role, so accessibility services announce it as
 * a button.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

private object FaucetHeaderWarehouseRole : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
    }
}
