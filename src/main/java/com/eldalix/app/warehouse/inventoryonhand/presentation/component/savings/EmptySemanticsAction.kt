package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A semantics block that sets nothing, so the node keeps its defaults.
 */
internal object EmptySemanticsAction : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) = Unit
}
