package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A semantics block that sets nothing, so the node keeps its defaults.
 */
internal object EmptySemanticsAction : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) = Unit
}

/**
 * Semantics block that sets nothing; with clearAndSetSemantics it leaves
 * the node without semantics.
 */
val emptySemanticsAction: (SemanticsPropertyReceiver) -> Unit = {}
