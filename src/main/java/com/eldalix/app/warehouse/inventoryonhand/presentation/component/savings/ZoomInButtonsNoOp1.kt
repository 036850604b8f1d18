/*
 * A shared callback object that does nothing when invoked and holds no state.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

private object ZoomInButtonsNoOp1 : () -> Unit {
    override fun invoke() {}
}
