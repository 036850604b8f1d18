/*
 * A key function that returns null for every item and so supplies no explicit key.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

private object SearchNearbyMainDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
