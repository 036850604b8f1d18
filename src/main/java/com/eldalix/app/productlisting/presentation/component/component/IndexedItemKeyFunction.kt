/*
 * Derives a key for each index from that index and its list item.
 */
package com.eldalix.app.productlisting.presentation.component.component

class IndexedItemKeyFunction(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
