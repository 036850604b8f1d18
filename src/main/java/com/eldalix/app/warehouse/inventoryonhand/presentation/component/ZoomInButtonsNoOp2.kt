/*
 * Supplies a shared no-argument callback whose invocation has no effect.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

internal object ZoomInButtonsNoOp2 : () -> Unit {
    override fun invoke() {
    }
}
