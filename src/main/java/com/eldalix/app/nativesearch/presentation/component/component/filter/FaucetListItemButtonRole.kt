/*
 * Semantics block that gives its element the Button role, so accessibility services present it as
 * a button.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

private object FaucetListItemButtonRole : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
    }
}
