/*
 * Turns an index into a list key by passing the index and its item to the key function; bad
 * indexes throw.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem

internal class IndexedKeyProvider(
    private val key: (index: Int, item: IOHSavingItem) -> Any,
    private val items: List<IOHSavingItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
