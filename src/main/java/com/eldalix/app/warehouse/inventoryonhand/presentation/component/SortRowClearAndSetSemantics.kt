package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics block for `clearAndSetSemantics`: the children's semantics are cleared and
 * nothing is set in their place.
 */
internal object SortRowClearAndSetSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Any property set here would replace the cleared child semantics.
     */
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) { /* intentional no-op */
    }
}
