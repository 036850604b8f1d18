package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block that sets nothing; with clearAndSetSemantics it leaves
 * the node without semantics.
 */
val emptySemanticsAction: (SemanticsPropertyReceiver) -> Unit = {}
