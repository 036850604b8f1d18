/*
 * Empty block for clearAndSetSemantics: the node's descendant semantics are removed and nothing is
 * added back.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object ClearAndSetNoOp : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // Leaves the cleared semantics empty.
    }
}
