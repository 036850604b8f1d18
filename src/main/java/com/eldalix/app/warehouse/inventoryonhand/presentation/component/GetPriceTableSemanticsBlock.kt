/*
 * One shared semantics block whose invoke sets nothing, so the node gains no semantics properties.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object GetPriceTableSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) { /* no-op */ }
}
