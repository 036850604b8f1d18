/*
 * Supplies a shared callback object that does nothing when invoked.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

internal object ZoomInButtonsNoOp4 : () -> Unit {
    override fun invoke() {
    }
}
