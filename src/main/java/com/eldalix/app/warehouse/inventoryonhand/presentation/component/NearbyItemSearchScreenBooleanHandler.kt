/*
 * A Boolean callback that ignores every value it receives.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

private object NearbyItemSearchScreenBooleanHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
