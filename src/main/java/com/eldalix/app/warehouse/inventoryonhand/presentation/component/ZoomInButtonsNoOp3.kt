/*
 * Provides a single callback instance that ignores every call made to it.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

internal object ZoomInButtonsNoOp3 : () -> Unit {
    override fun invoke() {
    }
}
