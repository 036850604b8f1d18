/*
 * Semantics block that sets no properties, leaving the node's accessibility information unchanged.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object NoOpSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) = Unit
}
