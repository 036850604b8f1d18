/*
 * Builds a lazy-list key by passing both the index and its item to key.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

class InventoryListKeyLambda(
    private val key: (Any?, Any?) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
