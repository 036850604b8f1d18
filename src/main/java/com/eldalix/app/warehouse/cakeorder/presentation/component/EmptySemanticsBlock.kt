package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block that sets nothing. As an object, one instance is shared by every caller.
 */
private object EmptySemanticsBlock :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // No semantics properties set for this element.
    }
}
