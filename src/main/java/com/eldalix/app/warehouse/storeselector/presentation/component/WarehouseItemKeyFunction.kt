/*
 * Turns a two-argument key function into an index-only one by passing the element found at
 * items[index].
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

class WarehouseItemKeyFunction(
    private val key: (Int, Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
